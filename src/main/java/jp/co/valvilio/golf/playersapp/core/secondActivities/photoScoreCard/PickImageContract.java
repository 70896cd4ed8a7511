/*
 * Turns a MIME type into a picker intent: the superclass intent is built but dropped, and a bare
 * ACTION_PICK intent carrying only that type is returned instead.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import androidx.activity.result.contract.ActivityResultContracts;

public final class PickImageContract extends ActivityResultContracts.GetContent {
    @Override
    public final Intent createIntent(android.content.Context context, String o) {
        String type = (String) o;
        super.createIntent(context, type);
        return new Intent().setType(type).setAction("android.intent.action.PICK");
    }
}
