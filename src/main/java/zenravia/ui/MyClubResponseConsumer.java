/*
 * Handles the user's own-clubs request for the club settings screen, with the branch chosen by
 * kind. Kind 0 ignores its value and shows the load error. Any other kind ends the loading state;
 * a successful response marks the user's clubs as selected in the adapter, and a failed status
 * shows the load error. ClubsResponseConsumer passes kind 1 here as its success callback.
 */
package zenravia.ui;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;
import functions.ResultConsumer;

public final class MyClubResponseConsumer implements ResultConsumer {
    public final int kind;
    public final GolfClubSettingActivity activity;

    public MyClubResponseConsumer(final GolfClubSettingActivity gclrs, final int kind) {
        this.kind = kind;
        this.activity = gclrs;
    }

    @Override
    public void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                final int defaultFlag2 = GolfClubSettingActivity.defaultFlag;
                // Loading is not switched off in this branch; only showLoadError is called.
                this.activity.showLoadError();
                return;
            }
            default: {
                final MyClubResponse myClubResponse = (MyClubResponse)o;
                final int defaultFlag = GolfClubSettingActivity.defaultFlag;
                this.activity.setLoading(false);
                if (myClubResponse.isStatus()) {
                    // Selection is applied to whatever list the adapter already holds, so the club
                    // list must be loaded first.
                    this.activity.clubAdapter.selectClubs(myClubResponse.getMyClub());
                }
                else {
                    this.activity.showLoadError();
                }
                return;
            }
        }
    }
}
