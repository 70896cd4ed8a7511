/*
 * Tells DiffUtil how two lists of club history items differ; ClubDetailAdapter.setClubs uses it.
 * Two items are the same entry when their ids match, read through selector 0 of each mapper class.
 * Their contents match when six pairs of projections from the mapper classes agree. Each
 * projection runs through applySafely, so a null item or a failing projection becomes null instead
 * of throwing.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import functions.Function;
import app.club.detail.ClubHistoryItemHolder;

public final class ClubDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are held as passed, not copied.
     */
    public final List<ClubHistoryItemHolder.ClubHistoryItem> oldItems;
    public final List<ClubHistoryItemHolder.ClubHistoryItem> newItems;

    /**
     * The raw ArrayLists go into typed fields, so elements are checked as ClubHistoryItem only
     * when get() results are used.
     */
    public ClubDiffCallback(ArrayList oldItems, ArrayList newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ClubHistoryItemHolder.ClubHistoryItem oldItem = oldItems.get(oldItemPosition);
        ClubHistoryItemHolder.ClubHistoryItem newItem = newItems.get(newItemPosition);

        // Both sides use selector 0, the id field in each mapper. Two null ids also count as the
        // same item, per objectsEqual.
        return objectsEqual(applySafely(new ClubDetailFieldMapper(0), oldItem), applySafely(new ClubDetailResponseMapper(0), newItem));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ClubHistoryItemHolder.ClubHistoryItem oldItem = oldItems.get(oldItemPosition);
        ClubHistoryItemHolder.ClubHistoryItem newItem = newItems.get(newItemPosition);

        // All six pairs must match, and evaluation stops at the first mismatch. The second pair is
        // compared with ==, by reference, while the other five use objectsEqual.
        return (objectsEqual(applySafely(new ClubItemMapper(1), oldItem), applySafely(new ClubItemMapper(2), newItem)) &&
                applySafely(new ClubDetailFieldMapper(2), oldItem) == applySafely(new ClubDetailResponseMapper(2), newItem) &&
                objectsEqual(applySafely(new ClubItemMapper(3), oldItem), applySafely(new ClubDetailFieldMapper(3), newItem)) &&
                objectsEqual(applySafely(new ClubDetailResponseMapper(3), oldItem), applySafely(new ClubItemMapper(4), newItem)) &&
                objectsEqual(applySafely(new ClubDetailFieldMapper(4), oldItem), applySafely(new ClubDetailResponseMapper(4), newItem)) &&
                objectsEqual(applySafely(new ClubDetailFieldMapper(1), oldItem), applySafely(new ClubDetailResponseMapper(1), newItem)));
    }

    /**
     * Returns null for a null item or when the projection throws. The exception is printed, not
     * rethrown, so a projection that fails on both sides compares as equal.
     */
    public static Object applySafely(Function object, ClubHistoryItemHolder.ClubHistoryItem dataObject) {
        if (dataObject ==null) return null;
        try {
            return object.apply(dataObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean objectsEqual(Object a, Object b) {
        if (a!=null && b !=null) {
            return a.equals(b);
        }

        // Reached when at least one side is null. It is true only when both are: (null, null)
        // gives true and (null, "x") gives false.
        return a==null && b==null;
    }

}
