package torrofen;

import kk.i_2;
import kk.q_2;

import nk.d_2;
import nk.h_2;
import nk.j_2;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * Its era value is read from q_2's field t, so every subclass must also be a q_2.
 */
public abstract class AbstractEraTemporal extends AbstractTemporal implements i_2 {

    @Override
    public final d_2 adjustInto(d_2 temporal) {
        return temporal.g(
                ((q_2)this).t,
                nk.a_2.ERA);
    }

    @Override
    public final int get(h_2 field) {
        if (field == nk.a_2.ERA) {
            return ((q_2)this).t;
        }
        // Besides ERA, only fields from outside nk.a_2 reach here. Their value is checked against
        // the field's range.
        return range(field).a(getLong(field), field);
    }

    @Override
    public final long getLong(h_2 field) {
        if (field == nk.a_2.ERA) {
            return ((q_2)this).t;
        }
        // Other built-in fields are rejected. Foreign fields compute their own value through
        // getFrom.
        if (field instanceof nk.a_2) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override
    public final boolean isSupported(h_2 field) {
        if (field instanceof nk.a_2) {
            return field == nk.a_2.ERA;
        }
        return field != null && field.isSupportedBy(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <R> R query(j_2<R> query) {
        if (query == nk.i_2.c) {
            return (R) nk.b_2.ERAS;
        }
        // These queries mean nothing for an era, so they yield null. Any other query evaluates
        // itself.
        if (query == nk.i_2.b || query == nk.i_2.d || query == nk.i_2.a
                || query == nk.i_2.e || query == nk.i_2.f || query == nk.i_2.g) {
            return null;
        }
        return query.a(this);
    }
}
