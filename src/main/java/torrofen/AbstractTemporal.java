package torrofen;

import nk.e;
import nk.h_2;
import nk.i_2;
import nk.j_2;
import nk.l_2;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class AbstractTemporal implements e {

    @Override
    public int get(h_2 field) {
        return range(field).a(getLong(field), field);
    }

    @Override
    public <R> R query(j_2<R> query) {
        // These three queries default to null. Subclasses override query to answer them.
        if (query == i_2.a || query == i_2.b || query == i_2.c) {
            return null;
        }
        return query.a(this);
    }

    @Override
    public l_2 range(h_2 field) {
        // Built-in fields need support to have a range. Other fields refine their range against
        // this object.
        if (field instanceof nk.a_2) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }
}
