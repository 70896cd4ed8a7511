/*
 * Computes a device fingerprint once per process. It gathers build identifiers, carrier codes from
 * the configuration, sorted enabled input method IDs, locales, date and time formats, and a set of
 * system and secure settings. It joins them with a separator, hashes the UTF-8 text with SHA-256
 * and stores the URL-safe Base64 form in a shared builder. Later calls return the cached text, so
 * settings changed after the first call do not alter the result.
 */
package app.deviceinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder;

import deviceinfo.DeviceInfoProvider;

/**
 * Builds a fingerprint from device, configuration and settings details.
 */
@Deprecated
public final class ConfigLoader {
    /**
     * Empty means not yet computed, and the builder also serves as the lock; a 32-byte digest
     * encodes to 43 unpadded characters, within the capacity of 44.
     */
    public static final StringBuilder cachedFingerprint = new StringBuilder(44); // SHA-256 result => Base64

    /**
     * Returns the fingerprint, computing and caching it on first use.
     */
    @Deprecated
    public static String getFingerprint() {
        // Locking makes the empty check and the fill one step, so concurrent first callers compute
        // the value only once.
        synchronized (cachedFingerprint) {
            if (cachedFingerprint.length() == 0) {
                DeviceInfoProvider provider = DeviceInfoProvider.instance;
                Context context = ApplicationHolder.application;

                ContentResolver cr = context.getContentResolver();
                Configuration config = context.getResources().getConfiguration();

                // Sorting with a root-locale collator makes the joined IDs independent of the
                // order the manager lists them in, and IDs the collator treats as equal are kept
                // once.
                TreeSet<String> inputMethodIds = new TreeSet<>(Collator.getInstance(Locale.ROOT));
                InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    List<InputMethodInfo> inputMethods = inputMethodManager.getEnabledInputMethodList();
                    if (inputMethods != null) {
                        for (InputMethodInfo inputMethod : inputMethods) {
                            inputMethodIds.add(inputMethod.getId());
                        }
                    }
                }
                // Each item is appended as text, so a setting that returns null contributes the
                // word null rather than being skipped; the order of items is part of the hash
                // input, so reordering or adding items changes every fingerprint.
                String details = join("\n===\n", Arrays.asList(Build.BOARD, Build.BRAND, Build.DEVICE,
                        Build.HARDWARE, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT,
                        Integer.toString(config.mcc), Integer.toString(config.mnc),
                        join("\n", inputMethodIds),
                        join("\n", Arrays.asList(android.os.LocaleList.getDefault()
                                .toLanguageTags().split(","))),
                        Boolean.toString(DateFormat.is24HourFormat(context)),
                        DateFormat.getLongDateFormat(context).toString(),
                        DateFormat.getTimeFormat(context).toString(),
                        Settings.System.getString(provider.context.getContentResolver(), "auto_time"),
                        Settings.System.getString(provider.context.getContentResolver(), "auto_time_zone"),
                        provider.getTextDirection(),
                        Float.toString(config.fontScale),
                        Settings.System.getString(cr, "show_password"),
                        Settings.System.getString(cr, "screen_brightness_mode"),

                        Settings.System.getString(cr, "screen_off_timeout"),
                        Settings.Secure.getString(cr, "tts_default_pitch"),
                        Settings.Secure.getString(cr, "tts_default_rate"),
                        Settings.Secure.getString(cr, "tts_default_synth"),
                        Settings.Secure.getString(cr, "location_mode")
                ));
                try {
                    MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                    byte[] digest = sha256.digest(details.getBytes(Charset.forName("UTF-8")));

                    cachedFingerprint.setLength(0x0);
                    cachedFingerprint.append(Base64.encodeToString(digest, Base64.URL_SAFE |
                            Base64.NO_PADDING | Base64.NO_WRAP));
                } catch (NoSuchAlgorithmException e) {
                    // Nothing was cached, so a later call tries again.
                    throw new RuntimeException("SHA-256 not available!");
                }
            }
        }
        return cachedFingerprint.toString();
    }

    // Joins the items, putting the delimiter between them
    public static String join(String delimiter, Collection<String> list) {
        // An empty collection yields an empty string; for example the items a, b and c with
        // delimiter ; give a;b;c, with no delimiter at either end.
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String item : list) {
            if (!first) builder.append(delimiter);
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }
}
