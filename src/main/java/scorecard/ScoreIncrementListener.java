/*
 * Click listener for the main player's plus score button; it calls incrementScore on its
 * PlusMinusAdapter with the stored row index.
 */
package scorecard;

import android.view.View;

public final class ScoreIncrementListener implements View.OnClickListener {
    public final PlusMinusAdapter adapter;
    public final int index;

    public ScoreIncrementListener(
            PlusMinusAdapter adapter,
            int index
    ) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        adapter.incrementScore(index);
    }
}
