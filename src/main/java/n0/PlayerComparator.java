/*
 * Orders players by ascending player number through Integer.compare, which cannot overflow the way
 * subtraction could. Whatever kind holds, the one default branch runs, and arguments that are not
 * Player objects throw ClassCastException.
 */
package n0;

import java.util.Comparator;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;

/**
 * Comparator group with no captured object; kind picks the order.
 */
public final class PlayerComparator implements Comparator {
    public final int kind;

    public PlayerComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            default: {
                // Kind 4: players by player number, as Player.compareTo orders them.
                return Integer.compare(((Player) first).getPlayerNumber(), ((Player) second).getPlayerNumber());
            }
        }
    }
}
