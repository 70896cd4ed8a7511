/*
 * Volley success listener for the barcode-number request, bound to one CardStatus. A successful
 * response updates the status fields, persists them encrypted under the SHA-256 hex of the barcode
 * id, and then refreshes the BarcodeFragment reached through the status listener's weak fragment
 * reference. Any other response is passed as a result-detail code to that listener's onError. The
 * status listener must be a BarcodeFragment.BarcodeErrorListener, or the casts throw
 * ClassCastException.
 */
package barcode2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.Arrays;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.sdtd.pointcard.sdk.BarcodeFragment;

import com.android.volley.Response;

import app.campaigns.PointCardPrefs;
import app.util.EncryptedPrefsCache;

public final class CardRequest implements Response.Listener {

    public final CardStatus store;

    public CardRequest(final CardStatus store) {
        this.store = store;
    }

    @Override
    public final void onResponse(final Object o) {
        final OTBNumberInfo res = (OTBNumberInfo) o;

        // A response counts only when the status value is exactly "SUCCESS" and a barcode number
        // is present; a null response falls through to the error branch with a null code.
        final boolean valid = res != null &&
                res.getResultStatus() != null &&
                "SUCCESS".equals(res.getResultStatus().getValue()) &&
                res.getBarcodeNumber() != null;
        if (valid) {
            final String barcodeNumber = res.getBarcodeNumber();
            store.barcodeNumber = barcodeNumber;
            final String renewAfter = res.getRenewAfter();
            // Renew time stays 0 when the field is empty or cannot be parsed with
            // CardStatus.dateFormat.
            long renewTime = 0L;
            if (!TextUtils.isEmpty(renewAfter)) {
                try {
                    renewTime = CardStatus.dateFormat.parse(renewAfter).getTime();
                } catch (ParseException e) {
                    // an unparsable date counts as 0
                }
            }
            store.renewTime = renewTime;
            // Only a value of exactly 1 marks points usable; 0 or any other number means unusable.
            final boolean pointsUsable = res.getPointsUsable() == 1;
            store.pointsUsable = pointsUsable;

            // persist the entry encrypted, keyed by the hashed barcode id
            final String json = new Gson().toJson(Arrays.asList(new String[]{
                    barcodeNumber, Long.toString(renewTime), Boolean.toString(pointsUsable), store.userName}));
            // The stored value is the encrypted barcode id and the encrypted JSON joined by "//",
            // the layout the CardStatus constructor splits when reading it back.
            final EncryptedPrefsCache secureStore = store.storage.secureStore;
            try {
                // Same key derivation as the lookup in the CardStatus constructor, so the next
                // load finds this entry.
                final String key = EncryptedPrefsCache.sha256Hex(store.barcodeId);
                final SharedPreferences prefs = secureStore.prefs;
                if (json == null) {
                    prefs.edit().remove(key).apply();
                } else {
                    prefs.edit().putString(key,
                            secureStore.encrypt(store.barcodeId) + "//" + secureStore.encrypt(json)).apply();
                }
            } catch (GeneralSecurityException e) {
                // the entry is simply not cached
            }

            final BarcodeFragment fragment =
                    ((BarcodeFragment.BarcodeErrorListener) store.listener).fragmentRef.get();
            if (fragment != null) {
                // The finished request is dropped from the fragment's pending set before the views
                // are redrawn.
                fragment.pendingRequests.remove(fragment.request);
                fragment.updateViews();
                fragment.updateViews();
                // Reads through SdkHolder.INSTANCE rather than this.store; they are the same
                // object only while the holder's weakly cached status is alive, otherwise a new
                // CardStatus is loaded from the entry just written.
                if (!SdkHolder.INSTANCE.getStore().pointsUsable) {
                    final Context context = fragment.getContext();
                    // The dismissed flag defaults to true, so the dialog shows unless this user's
                    // key has been stored as false.
                    if (context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                            .getBoolean(PointCardPrefs.getHashedUsername(context) + ".can_use_points_dismissed", true)) {
                        fragment.showPointsNotUsableDialog(true);
                    }
                }
                // When the fetch ran as a refresh, the host is asked to retry once and the flag is
                // reset so later responses do not repeat it.
                if (fragment.refreshing) {
                    fragment.host.onRetryRequested();
                    fragment.refreshing = false;
                }
            }
        } else {
            // Null when the response or its result detail is missing.
            final String resultDetail = res != null && res.getResultDetail() != null
                    ? res.getResultDetail().getValue()
                    : null;
            ((BarcodeFragment.BarcodeErrorListener) store.listener).
                    onError(resultDetail);
        }
    }
}
