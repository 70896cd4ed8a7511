/*
 * Copies the adapter's history items behind seven null slots without writing to the adapter.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.ArrayList;
import java.util.List;

import app.club.detail.ClubHistoryItemHolder;

public final class PaddedShotList extends ArrayList<ClubHistoryItemHolder.ClubHistoryItem> {
    public final ClubDetailAdapter holder;

    public PaddedShotList(ClubDetailAdapter clubDetailAdapter) {
        this.holder = clubDetailAdapter;

        // 先頭7行はヘッダー項目用の空き枠
        for (int i = 0; i < 7; i++) {
            add(null);
        }
        // Unlike HolderPaddedShotList, a null clubItems leaves just the seven slots and the
        // adapter field stays null.
        List<ClubHistoryItemHolder.ClubHistoryItem> list = clubDetailAdapter.clubItems;
        if (list != null) {
            addAll(list);
        }
    }
}
