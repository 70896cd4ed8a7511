/*
 * Handles a dialog choice using three captured values whose types depend on action. Code 0 treats
 * them as an authorize callback plus two strings and authorizes the user; any other code treats
 * them as a facility filter row, its facility list and a consumer, copies the checked facility
 * into the row's state, tells the consumer only when the selected value changed, redraws the row
 * and dismisses.
 */
package ui.dialog.callbacks;

import android.content.DialogInterface;

import app.dialogs.DialogUtils;
import app.stats.ui.ItemConsumer;
import app.stats.ui.SimpleFilterHolder;

import java.io.Serializable;
import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

public final class CapturedDialogClickListener implements DialogInterface.OnClickListener
{

    public final int action;

    public final Object owner;
    public final Serializable list;
    public final Object holder;

    public CapturedDialogClickListener(Object owner, Serializable list, Object holder, int action)
    {
        this.action = action;
        this.owner = owner;
        this.list = list;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (action)
        {
            case 0:
                SplashActivity.AuthorizeCallback splashActivity = (SplashActivity.AuthorizeCallback) owner;
                // In this case list and holder carry the auth token and authorize code as strings.
                String authToken = (String) list;
                String authorizeCode = (String) holder;
                splashActivity.getClass();

                splashActivity.outer
                        .authorizeUser(authToken, authorizeCode);
                break;
            default:
                SimpleFilterHolder filterHolder = (SimpleFilterHolder) owner;

                ArrayList<FacilityInfo> facilities = (ArrayList<FacilityInfo>) list;
                ItemConsumer consumer = (ItemConsumer) holder;
                int viewType = SimpleFilterHolder.viewType;
                filterHolder.getClass();


                // The checked position indexes facilities directly, so the list must match the
                // dialog's rows one to one.
                int selectedPosition = DialogUtils.getCheckedPosition(dialog);
                // Position 0 stands for no facility and maps to "", yet its entry's name still
                // becomes the title; position 3 gives the ID of facilities.get(3).
                String selectedValue = selectedPosition == 0 ? "" : (facilities.get(selectedPosition)).getFacilityID();

                String title = facilities.get(selectedPosition).getName();
                final SimpleFilterHolder.SimpleFilterState itemModel = filterHolder.state;
                itemModel.title = title;
                // A stored value of null never equals selectedValue, so the consumer is called;
                // picking the current facility again only refreshes the title.
                if (!selectedValue.equals(itemModel.selectedValue))
                {
                    itemModel.selectedValue = selectedPosition == 0 ? "" : (facilities.get(selectedPosition)).getFacilityID();
                    consumer.accept(itemModel);
                }

                // getBindingAdapter() is null once the holder is no longer bound, so the redraw is
                // skipped.
                if (filterHolder.getBindingAdapter() != null)
                {
                    filterHolder.getBindingAdapter().notifyItemChanged(filterHolder.getAdapterPosition());
                }
                dialog.dismiss();
        }
    }
}
