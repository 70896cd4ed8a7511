package scorecard;

import java.util.function.Predicate;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Order;

/**
 * Keeps every Order except UnSet; a non-Order argument throws on the cast.
 */
public final class NotUnsetPredicate implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return ((Order) obj) != Order.UnSet;
    }
}
