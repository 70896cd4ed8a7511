package app.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.n_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.c0_2;
import androidx.lifecycle.d0_2;

import app.common.LifecycleCallback;
import app.common.LifecycleFragment;
import app.dialogs.DialogUtils;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import h7.h_2;
import h7.j_2;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;

import api.connection.r_2;

import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.CapturedActionClickListener;
import ui.dialog.callbacks.ConfirmDialogClickListener;
import ui.listeners.DialogCancelListener;

/**
 * Builds the location client, settings client and a fixed request, and gets lifecycle callbacks
 * through a headless fragment.
 */
public final class LocationHelper implements LifecycleCallback {

    public final Activity activity;
    public final h_2 locationClient;
    public final j_2 settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationRequest locationRequest;
    public l7.a_2 locationCallback;
    public n_2 settingsDialog;

    public LocationHelper(@NonNull Activity activity) {
        // Attach a headless fragment so this helper receives lifecycle callbacks
        c0_2 fragmentManager = ((FragmentActivity) activity).x0();
        LifecycleFragment lifeCycleFragment = new LifecycleFragment();
        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(fragmentManager);
        // Tag "lifeCycle" names the fragment; each new helper adds another one to the same
        // activity.
        backStackRecord.c(0, lifeCycleFragment, "lifeCycle", 1);
        backStackRecord.g();
        // Set after commit; the fragment reads the callback only when lifecycle events arrive, so
        // order against the transaction is not relied on.
        lifeCycleFragment.callback = this;

        this.activity = activity;
        final int i = l7.b_2.a;
        this.locationClient = new h_2(activity);
        this.settingsClient = new j_2(activity);
        locationRequest = new LocationRequest();
        // Scales the fastest interval with the default interval only when it still holds its
        // default ratio, before the interval changes.
        if (locationRequest.v == locationRequest.u / 6)
            locationRequest.v = 166L;

        // Same idea for B: it follows u only while still equal to it.
        if (locationRequest.B == locationRequest.u)
            locationRequest.B = 1000L;
        // The interval is set to 1000 ms after those two checks, so they compare against the old
        // value.
        locationRequest.u = 1000L;

        // The fastest interval is then forced to 500 ms anyway.
        locationRequest.v = 500L;
        // Checks the value 100 before it is stored as t.
        x6.a_2.x(100);
        locationRequest.t = 100;

        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        // Always true here since the request was just built; the list holds exactly one request.
        if (locationRequest != null)
            locationRequestList.add(locationRequest);
        locationSettingsRequest = new LocationSettingsRequest(locationRequestList, false, false);
    }

    public static boolean isGpsEnabled(@NonNull Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Reads only the "gps" provider; network location does not count as enabled.
        return locationManager.isProviderEnabled("gps");
    }

    /**
     * The activity and fragment variants show the same strings but pass different listener pairs.
     */
    public static void showGpsDialogFromActivity(Activity activity) {
        DialogUtils.createDialog(activity, activity.getString(R.string.gps_disable_option_dialog_title),
                activity.getString(R.string.gps_disable_option_dialog_text), activity.getString(R.string.setting),
                activity.getString(R.string.cancel), null, new CapturedActionClickListener(9, activity),
                new DialogCancelListener(5), null).f();
    }

    public static void showGpsDialogFromFragment(Fragment fragment) {
        DialogUtils.createDialog(fragment.n(), fragment.s(R.string.gps_disable_option_dialog_title),
                fragment.s(R.string.gps_disable_option_dialog_text), fragment.s(R.string.setting),
                fragment.s(R.string.cancel), null, new ActionDialogClickListener(10, fragment),
                new ConfirmDialogClickListener(10), null).f();
    }

    /**
     * Permission is not checked here; callers must hold location permission before calling.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(@NonNull final OnLocationListener listener) {

        r_2.a_2 builder = new r_2.a_2<>();
        builder.a = d0_2.J;
        builder.d = 2416;

        // The listener result is handled by the continuation built with this helper and the
        // listener.
        locationClient.f(0, builder.a())
                .f(new u3.d_2(8, this, listener));
    }

    public interface OnLocationListener {
        void onLocationReceived(@Nullable Location location);
    }
}
