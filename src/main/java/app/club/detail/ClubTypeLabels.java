/*
 * Maps display labels to ClubType: five fixed labels map one to one onto the five constants, and
 * get returns null for any other string.
 */
package app.club.detail;

import java.util.HashMap;

import app.club.detail.ClubHeaderHolder.ClubType;

public final class ClubTypeLabels extends HashMap<String, ClubType> {

    public ClubTypeLabels() {
        put("ウッド", ClubType.driver);
        put("ユーティリティ", ClubType.hybrid);
        put("アイアン", ClubType.iron);
        put("ウェッジ", ClubType.wedge);
        put("パター", ClubType.putter);
    }
}
