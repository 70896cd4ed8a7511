package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * Contract that turns a MIME type string into an ACTION_PICK intent.
 */
public final class PickImageContract extends androidx.activity.result.contract.ActivityResultContracts.GetContent {
    // Builds a pick intent for the given MIME type
    @Override
    public final Intent createIntent(android.content.Context context, String input) {
        String type = (String) input;
        // The parent method is called first, with the same context and type.
        super.createIntent(context, type);
        return new Intent()
                .setType(type)
                .setAction(Intent.ACTION_PICK);
    }
}
