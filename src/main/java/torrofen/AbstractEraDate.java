package torrofen;

import nk.d_2;

public abstract class AbstractEraDate extends AbstractTemporal implements d_2{

    @Override
    public d_2 n(long amountToSubtract, nk.b_2 unit) {
        // Negating Long.MIN_VALUE overflows, so it adds MAX_VALUE, then 1.
        return amountToSubtract == Long.MIN_VALUE ? l(Long.MAX_VALUE, unit).l(1, unit)
                : l(-amountToSubtract, unit);
    }
}
