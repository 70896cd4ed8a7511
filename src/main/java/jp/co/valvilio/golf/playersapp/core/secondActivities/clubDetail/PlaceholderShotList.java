/*
 * Copies the given items behind seven null slots, keeping the input in items unchanged.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.ArrayList;
import java.util.List;

import app.club.detail.ClubHistoryItemHolder;

public final class PlaceholderShotList extends ArrayList<ClubHistoryItemHolder.ClubHistoryItem> {
    public final List items;

    public PlaceholderShotList(ArrayList<ClubHistoryItemHolder.ClubHistoryItem> arrayList) {
        this.items = arrayList;

        // 先頭7行はヘッダー項目用の空き枠
        for (int i = 0; i < 7; i++) {
            add(null);
        }
        // An input of 3 items gives 10 entries, with the items at 7 to 9; a null input makes
        // addAll throw a NullPointerException.
        addAll(this.items);
    }
}
