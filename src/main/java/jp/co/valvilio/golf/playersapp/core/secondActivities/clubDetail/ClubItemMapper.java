/*
 * Reads one field of a club history row, picked by a fixed selector, so that a diff callback can
 * compare two rows field by field.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import functions.Function;
import app.club.detail.ClubHistoryItemHolder;

/**
 * Field reader group for club history rows, used by ClubDiffCallback; selector picks the field.
 */
public final class ClubItemMapper implements Function {

    public final int selector;

    public ClubItemMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object src) {
        // Any other input type throws ClassCastException.
        ClubHistoryItemHolder.ClubHistoryItem item = (ClubHistoryItemHolder.ClubHistoryItem) src;
        switch (selector) {
            case 1:
            case 2:
                // Selectors 1 and 2 are the two sides of the same comparison: the course name.
                return item.courseName;
            case 3:
                return item.holeNumber;
            // The default also catches 0 and every unlisted selector, and all of these yield the
            // remove callback.
            default:
                // Selector 4, compared with ClubDetailResponseMapper selector 3: the remove
                // callback.
                return item.onRemove;
        }
    }
}
