/*
 * Builds one list with the padded current history followed by the newly fetched items, which
 * ShotListConsumer uses as the new side of its diff when appending.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.ArrayList;
import java.util.List;

import app.club.detail.ClubHistoryItemHolder;

public final class CombinedShotList extends ArrayList<ClubHistoryItemHolder.ClubHistoryItem> {
    public final List first;
    public final List second;

    public CombinedShotList(HolderPaddedShotList holderPaddedShotList,
                            UserShotList userShotList) {
        this.first = holderPaddedShotList;
        this.second = userShotList;

        // The first list comes first: seven padding slots plus 3 old items and 2 new ones give 12
        // entries, with the new ones at indexes 10 and 11.
        addAll(this.first);
        addAll(this.second);
    }
}
