/*
 * Formats chart axis values as dates. Each value is treated as an index into the dates array, and
 * that entry is reformatted from yyyy-MM-dd into the pattern held in a string resource, read
 * through the holder's context.
 */
package app.stats.ui;

import app.common.DateFormatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import jp.co.valvilio.golf.playersapp.R;

public final class DateAxisFormatter extends ValueFormatter {

    public final ScoreViewHolder holder;
    public final String[] dates;

    public DateAxisFormatter(final ScoreViewHolder holder, final String[] dates) {
        super();

        this.holder = holder;
        this.dates = dates;
    }

    @Override
    public String getFormattedValue(float value) {

        // The cast truncates toward zero, so 2.7 reads dates[2] and -0.5 reads dates[0].
        int index = (int) value;
        if (index >= 0 && index < this.dates.length) {
            return DateFormatter.reformat(this.dates[index], "yyyy-MM-dd", this.holder.context.getString(R.string.date_format3));
        }
        // Indices outside the array, such as -1 or dates.length, get an empty label.
        return "";
    }
}
