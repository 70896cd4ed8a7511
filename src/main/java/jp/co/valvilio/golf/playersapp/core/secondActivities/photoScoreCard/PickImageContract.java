package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import d.b_2;

public final class PickImageContract extends b_2 {
    @Override
    public final Intent a(ComponentActivity context, Object o) {
        String type = (String) o;
        super.d(context, type);
        // Uses the plain ACTION_PICK action with only a type set and no data URI.
        return new Intent().setType(type).setAction("android.intent.action.PICK");
    }
}
