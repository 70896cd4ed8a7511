// Stand-in for MPAndroidChart (com.github.mikephil.charting.listener.ChartTouchListener): turns touches on a chart into highlights, drags, zooms and gesture callbacks.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * The library's enum also has X_ZOOM, Y_ZOOM and ROTATE.
     */
    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected ChartGesture mLastGesture = ChartGesture.NONE;
    protected final LineChart mChart;
    protected final GestureDetector mGestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private MotionEvent currentEvent;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(chart.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mChart.isScaleEnabled()) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                mLastGesture = ChartGesture.PINCH_ZOOM;
                // Both axes always zoom by the same factor; the library checks x and y scaling
                // apart and zooms only the enabled ones.
                mChart.getViewPortHandler().zoom(factor, factor, detector.getFocusX(), detector.getFocusY());
                OnChartGestureListener listener = mChart.getOnChartGestureListener();
                if (listener != null) {
                    listener.onChartScale(currentEvent, factor, factor);
                }
                mChart.invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        currentEvent = event;
        mGestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onChartGestureStart(event, mLastGesture);
                }
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    break;
                }
                if (!dragging && mChart.isDragEnabled()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    mLastGesture = ChartGesture.DRAG;
                    ViewParent parent = mChart.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    float dX = event.getX() - lastX;
                    float dY = event.getY() - lastY;
                    // Only the x scale decides between panning and highlighting, with no per-axis
                    // drag or highlight-per-drag check as the library's listener makes.
                    if (mChart.getViewPortHandler().getScaleX() > 1f) {
                        // Zoomed in: the drag moves the content.
                        mChart.getViewPortHandler().translate(dX, dY);
                        if (listener != null) {
                            listener.onChartTranslate(event, dX, dY);
                        }
                        mChart.invalidate();
                    } else {
                        // Not zoomed: the highlight follows the finger.
                        Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h != null && !h.equalTo(lastHighlighted())) {
                            mChart.highlightValue(h, true);
                        }
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onChartGestureEnd(event, mLastGesture);
                }
                mLastGesture = ChartGesture.NONE;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private Highlight lastHighlighted() {
        Highlight[] highlighted = mChart.getHighlighted();
        return highlighted != null && highlighted.length > 0 ? highlighted[0] : null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        // Tapping the highlighted entry again clears the highlight.
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        if (h == null || h.equalTo(lastHighlighted())) {
            mChart.highlightValue(null, true);
        } else {
            mChart.highlightValue(h, true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled()) {
            // Zooms both axes whenever the setting is on; the library zooms only the axes with
            // scaling enabled, and only when the chart has entries.
            mChart.getViewPortHandler().zoom(1.4f, 1.4f, e.getX(), e.getY());
            if (listener != null) {
                listener.onChartScale(e, 1.4f, 1.4f);
            }
            mChart.invalidate();
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
