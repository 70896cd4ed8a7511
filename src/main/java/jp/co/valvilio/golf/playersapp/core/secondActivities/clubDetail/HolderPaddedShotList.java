/*
 * Gives the old side of a diff: its nulls line up with the seven fixed rows ahead of the history
 * items.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.ArrayList;
import java.util.List;

import app.club.detail.ClubHistoryItemHolder;

/**
 * 先頭に7件の空き枠を置いた、アダプタの現在の履歴項目リスト。
 * アダプタに項目リストがなければ空のリストを設定する。
 */
public final class HolderPaddedShotList extends ArrayList<ClubHistoryItemHolder.ClubHistoryItem> {
    public final ClubDetailAdapter holder;

    public HolderPaddedShotList(ClubDetailAdapter clubDetailAdapter) {
        this.holder = clubDetailAdapter;

        // The nulls make indexes in this list match the adapter positions that the diff reports.
        for (int i = 0; i < 7; i++) {
            add(null);
        }
        ClubDetailAdapter clubDetailAdapter2 = this.holder;
        List<ClubHistoryItemHolder.ClubHistoryItem> list = clubDetailAdapter2.clubItems;
        if (list != null) {
            addAll(list);
        } else {
            // Creating the list here matters because ShotListConsumer calls addAll on clubItems
            // right after building this object.
            clubDetailAdapter2.clubItems = new ArrayList();
        }
    }
}
