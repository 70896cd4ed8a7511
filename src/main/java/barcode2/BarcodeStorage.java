package barcode2;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.List;

import app.util.EncryptedPrefsCache;
import yb.a_2;

public final class BarcodeStorage {

    /**
     * Type of List<String>, passed to Gson when CardStatus parses the cached entry.
     */
    public static final Type listType = new a_2<List<String>>() {}.b;
    public final EncryptedPrefsCache secureStore;

    public BarcodeStorage(final Context context) {
        this.secureStore = new EncryptedPrefsCache(context);
    }

}
