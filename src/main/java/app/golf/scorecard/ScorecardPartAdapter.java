/*
 * Shows a round's scorecard as one or two stacked parts, each with a header title and its own
 * horizontal list of holes. An 18-hole round yields two parts, front nine at position 0 and back
 * nine at position 1; any other round yields a single part. Each bind builds a fresh
 * ScorecardAdapter from the round, the showDetails flag and the current expanded flag. A change to
 * expanded therefore shows only after the parts are bound again.
 */
package app.golf.scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

public final class ScorecardPartAdapter extends RecyclerView.Adapter {

    public final GolfRound golfRound;

    public final LayoutInflater inflater;

    public final Context context;
    public final boolean showDetails;
    /**
     * Mutable flag, false at start; it is read on each bind and handed to the hole adapter.
     */
    public boolean expanded;

    public ScorecardPartAdapter(Context context, GolfRound golfRound, boolean showDetails) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.golfRound = golfRound;
        this.context = context;
        this.showDetails = showDetails;
        this.expanded = false;
    }

    // An 18-hole round is split into front and back nine parts.
    @Override
    public final int getItemCount() {
        return (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PartViewHolder partHolder = (PartViewHolder) holder;

        FacilityInfo facilityInfo = android.support.v4.media.a_2.k(golfRound);
        // Without facility info the header falls back to the in/out labels: position 1 shows in,
        // every other position shows out.
        if (facilityInfo == null) {
            if (position == 1) {
                partHolder.headerTitle.setText(context.getString(R.string.in));
            } else {
                partHolder.headerTitle.setText(context.getString(R.string.out));
            }
        } else {
            // Starts empty, so a missing front or back nine selection sets a blank header rather
            // than leaving a recycled holder's old title.
            String teeSetName = "";
            if (position == 1) {

                if(golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected() != null) {
                    teeSetName = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected().getTeeSetName();
                }
            } else {

                if(golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected() != null) {
                    teeSetName = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected().getTeeSetName();
                }
            }
            // Long tee set names are cut to 35 characters plus an ellipsis: a 40-character name
            // becomes its first 35 characters followed by "...", 38 in all, while a name of
            // exactly 35 stays as it is.
            if(teeSetName.length() > 35) {
                teeSetName = teeSetName.substring(0,35) + "...";
            }

            partHolder.headerTitle.setText(teeSetName );
        }
        // In an 18-hole round the part maps to FRONT9 at position 0 and BACK9 at position 1;
        // otherwise the value that was compared against _18HOLES is passed on unchanged.
        Constants.RoundType roundType =  (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES)
                ? position == 0
                ? Constants.RoundType.FRONT9
                : Constants.RoundType.BACK9
                : androidx.activity.result.c_2.e(golfRound);
        // A new hole adapter and layout manager are created on every bind, so nothing from a
        // recycled holder's previous part carries over.
        ScorecardAdapter adapter = new ScorecardAdapter(this.context, this.golfRound, this.showDetails, this.expanded, roundType);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView holesList = partHolder.holesList;
        holesList.setLayoutManager(layoutManager);
        holesList.setAdapter(adapter);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.rak_scorecard_table_part, parent, false);

        return new PartViewHolder(itemView);
    }

    public static final class PartViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerTitle;
        public final RecyclerView holesList;

        public PartViewHolder(View itemView) {
            super(itemView);

            headerTitle = itemView.findViewById(R.id.header_title);
            holesList = itemView.findViewById(R.id.rv_front_or_back);
        }

    }
}
