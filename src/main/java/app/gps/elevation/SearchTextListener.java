package app.gps.elevation;

import android.view.View;

import app.dialogs.ClubPicker;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

/**
 * Updates the club label when a club is picked.
 */
public final class SearchTextListener implements m7.a_2.c_2, m7.a_2.f_2, ClubPicker.ClubSelectListener {
    public final GpsCourseFragment owner;

    public SearchTextListener(GpsCourseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClubSelected(String clubName) {
        owner.clubSelectedLabel.setText(clubName);
        // An empty name hides the label but keeps its space in the layout.
        owner.clubSelectedLabel.setVisibility(clubName.equals("") ? View.INVISIBLE : View.VISIBLE);
    }
}
