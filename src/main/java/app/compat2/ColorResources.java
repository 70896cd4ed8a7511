/*
 * Static helpers built on Context, chiefly a cached ColorStateList loader. loadColorStateList
 * checks a shared cache keyed by Resources and Theme under a lock, parses XML on a miss, stores
 * the parse result, and falls back to a framework loader otherwise. The nested classes forward
 * their calls straight to the matching Context methods.
 */
package app.compat2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import resources.ColorStateListParser;
import resources.ResourcesHelper;

import java.io.File;
import java.util.WeakHashMap;

/**
 * Helper for accessing features in {@link Context}.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public class ColorResources {
    public static final Object lockA = new Object();
    public static final Object lockB = new Object();

    /**
     * A null permission throws NullPointerException before Context is called; the check uses this
     * process's pid and uid and returns the Context result code.
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static ColorStateList loadColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesHelper.ThemeKey key = new ResourcesHelper.ThemeKey(resources, theme);
        ColorStateList colorStateList = null;
        Object object = ResourcesHelper.colorCacheLock;
        synchronized (object) {
            // The lock covers only the lookup; parsing below runs unlocked, so two threads may
            // both parse the same id.
            SparseArray<ResourcesHelper.ColorEntry> sparseArray = ResourcesHelper.colorCache.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                ResourcesHelper.ColorEntry entry = sparseArray.get(id);
                if (entry != null) {
                    // A cached entry is used only if its configuration equals the current one and
                    // its theme hash matches the current theme, or is 0 for a null theme;
                    // otherwise it is removed so it gets reloaded.
                    if (entry.configuration.equals(resources.getConfiguration()) && ((theme == null && entry.themeHash == 0) || (theme != null && entry.themeHash == theme.hashCode()))) {
                        colorStateList = entry.value;
                    } else {
                        sparseArray.remove(id);
                    }
                }
            }
        }


        if (colorStateList == null) {
            // A per-thread TypedValue is reused across calls to avoid allocating one each time.
            ThreadLocal<TypedValue> threadLocal = ResourcesHelper.typedValueCache;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // resolveRefs true follows resource references to the final value before the type is
            // examined.
            resources.getValue(id, typedValue, true);
            int type = typedValue.type;
            // Color int values are resolved by the framework, not inflated from XML
            boolean isColorInt = type >= 28 && type <= 31;
            if (!isColorInt) {
                XmlResourceParser xml = resources.getXml(id);
                try {
                    colorStateList = ColorStateListParser.parse(resources, xml, theme);
                } catch (Exception e) {
                    // A parse failure is logged and leaves colorStateList null, which sends the
                    // request to the fallback loader.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (colorStateList != null) {
                synchronized (object) {
                    WeakHashMap<ResourcesHelper.ThemeKey, SparseArray<ResourcesHelper.ColorEntry>> map = ResourcesHelper.colorCache;
                    SparseArray<ResourcesHelper.ColorEntry> sparseArray = map.get(key);
                    if (sparseArray == null) {
                        sparseArray = new SparseArray<>();
                        map.put(key, sparseArray);
                    }
                    // The entry records the current configuration and theme so the check above can
                    // detect a stale entry later.
                    sparseArray.append(id, new ResourcesHelper.ColorEntry(colorStateList, key.resources.getConfiguration(), theme));
                }
            } else {
                // Fallback results are not added to the cache, so color ints go to the fallback
                // loader on every call.
                colorStateList = ResourcesHelper.ColorLoader.getColorStateList(resources, id, theme);
            }
        }
        return colorStateList;
    }

    /**
     * Forwards directly to Context with no API-level checks.
     */
    public static final class ColorCompat {
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }

        public static <T> T getSystemService(Context context,
                                      Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public static String getSystemServiceName(Context context,
                                           Class<?> serviceClass) {
            return context.getSystemServiceName(serviceClass);
        }
    }

    /**
     * Drawable and directory lookups, each a direct Context call.
     */
    public static final class DrawableResolver {
        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

        public static File getCodeCacheDirectory(Context context) {
            return context.getCodeCacheDir();
        }

        public static File getNoBackupFilesDirectory(Context context) {
            return context.getNoBackupFilesDir();
        }
    }

    /**
     * Direct Context calls for the data directory and device-protected storage.
     */
    public static final class DeviceStorageCompat {
        public static File getDataDirectory(Context context) {
            return context.getDataDir();
        }

        public static Context getDeviceProtectedContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }

        public static boolean isDeviceProtectedStorage(Context context) {
            return context.isDeviceProtectedStorage();
        }
    }

    /**
     * Each method returns the Context's per-volume directory array unchanged.
     */
    public static final class ExternalDirsCompat {
        public static File[] getExternalCacheDirs(Context context) {
            return context.getExternalCacheDirs();
        }

        public static File[] getExternalFilesDirs(Context context, String type) {
            return context.getExternalFilesDirs(type);
        }

        public static File[] getObbDirs(Context context) {
            return context.getObbDirs();
        }
    }

    /**
     * options is passed through as given, including null.
     */
    public static final class ActivityStartCompat {
        public static void startActivities(Context context, Intent[] intents, Bundle options) {
            context.startActivities(intents, options);
        }

        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }

    public static final class ForegroundServiceCompat {
        public static ComponentName startForegroundService(Context context, Intent service) {
            // Returns whatever the Context reports for the started service.
            return context.startForegroundService(service);
        }
    }
}
