/*
 * Supplies device details through a text direction lookup that can be replaced. The base class
 * reads the direction from the default locale, and the nested subclass reads it from the app's
 * current configuration. The single static instance is assigned once, when the process starts.
 */
package deviceinfo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Reads device details for the device fingerprint; set up once when the process starts.
 */
public class DeviceInfoProvider {

    public static DeviceInfoProvider instance;

    public final Context context;

    public DeviceInfoProvider(Application application) {
        // Keeps the Application itself, so the context outlives any activity.
        this.context = application;
    }

    /**
     * The text direction of the default locale, "rtl" or "ltr".
     */
    public String getTextDirection() {
        // An Arabic or Hebrew default locale gives "rtl"; every other left-to-right locale gives
        // "ltr".
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";
    }

    /**
     * Reads the text direction from the current configuration.
     */
    public static class ModernDeviceInfoProvider extends DeviceInfoProvider {

        public ModernDeviceInfoProvider(Application application) {
            super(application);
        }

        @Override
        public String getTextDirection() {
            return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";
        }
    }
}
