/*
 * Shows or hides part of a row from a fixed visible flag, casting the binding by kind: a titled
 * header for kind 0, a progress indicator for any other kind.
 */
package app.club.detail;

import android.view.View;

import app.ui.binding.ProgressBinding;
import app.ui.binding.TitledContainerBinding;
import functions.ResultConsumer;

public final class VisibilityConsumer implements ResultConsumer {
    public final int kind;
    public final boolean visible;

    public VisibilityConsumer(int kind, boolean visible) {
        this.kind = kind;
        this.visible = visible;
    }

    @Override
    public void accept(Object binding) {
        // kind 0 toggles a history header, any other kind a loading indicator
        switch (kind) {
            case 0: {
                TitledContainerBinding content = (TitledContainerBinding) binding;
                // false maps to GONE rather than INVISIBLE, so hidden parts give up their space;
                // the title and the table header always change together.
                content.titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
                content.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            break;

            default: {
                ProgressBinding loading = (ProgressBinding) binding;
                loading.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            break;
        }
    }
}
