/*
 * A horizontal strip of equally wide TextView tabs, rebuilt from a ViewPager's adapter by
 * setupWithViewPager. Selection goes to one PagerTabListener: Tab.select and the pager's page
 * changes both end in onTabSelected, whose default moves the pager. The listener should be set
 * before setup, because the reset notice is sent only at the end of setup.
 */
package jp.co.valvilio.pointpartner.sms_auth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The step markers over the SMS authentication pages: one tab per page of the pager, in a strip
 * that is this view's first child.
 */
public class SmsAuthTabLayout extends HorizontalScrollView {
    /**
     * The single child of this scroll view. All tab views live here, in page order.
     */
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Null until setOnTabSelectedListener is called; every notice checks for null first.
     */
    private PagerTabListener listener;

    public SmsAuthTabLayout(Context context) {
        this(context, null);
    }

    public SmsAuthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the view's width when the tabs are narrower, so the weighted tabs
        // share the full width.
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per page of {@code viewPager}, titled with the page titles. */
    public void setupWithViewPager(ViewPager viewPager) {
        // Clearing both the views and the list first means a repeat call rebuilds the tabs instead
        // of appending to them.
        strip.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter yields zero tabs rather than a null dereference.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(adapter.getPageTitle(i));
            // Width 0 with weight 1 gives each tab an equal share; for example, 3 tabs on a 360 px
            // strip are 120 px each.
            strip.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(new Tab(this, i, view));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so such a page change is
                // dropped.
                Tab tab = getTabAt(position);
                if (tab != null && listener != null) {
                    listener.onTabSelected(tab);
                }
            }
        });
        // Tells the listener the tabs were rebuilt, so it can restyle them from scratch.
        if (listener != null) {
            listener.onTabReset();
        }
    }

    public void setOnTabSelectedListener(PagerTabListener tabListener) {
        listener = tabListener;
    }

    public Tab getTabAt(int index) {
        // Bounds-checked lookup: -1, or any index equal to or past the tab count, gives null
        // instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** One step marker. */
    public static final class Tab {
        public final SmsAuthTabLayout parent;
        public final int position;
        public final TextView view;

        Tab(SmsAuthTabLayout parent, int position, TextView view) {
            this.parent = parent;
            this.position = position;
            this.view = view;
        }

        /** Marks this tab as the current step. */
        public void select() {
            // With no listener set, select does nothing; the tab never changes pages by itself.
            if (parent.listener != null) {
                parent.listener.onTabSelected(this);
            }
        }
    }

    /** Follows the selected tab; by default it shows the tab's page. */
    public abstract static class PagerTabListener {
        public final ViewPager viewPager;

        public PagerTabListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public abstract void onTabReset();

        /**
         * Default reaction moves the pager to the tab's page. Subclasses that override it must
         * call this to keep that behaviour.
         */
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.position);
        }

        public abstract void updateTabStyles(Tab tab);
    }
}
