// Stand-in for Material (NavigationBarView): a bar of menu items (from the menu attribute or inflateMenu) where one item is selected and a listener hears selections.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public abstract class NavigationBarView extends FrameLayout {

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout itemsView;
    private OnItemSelectedListener selectedListener;
    private int selectedItemId = View.NO_ID;

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The menu comes from a PopupMenu, so it has no item limit. Material's navigation bar menu
        // throws IllegalArgumentException once items pass its maximum, which is five for bottom
        // navigation.
        menu = new PopupMenu(context, this).getMenu();
        itemsView = new LinearLayout(context);
        itemsView.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    int menuRes = attrs.getAttributeResourceValue(i, 0);
                    if (menuRes != 0) {
                        inflateMenu(menuRes);
                    }
                }
            }
        }
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        if (selectedItemId == View.NO_ID && menu.size() > 0) {
            selectedItemId = menu.getItem(0).getItemId();
            menu.getItem(0).setChecked(true);
        }
        updateItemViews();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            performItemSelection(item);
        }
    }

    // Like the library: the selection sticks unless the listener answers false.
    private void performItemSelection(MenuItem item) {
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(menu.getItem(i) == item);
        }
        selectedItemId = item.getItemId();
        updateItemViews();
    }

    // One label per visible item, in menu order.
    private void updateItemViews() {
        itemsView.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setId(item.getItemId());
            label.setText(item.getTitle());
            label.setGravity(Gravity.CENTER);
            label.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            label.setSelected(item.getItemId() == selectedItemId);
            label.setEnabled(item.isEnabled());
            label.setOnClickListener(v -> performItemSelection(item));
            itemsView.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items hidden or shown through the menu since the last pass are brought up to date.
        int visible = 0;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                visible++;
            }
        }
        if (visible != itemsView.getChildCount()) {
            updateItemViews();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
