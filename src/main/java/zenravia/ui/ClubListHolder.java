package zenravia.ui;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubView;
import listing.ListSource;

/**
 * Keeps the activity and the club list built for it; the list may be null when the response had no
 * clubs.
 */
public final class ClubListHolder implements ListSource {
    public final GolfClubSettingActivity activity;
    public final List<ClubView> clubs;

    public ClubListHolder(final GolfClubSettingActivity golfClubSettingActivity, final ArrayList<ClubView> clubs) {
        this.activity = golfClubSettingActivity;
        this.clubs = clubs;
    }

    /**
     * A club opens a group when its type differs from the one above it; the first club never does,
     * and without a list no club does.
     */
    @Override
    public boolean isGroupStart(final int position) {
        if (clubs == null || position <= 0 || position >= clubs.size()) {
            return false;
        }
        final String type = clubs.get(position).getClubType();
        return type != null && !type.equals(clubs.get(position - 1).getClubType());
    }
}
