/*
 * Holds the views of one scorecard hole row, with an "out" and an "in" half that each have a hole
 * number, par, score and selection view, looked up once so binding can reuse them.
 */
package app.scorecard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.golf.playersapp.R;

public final class HoleRowHolder extends RecyclerView.ViewHolder {
    public final View holeOutRow;
    public final View holeInRow;
    public final TextView holeNumberOut;
    public final TextView holeNumberIn;
    public final TextView parOut;
    public final TextView parIn;
    public final TextView scoreOut;
    public final TextView scoreIn;
    public final View selectedIn;
    public final View selectedOut;

    /**
     * Each lookup is by id in itemView's own hierarchy, so the inflated layout must contain every
     * id here; all ten references then stay fixed for the holder's life.
     */
    public HoleRowHolder(View itemView) {
        super(itemView);
        this.holeOutRow = itemView.findViewById(R.id.details_hole_out_row);
        this.holeInRow = itemView.findViewById(R.id.details_hole_in_row);
        this.holeNumberOut = itemView.findViewById(R.id.lbl_hole_number_out);
        this.holeNumberIn = itemView.findViewById(R.id.lbl_hole_number_in);
        this.parOut = itemView.findViewById(R.id.lbl_par_out);
        this.parIn = itemView.findViewById(R.id.lbl_par_in);
        this.scoreOut = itemView.findViewById(R.id.lbl_score_out);
        this.scoreIn = itemView.findViewById(R.id.lbl_score_in);
        this.selectedIn = itemView.findViewById(R.id.hole_selected_in);
        this.selectedOut = itemView.findViewById(R.id.hole_selected_out);
    }
}
