/*
 * A View that draws one dot per page of the pager given to setViewPager, with the current page
 * filled and the others outlined. It registers itself as the pager's page-change listener, updates
 * currentPage on selection, and forwards all three callbacks to an optional outside listener.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a view pager, one per page, the current page's dot filled.
 */
public final class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at construction in pixels; the dot spacing and the stroke width are both derived from
     * it.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels; at density 3.0 that is 12 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.DKGRAY);
        // A quarter of the radius: 1 dp, or 3 px at density 3.0.
        strokePaint.setStrokeWidth(radius / 4);
    }

    /**
     * Nothing is drawn until this is called. It adds a listener to the pager and reads the pager's
     * current page, so the first draw is correct.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    /**
     * Because the indicator occupies a page-change listener slot, outside code can receive the
     * same callbacks through this listener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    private int pageCount() {
        // Zero when there is no pager or no adapter, which makes onDraw draw nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float spacing = radius * 3;
        // Centres the row. Example: radius 12, so spacing 36; 5 dots on a 1080 px view give (1080
        // - 144) / 2 = 468, so centres fall at 468, 504, 540, 576 and 612.
        float start = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Only the dot at currentPage is filled; the others are outlined.
            canvas.drawCircle(start + spacing * i, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress is only forwarded, because the dots change only on selection.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Triggers a redraw so the filled dot moves, then passes the event on.
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
