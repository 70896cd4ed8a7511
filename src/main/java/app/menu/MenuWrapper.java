package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import menu.MenuCallback;

import androidx.collection.SimpleArrayMap;

/**
 * Holds either lazily built wrapper caches, when constructed with a Context, or preallocated
 * arrays, when constructed with a count. The two forms share the same fields.
 */
public abstract class MenuWrapper {
    /**
     * Wrapper cache for menu items, or a float array when built with a count.
     */
    public Object menuItemMap;

    /**
     * Wrapper cache for sub-menus, or an int array when built with a count.
     */
    public Object subMenuMap;

    public Object context;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached wrapper for a support sub-menu, creating it on first use.
     * Any other sub-menu is returned unchanged.
     *
     * @param subMenu A SubMenu
     * @return The wrapper for the sub-menu, or the sub-menu itself
     */
    public final SubMenu getSubMenuWrapper(final SubMenu subMenu) {
        // Only this implementation type is wrapped and cached. Any other sub-menu passes through
        // unchanged.
        if (subMenu instanceof periodSelectedLabel.SubMenuImpl) {
            final periodSelectedLabel.SubMenuImpl realItem = (periodSelectedLabel.SubMenuImpl) subMenu;
            // The cache is created on first use. This path assumes the object was built with a
            // Context, not the array form.
            if (subMenuMap == null) {
                subMenuMap = new SimpleArrayMap<periodSelectedLabel.SubMenuImpl, SubMenuWrapper>();
            }
            SubMenu subMenuWrapper = (SubMenu) ((SimpleArrayMap<periodSelectedLabel.SubMenuImpl, SubMenu>) subMenuMap)
                    .getOrDefault(realItem, null);
            // Repeated calls with the same sub-menu return the same wrapper, keeping wrapper
            // identity stable.
            if (subMenuWrapper == null) {
                subMenuWrapper = new SubMenuWrapper((Context) context, realItem);
                ((SimpleArrayMap<periodSelectedLabel.SubMenuImpl, SubMenu>) subMenuMap).put(realItem, subMenuWrapper);
            }
            return subMenuWrapper;
        }
        return subMenu;
    }

    public final MenuItem getMenuItemWrapper(final MenuItem item) {
        // Same caching rule as for sub-menus, keyed by the underlying item.
        if (item instanceof periodSelectedLabel.MenuItemImpl) {
            final periodSelectedLabel.MenuItemImpl realItem = (periodSelectedLabel.MenuItemImpl) item;
            if (menuItemMap == null) {
                menuItemMap = new SimpleArrayMap<periodSelectedLabel.MenuItemImpl, MenuItemWrapper>();
            }
            MenuItem menuItemWrapper = (MenuItem) ((SimpleArrayMap<periodSelectedLabel.MenuItemImpl, MenuItem>) menuItemMap)
                    .getOrDefault(realItem, null);
            if (menuItemWrapper == null) {
                menuItemWrapper = new MenuItemWrapper((Context) context, realItem);
                ((SimpleArrayMap<periodSelectedLabel.MenuItemImpl, MenuItem>) menuItemMap).put(realItem, menuItemWrapper);
            }
            return menuItemWrapper;
        }
        return item;
    }

    /**
     * Array-backed form: holds two floats and one int per entry.
     */
    public MenuWrapper(int count) {
        // Two floats per entry, for example count 3 gives 6 floats and 3 ints. A negative count
        // throws.
        menuItemMap = new float[count * 2];
        subMenuMap = new int[count];
    }

    public abstract void onMenuAttached(MenuCallback view);

    public abstract void onMenuDetached();

    public abstract void onMenuItemSelected();

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onDestroy();
}
