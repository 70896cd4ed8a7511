/*
 * On each scroll event, checks whether the end of the list is visible and, if so, asks the
 * fragment for more courses.
 */
package app.syvevan;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of courses once the list is scrolled to its end, unless a page is still
 * loading (its spinner shows) or the last page has come.
 */
public final class CourseListScrollListener extends RecyclerView.OnScrollListener {
    public final SyveVanFragment fragment;

    public CourseListScrollListener(SyveVanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes the RecyclerView uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // dy > 0 limits this to downward scrolls, so layout passes (dy 0) and upward scrolls load
        // nothing. Example: with 20 items, last visible position 19 >= 19 starts loading.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1
                && !fragment.endReached && fragment.circleProgress.getVisibility() != View.VISIBLE) {
            fragment.loadCourses(true);
        }
    }
}
