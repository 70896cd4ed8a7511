// Stand-in for androidx.viewpager2 (FragmentStateAdapter): one fragment per page, created by createFragment and added (tag "f" + item id) into the page's container once it is on screen.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, only the activity constructor exists, and no maximum lifecycle is set, so
 * page fragments off the current item are not held below resumed.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    final FragmentManager mFragmentManager;
    final Map<Long, Fragment> mFragments = new HashMap<>();
    final Map<Long, Integer> mItemIdToViewHolder = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = holder.getItemId();
        int viewHolderId = holder.getContainer().getId();
        Long boundItemId = itemForViewHolder(viewHolderId);
        if (boundItemId != null && boundItemId != itemId) {
            removeFragment(boundItemId);
        }
        mItemIdToViewHolder.put(itemId, viewHolderId);
        if (!mFragments.containsKey(itemId)) {
            mFragments.put(itemId, createFragment(position));
        }
        if (holder.getContainer().isAttachedToWindow()) {
            placeFragmentInViewHolder(holder);
        }
        gcFragments();
    }

    private Long itemForViewHolder(int viewHolderId) {
        for (Map.Entry<Long, Integer> entry : mItemIdToViewHolder.entrySet()) {
            if (entry.getValue() == viewHolderId) {
                return entry.getKey();
            }
        }
        return null;
    }

    // Fragments of items that the adapter no longer holds are removed.
    private void gcFragments() {
        for (Long itemId : new HashMap<>(mFragments).keySet()) {
            if (!containsItem(itemId)) {
                removeFragment(itemId);
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(FragmentViewHolder holder) {
        placeFragmentInViewHolder(holder);
        gcFragments();
    }

    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        Long boundItemId = itemForViewHolder(holder.getContainer().getId());
        if (boundItemId != null) {
            removeFragment(boundItemId);
            mItemIdToViewHolder.remove(boundItemId);
        }
    }

    void placeFragmentInViewHolder(FragmentViewHolder holder) {
        Fragment fragment = mFragments.get(holder.getItemId());
        if (fragment == null) {
            return;
        }
        FrameLayout container = holder.getContainer();
        View view = fragment.getView();
        if (fragment.isAdded() && view != null) {
            if (view.getParent() != container) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.removeAllViews();
                container.addView(view);
            }
            return;
        }
        // While state is saved the fragment is simply not added; the library instead waits and
        // adds it once the lifecycle allows.
        if (!fragment.isAdded() && !mFragmentManager.isStateSaved()) {
            mFragmentManager.beginTransaction()
                    .add(container.getId(), fragment, "f" + holder.getItemId())
                    .commitNow();
        }
    }

    private void removeFragment(long itemId) {
        // Unlike the library, no saved instance state is kept, so a page that comes back gets a
        // fresh fragment from createFragment.
        Fragment fragment = mFragments.remove(itemId);
        if (fragment == null) {
            return;
        }
        if (fragment.getView() != null && fragment.getView().getParent() != null) {
            ((ViewGroup) fragment.getView().getParent()).removeView(fragment.getView());
        }
        if (fragment.isAdded() && !mFragmentManager.isStateSaved()) {
            mFragmentManager.beginTransaction().remove(fragment).commitNow();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

}
