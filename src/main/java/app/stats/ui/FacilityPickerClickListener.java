/*
 * Opens a single-choice dialog listing the facilities and preselects the one whose name equals the
 * holder's current title. The result goes to a CapturedDialogClickListener built with the same
 * holder, list and consumer.
 */
package app.stats.ui;

import android.view.View;

import app.dialogs.DialogUtils;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

import ui.dialog.callbacks.CapturedDialogClickListener;

public final class FacilityPickerClickListener implements View.OnClickListener {
    public final SimpleFilterHolder holder;
    public final ArrayList facilities;
    public final ItemConsumer listener;

    public FacilityPickerClickListener(SimpleFilterHolder holder, ArrayList facilities, ItemConsumer listener) {
        this.holder=holder;
        this.facilities=facilities;
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
        // Position 0 is kept when the title is the localized "all" string or when no facility name
        // matches.
        int position=0;

        final String selectedFacility=holder.state.title;

        if (!holder.state.title.equals(holder.context.getString(R.string.all)))
            for (int i = 0; i < facilities.size(); i++) {
                // Every element must be a FacilityInfo, otherwise the cast throws. The first
                // matching name wins.
                final FacilityInfo facilityInfo = (FacilityInfo) facilities.get(i);
                if (selectedFacility.equals(facilityInfo.getName())) {
                    position = i;
                    break;
                }
            }

        DialogUtils.showSingleChoiceDialog(holder.context, DialogUtils.extractNames(facilities), position ,
                new CapturedDialogClickListener(holder,facilities,listener,1));
    }
}
