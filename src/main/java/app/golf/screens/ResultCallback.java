/*
 * Kotlin one-argument callback that handles a result in the way its action selects. Action 0
 * receives a HomeFragment and a list, toggles the notification dot and clears the fragment's
 * notificationChecking flag. Any other action receives a Context and a registration string, logs
 * the string and marks notifications enabled in AppPreferences. Both branches return null.
 */
package app.golf.screens;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.common.ListFilter;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import kotlin.jvm.functions.Function1;

public final class ResultCallback implements Function1 {

    public final int action;

    public final Object target;

    public ResultCallback(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                List list = (List) obj;
                int visible = HomeFragment.VISIBLE;
                homeFragment.getClass();
                ArrayList filtered = ListFilter.filter(list, ListFilter.DEFAULT_FILTER);
                // The dot is only touched while the fragment is attached and notifications are
                // enabled; otherwise it keeps its current state.
                if (homeFragment.isAdded() && homeFragment.preferenceHelper.areNotificationsEnabled()) {
                    boolean hasItems = filtered.size() > 0;
                    View view = homeFragment.notificationCircle;
                    if (view != null) {
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an empty filtered list
                        // hides the dot but keeps its layout space.
                        view.setVisibility(hasItems ? 0 : 4);
                    }
                }
                homeFragment.notificationChecking = false;
                homeFragment.refreshIfAttached();
                return null;
            default:
                Context context = (Context) this.target;
                String str = (String) obj;
                Double d = RakUtils.PI_APPROX;
                timber.log.Timber.tag("PushManager").d("PushManager successfully registered PNP:%s", str);
                AppPreferences.getInstance(context).setNotificationsEnabled(true);
                return null;
        }
    }
}
