/*
 * Holds the EncryptedPrefsCache that CardStatus and CardRequest use for barcode entries, plus the
 * Gson list-of-strings type CardStatus reads them back with.
 */
package barcode2;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.List;

import app.util.EncryptedPrefsCache;
import com.google.gson.reflect.TypeToken;

public final class BarcodeStorage {

    public static final Type listType = new TypeToken<List<String>>() {}.getType();
    public final EncryptedPrefsCache secureStore;

    public BarcodeStorage(final Context context) {
        this.secureStore = new EncryptedPrefsCache(context);
    }

}
