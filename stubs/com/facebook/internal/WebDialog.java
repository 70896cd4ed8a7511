// Stand-in for the Facebook SDK (com.facebook.internal.WebDialog): a plain dialog that loads no page; its close button cancels it.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }
}
