/*
 * Adapts two- and three-argument tee set checks into ResultFunction objects that take one Object
 * array. Callers can then hold and call both kinds of check as the same type.
 */
package checkers;

import functions.ResultFunction;
import io.reactivex.functions.BiFunction;

/**
 * Turns TeeSetMatcher's tee set checks into checks over one argument array: a single check gets
 * {target, combinationSet}, a pair check {current, previous, combinationSet}.
 */
public final class TeeSetCheckers {

    private TeeSetCheckers() {
    }

    /** A check of two tee set ids (current and previous) against one combination set. */
    public interface PairCheck {
        Boolean matches(Object first, Object second, Object combinationSet) throws Exception;
    }

    public static ResultFunction<Object[], Boolean> single(final BiFunction<Object, Object, Object> check) {
        // args needs at least two elements, and extra elements are ignored. A non-Boolean result
        // from the check throws ClassCastException.
        return args -> (Boolean) check.apply(args[0], args[1]);
    }

    public static ResultFunction<Object[], Boolean> pair(final PairCheck check) {
        // Needs three elements, for example {current, previous, set}. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        return args -> check.matches(args[0], args[1], args[2]);
    }
}
