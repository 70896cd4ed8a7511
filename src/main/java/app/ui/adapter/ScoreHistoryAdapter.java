/*
 * Shows score histories in a RecyclerView and narrows them by a case-insensitive search on course
 * name. The constructor's list is kept as the filter source, while displayedHistories holds the
 * rows actually bound. The filter builds a new list, and publishResults swaps it in and refreshes
 * the view. Row taps go to the hosting Context, which must implement OnScoreHistoryClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DateFormatter;

import java.util.ArrayList;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

public final class ScoreHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final ArrayList<ScoreHistory> histories;
    /**
     * Starts as a copy of data. After filtering it is the result list itself: an empty query makes
     * it the same object as histories, or null when data was null.
     */
    public ArrayList<ScoreHistory> displayedHistories = new ArrayList<>();
    public ScoreHistoryFilter filter;
    public final OnScoreHistoryClickListener listener;

    public interface OnScoreHistoryClickListener {
        void onScoreHistoryClick(ScoreHistory history);
    }

    public static final class ScoreHistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView courseLabel;
        public final TextView dateLabel;
        public final TextView eventNameLabel;
        public final TextView totalScoreLabel;
        public final View rootView;

        public ScoreHistoryViewHolder(View view) {
            super(view);
            this.courseLabel = view.findViewById(R.id.roundCourseLabel);
            this.dateLabel = view.findViewById(R.id.roundDateLabel);
            this.eventNameLabel = view.findViewById(R.id.roundEventNameLabel);
            this.totalScoreLabel = view.findViewById(R.id.totalScoreLabel);
            this.rootView = view;
        }
    }

    public ScoreHistoryAdapter(Context context, ArrayList<ScoreHistory> data) {
        this.histories = data;
        if (data != null) {
            displayedHistories.addAll(data);
        }
        // Throws ClassCastException at construction if the Context does not implement the
        // listener.
        this.listener = (OnScoreHistoryClickListener) context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScoreHistoryViewHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rak_select_round_detail_row, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ScoreHistory history;
        ScoreHistoryViewHolder viewHolder = (ScoreHistoryViewHolder) holder;
        // After an empty query on a null source this is null, so binding and getItemCount treat it
        // as empty.
        if (displayedHistories != null) {
            history = displayedHistories.get(i);
        } else {
            history = null;
        }
        if (history != null) {
            // getCourse() and getStats() must be non-null, or binding throws.
            viewHolder.courseLabel.setText(history.getCourse().getFacilityName());
            String start = DateFormatter.format(history.getDate());
            viewHolder.dateLabel.setText(start);
            // Rounds to a whole number using the default locale's digits; for example, 72.6 shows
            // as 73.
            String score = String.format(Locale.getDefault(), "%.0f", Float.valueOf(history.getStats().score));
            viewHolder.totalScoreLabel.setText(score);
            // Visibility is set in both branches because recycled holders keep the previous row's
            // state.
            if (history.getLeaderboard() != null) {
                viewHolder.eventNameLabel.setText(history.getLeaderboard().getName());
                viewHolder.eventNameLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.eventNameLabel.setVisibility(View.GONE);
            }
            // A new listener per bind captures this row's entry, so a recycled view reports the
            // entry it currently shows.
            viewHolder.rootView.setOnClickListener(new RowClickListener(history));
        }
    }

    @Override
    public final int getItemCount() {
        return displayedHistories != null ? displayedHistories.size() : 0;
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            // Created once and tied to histories as it was then; later calls reuse the same filter
            // and source.
            filter = new ScoreHistoryFilter(this.histories);
        }
        return filter;
    }

    public final class ScoreHistoryFilter extends Filter {
        public final ArrayList<ScoreHistory> source;

        public ScoreHistoryFilter(ArrayList<ScoreHistory> list) {
            this.source = list;
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            ArrayList<ScoreHistory> filteredHistory = new ArrayList<>();
            // constraint must be non-null; an empty one returns the whole source list, not a copy.
            if (constraint.length() == 0) {
                filteredHistory = this.source;
            } else {
                for (ScoreHistory scoreHistory : this.source) {
                    // Matches the course's getName(), not the getFacilityName() shown in the row;
                    // for example, "north" matches "North Course". Lowercasing uses the default
                    // locale.
                    if (scoreHistory.getCourse().getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredHistory.add(scoreHistory);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredHistory;
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the UI thread; the list reference is replaced and then
            // every row rebinds.
            ScoreHistoryAdapter.this.displayedHistories = (ArrayList) results.values;
            ScoreHistoryAdapter.this.notifyDataSetChanged();
        }
    }

    private class RowClickListener implements View.OnClickListener {
        final ScoreHistory history;

        private RowClickListener(ScoreHistory scoreHistory) {
            this.history = scoreHistory;
        }

        @Override
        public void onClick(View view) {
            listener.onScoreHistoryClick(this.history);
        }
    }
}
