/*
 * Lists photo scores in a RecyclerView, loading each row's photo from a local file, and narrows
 * the list by a case-insensitive course-name search. scores keeps the constructor's list as the
 * filter source. displayedScores is a separate list whose contents publishResults replaces before
 * refreshing the view. Row taps go to the hosting Context, which must implement
 * OnPhotoScoreClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.common.DateFormatter;

import java.io.File;
import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;

public final class ScorePresenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final ArrayList<PhotoScore> scores;
    /**
     * Always the same list object: filtering changes only its contents, so it never becomes the
     * scores list itself.
     */
    public final ArrayList<PhotoScore> displayedScores = new ArrayList<>();
    public final LayoutInflater inflater;
    public PhotoScoreFilter filter;
    public final OnPhotoScoreClickListener listener;

    public interface OnPhotoScoreClickListener {
        void onPhotoScoreClick(PhotoScore score);
    }

    public ScorePresenter(Context context, ArrayList<PhotoScore> data) {
        this.scores = data;
        if (data != null) {
            displayedScores.addAll(data);
        }
        // Inflater from the constructor's Context, reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws ClassCastException at construction if the Context does not implement the
        // listener.
        this.listener = (OnPhotoScoreClickListener) context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterViewHolder(
            inflater.inflate(R.layout.rak_photo_detail_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AdapterViewHolder adapterViewHolder = (AdapterViewHolder) holder;
        String date;
        String vCourseName;
        // The course name and photo path must be non-null, or binding throws.
        PhotoScore detail = displayedScores.get(i);
        date = DateFormatter.format(detail.getDate());
        adapterViewHolder.dateLabel.setText(date);
        vCourseName = detail.getCourseName();
        // Shows only the text before the first '|'; for example, "A Course|West" becomes "A
        // Course".
        if (vCourseName.contains("|")) {
            vCourseName = vCourseName.substring(0, vCourseName.indexOf("|"));
        }
        adapterViewHolder.courseLabel.setText(vCourseName);
        // A null or empty event name hides the label; both branches set visibility because holders
        // are recycled.
        if (detail.getEventName() != null && !detail.getEventName().isEmpty()) {
            adapterViewHolder.eventNameLabel.setText(detail.getEventName());
            adapterViewHolder.eventNameLabel.setVisibility(View.VISIBLE);
        } else {
            adapterViewHolder.eventNameLabel.setVisibility(View.GONE);
        }
        // Picasso loads the file asynchronously into the image view; the placeholder shows while
        // loading and stays if the file is missing or cannot be decoded.
        Picasso.get().load(new File(detail.getPhotoPath())).placeholder(R.drawable.frame_placeholder).error(R.drawable.frame_placeholder).into(adapterViewHolder.photoImage, null);
        adapterViewHolder.rootView.setOnClickListener(new RowClickListener(detail));
    }

    @Override
    public final int getItemCount() {
        return displayedScores.size();
    }

    public static final class AdapterViewHolder extends RecyclerView.ViewHolder {
        public final TextView courseLabel;
        public final TextView dateLabel;
        public final ImageView photoImage;
        public final TextView eventNameLabel;
        public final View rootView;

        public AdapterViewHolder(View itemView) {
            super(itemView);
            this.photoImage = itemView.findViewById(R.id.imgPhotoScore);
            this.courseLabel = itemView.findViewById(R.id.roundCourseLabel);
            this.dateLabel = itemView.findViewById(R.id.roundDateLabel);
            this.eventNameLabel = itemView.findViewById(R.id.roundEventNameLabel);
            this.rootView = itemView;
        }
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            filter = new PhotoScoreFilter();
        }
        return filter;
    }

    public final class PhotoScoreFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            ArrayList<PhotoScore> filteredList;

            // constraint and scores must be non-null here. An empty constraint returns scores
            // itself, and publishResults copies its contents, so the two lists stay separate.
            if (constraint.length() == 0) {
                filteredList = scores;
            } else {
                filteredList = new ArrayList<PhotoScore>();
                String vConstraint = constraint.toString().toLowerCase();
                for (PhotoScore photoScore : scores) {
                    // Matches the full course name, including any part after '|' that the row
                    // hides; for example, "west" finds "A Course|West".
                    if (photoScore.getCourseName().toLowerCase().contains(vConstraint)) {
                        filteredList.add(photoScore);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // Clear and then addAll keeps displayedScores the same object; when results.values is
            // scores, this restores every entry.
            displayedScores.clear();
            displayedScores.addAll((ArrayList) results.values);
            notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    private class RowClickListener implements View.OnClickListener {
        final PhotoScore detail;

        private RowClickListener(PhotoScore detail) {
            this.detail = detail;
        }

        @Override
        public void onClick(View view) {
            // Reports the entry captured when this row was last bound.
            listener.onPhotoScoreClick(detail);
        }
    }
}
