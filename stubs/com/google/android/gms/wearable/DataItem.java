// Stand-in for Wear OS (com.google.android.gms.wearable.DataItem): a data item of the watch link, a path and its bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();

    byte[] getData();
}
