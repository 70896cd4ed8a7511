/*
 * Implements minus as plus of the negated amount; Long.MIN_VALUE has no positive counterpart, so
 * it adds Long.MAX_VALUE and then one more unit.
 */
package torrofen;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class AbstractEraDate extends AbstractTemporal implements Temporal{

    @Override
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        return amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit)
                : plus(-amountToSubtract, unit);
    }
}
