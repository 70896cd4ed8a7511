/*
 * Comparator that orders HoleLandMark objects by name; kind is stored, but every value runs the
 * default branch.
 */
package f4;

import java.util.Comparator;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleLandMark;

/**
 * Comparator group with no captured object; kind picks the order.
 */
public final class a_2 implements Comparator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            default: {
                // Kind 3: green centre landmarks by name, so an index picks the same green on
                // every call.
                return ((HoleLandMark) first).getName().compareTo(((HoleLandMark) second).getName());
            }
        }
    }
}
