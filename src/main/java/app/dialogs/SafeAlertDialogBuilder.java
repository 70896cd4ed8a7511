/*
 * Gates show() on the state of the context and applies a fixed outside-touch setting to every
 * dialog it shows.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import jp.co.valvilio.golf.playersapp.utils.RakUtils;

/**
 * Alert builder that shows nothing once its activity is destroyed or finishing.
 */
public final class SafeAlertDialogBuilder extends AlertDialog.Builder {

    public final Context context;
    public final boolean cancelOnTouchOutside;

    public SafeAlertDialogBuilder(Context context) {
        super(context);
        this.context = context;
        this.cancelOnTouchOutside = false;
    }

    @Override
    public final AlertDialog show() {
        if (this.context != null) {
            if (!RakUtils.isContextDestroyed(this.context) && !((Activity) this.context).isFinishing()) {

                AlertDialog dialog = super.show();
                dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
                return dialog;
            }
        }
        return null;
    }
}
