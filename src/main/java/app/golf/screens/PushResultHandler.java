/*
 * Bundles four result handlers for push notification work, with kind choosing both the handler and
 * the type component is cast to. Kind 0 continues the logout after a failed push unregistration.
 * Kind 1 ends HomeFragment's unread-count check. Kind 2 fills NotificationActivity's list. Any
 * other kind turns notifications off in AppPreferences after a failed push registration.
 */
package app.golf.screens;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.common.ListFilter;
import kotlin.jvm.functions.Function1;
import app.location.AppPreferences;
import timber.log.Timber;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationAdapter;

/**
 * Multiplexer for result handlers from tasks related to the push notification system.
 */
public final class PushResultHandler implements Function1 {

    /**
     * component must match the chosen branch: AppSettingsFragment for 0, HomeFragment for 1,
     * NotificationActivity for 2 and Context otherwise. input must be an Exception, except for 2,
     * which takes a List.
     */
    public final int kind;
    public final Object component;

    public PushResultHandler(int kind, Object component) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0 -> {
                Exception e = (Exception) input;
                AppSettingsFragment asf = (AppSettingsFragment) component;
                Timber.tag("PushManager").w(e, "Error UnRegister PNP");
                Timber.tag("[c]").e(e, "Unregister PNP failed before start SDK logout");
                // The logout still continues after the error, passing true, where
                // PnpUnregisterTask passes false on success.
                asf.resetPushThenLogout(true);
                return null;
            }
            case 1 -> {
                Exception e = (Exception) input;
                HomeFragment home = (HomeFragment) component;
                Timber.tag("PushManager").e(e, "Error get UnreadCount");
                // Clears the in-progress flag, then asks the home screen to refresh.
                home.notificationChecking = false;
                home.refreshIfAttached();
                return null;
            }
            case 2 -> {
                List list = (List) input;
                NotificationActivity notificationActivity = (NotificationActivity) component;
                notificationActivity.showProgress(false);
                // Example: if filtering leaves 0 items, the empty label is shown and the list
                // hidden; with 3 items, the adapter's items are replaced and redrawn.
                ArrayList filteredList = ListFilter.filter(list, ListFilter.DEFAULT_FILTER);

                if (filteredList.size() > 0) {
                    notificationActivity.noNotificationsLabel.setVisibility(View.GONE);
                    notificationActivity.likersList.setVisibility(View.VISIBLE);
                    NotificationAdapter adapter = notificationActivity.adapter;
                    adapter.items = filteredList;
                    adapter.notifyDataSetChanged();
                } else {
                    notificationActivity.noNotificationsLabel.setVisibility(View.VISIBLE);
                    notificationActivity.likersList.setVisibility(View.GONE);
                }
                return null;
            }
            default -> {
                Exception e = (Exception) input;
                Context context = (Context) component;
                Timber.tag("PushManager").w(e, "PushManager failed to register PNP");
                // Sets the stored notification setting to off once registration has failed.
                AppPreferences.getInstance(context).setNotificationsEnabled(false);
                return null;
            }
        }
    }
}
