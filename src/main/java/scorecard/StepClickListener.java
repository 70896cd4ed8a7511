/*
 * Click listener for a PlusMinusAdapter row that calls incrementScore or decrementScore with the
 * stored row index, as chosen by mode at click time.
 */
package scorecard;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {
    // 0: increment, otherwise: decrement
    public final int mode;
    public final PlusMinusAdapter adapter;
    public final int index;

    public StepClickListener(
            PlusMinusAdapter adapter,
            int index,
            int mode
    ) {
        this.mode = mode;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Any nonzero mode decrements, not only 1.
        switch (this.mode) {
            case 0:
                this.adapter.incrementScore(this.index);
                break;
            default:
                this.adapter.decrementScore(this.index);
                break;
        }
    }
}
