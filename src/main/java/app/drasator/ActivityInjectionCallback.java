package app.drasator;

import lifecycle.ActivityCallback;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.base.activity.Hilt_BaseActivity;

/**
 * Activity callback that runs injection once the activity becomes available.
 */
public final class ActivityInjectionCallback implements ActivityCallback{
    public final Hilt_BaseActivity activity;

    public ActivityInjectionCallback(Hilt_BaseActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onAvailable(){
        // Injects the activity only once
        if(!activity.injected){
            // Set before injecting so a repeated onAvailable call cannot inject twice.
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent())
                    .inject((BaseActivity)activity);
        }
    }
}
