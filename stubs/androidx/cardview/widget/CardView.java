// Stand-in for androidx.cardview (CardView): a FrameLayout drawn as a white rounded card.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a white background with 2dp corners and no shadow; card attributes such as
        // cardCornerRadius are ignored, unlike in the library.
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
            setBackground(card);
            setClipToOutline(true);
        }
    }
}
