/*
 * Models the period filter for club details and holds the selector row that displays it. Each
 * PeriodOption subtype gives a localized label and converts to FilterValues, setting exactly one
 * of rounds, year or month. PeriodFilter pairs the current option with the available year options
 * and a callback. Value equality on the option subtypes lets a rebuilt option list locate the
 * current selection.
 */
package app.club.detail;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectionItemBinding;
import androidx.viewbinding.ViewBinding;
import io.reactivex.functions.BiConsumer;
import jp.co.valvilio.golf.playersapp.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class PeriodFilterHolder extends BindingViewHolder {
    public static final int VIEW_TYPE = 0;

    /**
     * Subclasses supply the text shown in the chooser and the FilterValues the option stands for.
     */
    public static abstract class PeriodOption {
        public abstract String label(Context context);

        public abstract FilterValues toFilter();
    }

    public static final class FilterValues {
        public final Integer month;
        public final String rounds;
        public final Integer year;

        /**
         * Parameters arrive as rounds, year, month, unlike the field order; for example,
         * FilterValues(null, null, 3) means month 3.
         */
        public FilterValues(String rounds, Integer year, Integer month) {
            this.year = year;
            this.month = month;
            this.rounds = rounds;
        }
    }

    public static final class PeriodFilter {
        public final PeriodOption selected;
        /**
         * onSelect receives the filter together with the option chosen.
         */
        public final BiConsumer<PeriodFilter, PeriodOption> onSelect;
        /**
         * These year options go between the month and round entries of the chooser, in this list's
         * order; the list must not be null, since addAll rejects null.
         */
        public final List<YearOption> yearOptions;

        public PeriodFilter(PeriodOption selected, List<YearOption> yearOptions, BiConsumer<PeriodFilter, PeriodOption> onSelect) {
            this.selected = selected;
            this.yearOptions = yearOptions;
            this.onSelect = onSelect;
        }
    }

    public static final class AllOption extends PeriodOption {
        public AllOption() {
        }

        @Override
        public final String label(Context context) {
            return context.getString(R.string.club_detail_period_all);
        }

        @Override
        public final FilterValues toFilter() {
            // The all-time option is expressed as the rounds value All, with no year or month.
            return new FilterValues("All", null, null);
        }

        @Override
        public final boolean equals(Object object) {
            // Any two AllOption instances are equal, so a new one in the option list matches the
            // stored selection.
            if (object instanceof AllOption) {
                return true;
            }
            return false;
        }
    }

    public static final class MonthOption extends PeriodOption {
        public final int month;

        public MonthOption(int month) {
            // Only 1 through 12 are accepted; any other value throws.
            if (month >= 1 && month <= 12) {
                this.month = month;
            } else {
                throw new IllegalArgumentException("Month must be between 1-12");
            }
        }

        @Override
        public final String label(Context context) {
            // Twelve has its own string. Other counts fill a format string; for example, 3 fills
            // the last-month text with 3.
            if (month == 12) {
                return context.getString(R.string.club_detail_period_last_month_12);
            }
            return context.getString(R.string.club_detail_period_last_month, month);
        }

        @Override
        public final FilterValues toFilter() {
            return new FilterValues(null, null, month);
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Equality by month lets indexOf match a new MonthOption(6) against a stored
            // MonthOption(6).
            return month == ((MonthOption) object).month;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(month);
        }
    }

    public static final class RoundsOption extends PeriodOption {
        public final int rounds;

        public RoundsOption(int rounds) {
            // Zero and positive counts are accepted; a negative count throws.
            if (rounds >= 0) {
                this.rounds = rounds;
            } else {
                throw new IllegalArgumentException("Round must be greater than 0");
            }
        }

        @Override
        public final String label(Context context) {
            return context.getString(R.string.club_detail_period_past_rounds, rounds);
        }

        @Override
        public final FilterValues toFilter() {
            // The count is sent as decimal text in the rounds field, so 10 becomes "10".
            return new FilterValues(String.valueOf(rounds), null, null);
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return rounds == ((RoundsOption) object).rounds;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(rounds);
        }
    }

    public static final class YearOption extends PeriodOption {
        public final int year;

        public YearOption(int year) {
            this.year = year;
        }

        @Override
        public final String label(Context context) {
            StringBuilder builder = new StringBuilder();
            builder.append(year);
            String language = Locale.getDefault().getLanguage();
            String local = "";
            // The year suffix is appended only when the default locale language is ja; under any
            // other language the label is the bare number.
            if (language.equals("ja")) {
                local = context.getString(R.string.year);
            }
            builder.append(local);
            return builder.toString();
        }

        @Override
        public final FilterValues toFilter() {
            return new FilterValues(null, year, null);
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return year == ((YearOption) object).year;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(year);
        }
    }

    public PeriodFilterHolder(RecyclerView parent) {
        super(SelectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void bind(ViewBinding binding) {
        SelectionItemBinding itemBinding = (SelectionItemBinding) binding;
        // Restores full width and wrapped height, undoing the zero-by-zero size ItemBinder applies
        // when the selector is hidden, then clears the text and click handler.
        itemBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        itemBinding.selectedView.setText(null);
        itemBinding.selectView.setOnClickListener(null);
    }
}
