/*
 * Gives an era the behaviour of a temporal accessor and adjuster. Of the ChronoFields only ERA is
 * supported, and its value comes from getValue; fields from outside ChronoField work out their own
 * support and value against this object. Queries report era precision and null for chronology,
 * zone, offset, date and time.
 */
package torrofen;

import org.threeten.bp.chrono.Era;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * Its era value is read through Era.getValue().
 */
public abstract class AbstractEraTemporal extends AbstractTemporal implements Era {

    @Override
    public final Temporal adjustInto(Temporal temporal) {
        // The target decides whether the era is valid for it; no check is made here.
        return temporal.with(
                ChronoField.ERA,
                getValue());
    }

    @Override
    public final int get(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // Besides ERA, only fields from outside ChronoField reach here. Their value is checked against
        // the field's range.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public final long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // Any other ChronoField, YEAR for example, is rejected.
        if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override
    public final boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }
        // A null field falls through the instanceof test and returns false here.
        return field != null && field.isSupportedBy(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        }
        // These standard queries are answered with null directly rather than passed to queryFrom.
        if (query == TemporalQueries.chronology() || query == TemporalQueries.zone() || query == TemporalQueries.zoneId()
                || query == TemporalQueries.offset() || query == TemporalQueries.localDate() || query == TemporalQueries.localTime()) {
            return null;
        }
        return query.queryFrom(this);
    }
}
