/*
 * Injects a BaseActivity once its context becomes available. It casts the activity's generated
 * component to ActivityInjector, and the activity's injected flag keeps this to a single run.
 */
package app.drasator;

import androidx.activity.contextaware.OnContextAvailableListener;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.base.activity.Hilt_BaseActivity;

public final class ActivityInjectionCallback implements OnContextAvailableListener{
    public final Hilt_BaseActivity activity;

    public ActivityInjectionCallback(Hilt_BaseActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context){
        // Injects the activity only once
        if(!activity.injected){
            // The flag is set before inject is called, so a later callback does not retry an
            // inject that threw.
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent())
                    .inject((BaseActivity)activity);
        }
    }
}
