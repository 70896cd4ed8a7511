/*
 * Keeps the club checkboxes within a selection limit and the selected-count display in step. Each
 * checkbox gets its own listener bound to one adapter position. Checking a box when the adapter
 * already reports the limit reverts that box and shows a warning dialog instead of marking the
 * club. Checking within the limit, or unchecking, marks the club's ClubView. Every change,
 * including a refused one, ends by reporting the adapter's checked count to its listener.
 */
package zenravia.ui;

import android.widget.CompoundButton;

import java.util.List;

import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.ClubSettingAdapter;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubView;
import selection.ClubSelector;

public final class ClubCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ClubSettingAdapter adapter;
    /**
     * Index into adapter.clubs, fixed when the listener is created, so it must still match the row
     * the checkbox belongs to.
     */
    public final int position;

    public ClubCheckChangeListener(final ClubSettingAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final List<ClubView> clubs = this.adapter.clubs;
        final int position = this.position;
        if (b) {
            // At most 14 clubs may be selected
            if (this.adapter.getCheckedCount() >= 14) {
                // The club's ClubView is never marked here, so a refused check leaves the model
                // unchanged; for example, with 14 already checked, ticking a fifteenth box is
                // undone and only the dialog remains.
                this.adapter.uncheckAt(position);
                final ClubSettingAdapter adapter = this.adapter;
                DialogUtils.createTitledMessageOkDialog(adapter.context, adapter.context.getString(R.string.over_max_num_14_dialog_title), adapter.context.getString(R.string.over_max_num_14_dialog_message), R.string.over_max_num_14_dialog_button_confirm).show();
            }
            else {
                clubs.get(position).setChecked(true);
            }
        }
        else {
            // Unchecking has no limit; in both branches the adapter's listener, cast to
            // ClubSelector, is then sent the fresh checked count.
            clubs.get(position).setChecked(false);
        }
        ((ClubSelector)this.adapter.listener).updateCount(this.adapter.getCheckedCount());
    }
}
