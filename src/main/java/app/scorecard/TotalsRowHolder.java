/*
 * Holds the views of the scorecard totals row: an out row and an in row, each with a total par and
 * total score label.
 */
package app.scorecard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.golf.playersapp.R;

public final class TotalsRowHolder extends RecyclerView.ViewHolder {
    public final View totalRowOut;
    public final View totalRowIn;
    public final TextView totalParOut;
    public final TextView totalParIn;
    public final TextView totalScoreOut;
    public final TextView totalScoreIn;

    /**
     * Views are found once by id inside itemView, so the totals layout must contain all six ids.
     */
    public TotalsRowHolder(View itemView) {
        super(itemView);
        this.totalRowOut = itemView.findViewById(R.id.details_total_out_row);
        this.totalRowIn = itemView.findViewById(R.id.details_total_in_row);
        this.totalParOut = itemView.findViewById(R.id.lbl_total_par_out);
        this.totalParIn = itemView.findViewById(R.id.lbl_total_par_in);
        this.totalScoreOut = itemView.findViewById(R.id.lbl_total_score_out);
        this.totalScoreIn = itemView.findViewById(R.id.lbl_total_score_in);
    }
}
