package app.wearable;

import android.content.Context;

import app.wearable.api.WearableClientBase;

import util.ViewFinder;

public final class WearableClient extends WearableClientBase {
    public WearableClient(Context context, com.google.android.gms.common.api.GoogleApi.Settings settings) {
        super(context, settings);
        // The instance is not kept; only its construction is needed.
        new ViewFinder();
    }
}
