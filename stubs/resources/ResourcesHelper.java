// Stand-in for androidx.core's ResourcesCompat internals (color state list cache) under the names the code uses: the cache of inflated color state lists per resources and theme, its lock, a per-thread TypedValue and the framework loader.
package resources;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

public final class ResourcesHelper {
    public static final Object colorCacheLock = new Object();
    public static final WeakHashMap<ThemeKey, SparseArray<ColorEntry>> colorCache = new WeakHashMap<>(0);
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ResourcesHelper() {
    }

    /** The cache key: a resources object with the theme it was read under. */
    public static final class ThemeKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public ThemeKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ThemeKey)) {
                return false;
            }
            ThemeKey other = (ThemeKey) o;
            return resources.equals(other.resources) && Objects.equals(theme, other.theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    /** An inflated list with the configuration and theme hash it was inflated under. */
    public static final class ColorEntry {
        public final ColorStateList value;
        public final Configuration configuration;
        public final int themeHash;

        public ColorEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.value = value;
            this.configuration = configuration;
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }

    /** The framework's own loader. */
    public static final class ColorLoader {
        private ColorLoader() {
        }

        public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
            return resources.getColorStateList(id, theme);
        }
    }
}
