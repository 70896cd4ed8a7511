/*
 * Supplies default accessor logic on top of a subclass's isSupported and getLong. range returns a
 * supported ChronoField's own range, throws for unsupported ones and lets other fields refine
 * their range against this object. get checks the long value against that range, and query answers
 * null for zone id, chronology and precision.
 */
package torrofen;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.ValueRange;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class AbstractTemporal implements TemporalAccessor {

    @Override
    public int get(TemporalField field) {
        // A value outside the field's range or outside the int range makes checkValidIntValue
        // throw.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.chronology() || query == TemporalQueries.precision()) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }
}
