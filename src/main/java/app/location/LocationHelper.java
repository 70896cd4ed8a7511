/*
 * Prepares high-accuracy location requests for one activity and offers static helpers that check
 * the GPS provider and show a dialog with settings and cancel buttons. The constructor attaches a
 * headless fragment that reports back to this helper as its LocationHost. It then builds the
 * location request and a settings request that wraps it. requestLocationUpdates asks the fused
 * provider for the last known location and hands the finished task to a completion listener built
 * from this helper and the caller's listener.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.LocationFragment;
import app.common.LocationHost;
import app.dialogs.DialogUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationTokenSource;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;

import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.CapturedActionClickListener;
import ui.dialog.callbacks.ConfirmDialogClickListener;
import listeners.DialogCancelListener;

public final class LocationHelper implements LocationHost {

    public final Activity activity;
    public final FusedLocationProviderClient locationClient;
    public final SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public CancellationTokenSource settingsDialog;

    public LocationHelper(@NonNull Activity activity) {
        // Attach a headless fragment so this helper receives lifecycle callbacks
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        LocationFragment lifeCycleFragment = new LocationFragment();
        androidx.fragment.app.FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
        backStackRecord.add(lifeCycleFragment, "lifeCycle");
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        backStackRecord.commitAllowingStateLoss();
        lifeCycleFragment.host = this;

        this.activity = activity;
        this.locationClient = LocationServices.getFusedLocationProviderClient(activity);
        this.settingsClient = LocationServices.getSettingsClient(activity);
        locationRequest = new LocationRequest();
        // Asks for a fix every 1000 ms, accepts them as often as every 500 ms, and uses
        // high-accuracy priority.
        locationRequest.setInterval(1000L);

        locationRequest.setFastestInterval(500L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        if (locationRequest != null)
            locationRequestList.add(locationRequest);
        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).build();
    }

    /**
     * Only the GPS provider counts; network-based location does not make this return true.
     */
    public static boolean isGpsEnabled(@NonNull Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled("gps");
    }

    /**
     * Same title, text and buttons as the fragment variant, but clicks and cancel go to listeners
     * built on the activity.
     */
    public static void showGpsDialogFromActivity(Activity activity) {
        DialogUtils.createListenerDialog(activity, activity.getString(R.string.gps_disable_option_dialog_title),
                activity.getString(R.string.gps_disable_option_dialog_text), activity.getString(R.string.setting),
                activity.getString(R.string.cancel), null, new CapturedActionClickListener(9, activity),
                new DialogCancelListener(5), null).show();
    }

    public static void showGpsDialogFromFragment(Fragment fragment) {
        DialogUtils.createListenerDialog(fragment.getContext(), fragment.getString(R.string.gps_disable_option_dialog_title),
                fragment.getString(R.string.gps_disable_option_dialog_text), fragment.getString(R.string.setting),
                fragment.getString(R.string.cancel), null, new ActionDialogClickListener(10, fragment),
                new ConfirmDialogClickListener(10), null).show();
    }

    /**
     * Lint's permission check is suppressed, so the caller must already hold location permission.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(@NonNull final OnLocationListener listener) {

        locationClient.getLastLocation()
                .addOnCompleteListener(new u3.d_2(8, this, listener));
    }

    public interface OnLocationListener {
        /**
         * The location may be null when the provider has none to report.
         */
        void onLocationReceived(@Nullable Location location);
    }
}
