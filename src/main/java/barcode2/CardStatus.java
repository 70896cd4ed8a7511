/*
 * In-memory barcode state for the current user, loaded from the encrypted cache when constructed.
 * The constructor needs the barcode id that saveBarcodeId stores in the package-named preferences,
 * and throws IllegalStateException without it. It then decrypts the entry stored under the SHA-256
 * hex of that id and parses it as a four-element string list; a missing, undecryptable or
 * malformed entry leaves the fields at their defaults. CardRequest later overwrites both the
 * fields and the stored entry, and clear2 wipes them.
 */
package barcode2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import app.util.EncryptedPrefsCache;

public final class CardStatus {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN);

    /**
     * Set by the owning screen; CardRequest and CardResponder cast it to
     * BarcodeFragment.BarcodeErrorListener.
     */
    public StatusErrorListener listener;

    public final BarcodeStorage storage;
    public final String userName;
    public final String barcodeId;
    public String barcodeNumber;
    public long renewTime;
    public boolean pointsUsable;

    public CardStatus(final Context context, final String appId, final String defaultAppId) {
        this.storage = new BarcodeStorage(context);
        // Falls back to the default id when appId is null; this name is what CardRequest writes
        // into the cache entry.
        this.userName = appId != null ? appId : defaultAppId;
        final SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // A missing key reads as the empty default, so missing and empty ids are both rejected.
        if (sp.getString("rpc.barcode.id", "").isEmpty()) {
            throw new IllegalStateException("Hashed Username is not set yet.");
        }
        barcodeId = sp.getString("rpc.barcode.id", "");

        final EncryptedPrefsCache secureStore = storage.secureStore;
        BarcodeCacheEntry entry = null;
        String json;
        try {
            final String key = EncryptedPrefsCache.sha256Hex(barcodeId);
            final String stored = secureStore.prefs.getString(key, null);
            if (stored != null) {
                // The stored value is "encrypted id//encrypted json", so element 1 is the
                // encrypted JSON; the id part is not compared here.
                json = secureStore.decrypt(stored.split("//")[1]);
            } else {
                json = null;
            }
        } catch (GeneralSecurityException e) {
            json = null;
        }

        if (json != null) {
            try {
                // Elements are read in the order CardRequest writes them; a short list throws
                // NoSuchElementException and a non-numeric renew time throws
                // NumberFormatException, both swallowed below.
                final ListIterator<?> iterator =
                        ((List<?>) new Gson().fromJson(json, BarcodeStorage.listType)).listIterator();
                final String cachedNumber = (String) iterator.next();
                final long cachedRenewTime = Long.valueOf((String) iterator.next());
                final boolean cachedPointsUsable = Boolean.valueOf((String) iterator.next());
                final String cachedUserName = (String) iterator.next();
                entry = new BarcodeCacheEntry(cachedNumber, cachedRenewTime, cachedPointsUsable, cachedUserName);
            } catch (Exception e) {
                // a malformed cache entry is ignored
            }
        }

        if (entry != null) {
            if (!TextUtils.equals(appId, defaultAppId)) {
                TextUtils.equals(entry.userName, userName);
            }
            barcodeNumber = entry.barcodeNumber;
            renewTime = entry.renewTime;
            pointsUsable = entry.pointsUsable;
        }
    }

    public final void clear2() {
        // Clears every key in the encrypted preferences, not only this user's entry, and resets
        // the in-memory fields to their defaults.
        storage.secureStore.prefs.edit().clear().apply();
        barcodeNumber = null;
        renewTime = 0L;
        pointsUsable = false;
    }

    public interface StatusErrorListener {
        void onError(String code);
    }

}
