/*
 * Turns each period option into its label in list order, so label i names option i, which the
 * chooser relies on; the holder supplies the Context used for localization.
 */
package app.club.detail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.club.detail.PeriodFilterHolder.PeriodOption;

public final class PeriodLabelList extends ArrayList<String> {
    public final PeriodFilterHolder holder;
    public final List options;

    public PeriodLabelList(PeriodFilterHolder holder, PeriodOptionList options) {
        this.holder = holder;
        this.options = options;

        Iterator iterator = options.iterator();
        while (iterator.hasNext()) {
            PeriodOption option = (PeriodOption) iterator.next();
            add(option.label(holder.context));
        }
    }
}
