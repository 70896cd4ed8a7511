/*
 * Clears the shared RakUtils.gpsDialogShown flag whenever a dialog using this listener is
 * dismissed.
 */
package app.common;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener{

	@Override
	public final void onDismiss(DialogInterface dialog) {
		RakUtils.gpsDialogShown = false;
		
	}

}
