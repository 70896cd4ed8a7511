/*
 * Holds static helpers for a golf round app, grouped by concern rather than by a single flow.
 * Session helpers save the signed-in user, read the login user id, request an auth token, and log
 * out. Logout navigates first, then stores notification state, clears local user data, and ends
 * the remote session last. Other helpers cover location and notification permission checks, map
 * geometry and marker animation, tee-set and hole-label rules for a round, dialogs, snackbar and
 * keyboard handling, network and HTTP error checks, and JSON building. Two pieces of mutable
 * static state are shared by every caller in the process: gpsDialogShown and markerAnimator.
 */
package jp.co.valvilio.golf.playersapp.utils;

import login.LoginManager;
import login.LoginService;
import login.LoginStateStore;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.graphics.Rect;
import com.google.android.material.snackbar.Snackbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import functions.ResultConsumer;

import app.common.BackgroundExecutor;
import app.common.DialogDismissListener;
import app.common.LatLngEvaluator;
import common.LatLngInterpolation;
import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;
import app.location.AppPreferences;
import app.persistence.tasks.AuthTask;
import app.auth.task.LogoutTask;
import app.runnable.SwitchRunnable;

import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.ConfirmDialogClickListener;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import okhttp3.ResponseBody;

import inappmessaging.Analytics;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

/**
 * Util class for static utility methods that don't fit into a more specific category.
 */
public final class RakUtils {

    /**
     * Used by haversineDistance to convert degrees to radians in place of Math.toRadians, which
     * getMidPoint uses, so the two methods convert with slightly different factors.
     */
    public static final Double PI_APPROX = 3.141592;

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // Updates the in-memory singleton first, so code reading RakUserInfo sees the new user
        // before the preferences are written.
        RakUserInfo.sharedInstance().setUserInfo(userInfo);

        SharedPreferences preferences = AppPreferences.getInstance(context).prefs;
        SharedPreferences.Editor editor = preferences.edit();

        // reset user rating app
        editor.putBoolean("user_rated_app", false);
        editor.putBoolean("reviewDialogAlreadyShown", false);
        // apply() queues an asynchronous disk write, and commit() then writes the same editor's
        // changes synchronously before returning.
        editor.apply();
        editor.commit();
    }

    public static int getDisplayDimension(Activity activity) {
        // The value returned follows the current orientation, not the device's natural one.
        int orientation = activity.getResources().getConfiguration().orientation;
        androidx.window.layout.WindowMetrics windowMetrics = androidx.window.layout.WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity);

        // Portrait gives the window bounds' width; any other orientation, including undefined,
        // gives their height.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return windowMetrics.getBounds().width();
        } else {
            return windowMetrics.getBounds().height();
        }
    }

    public static void runIfValid(LoginService loginService) {
        // Ends the remote session on the shared background executor only when the service still
        // reports a login; otherwise it does nothing.
        if (loginService.isLoggedIn()) {
            new LogoutTask().executeOnExecutor(BackgroundExecutor.getInstance().executor);
        }
    }

    public static void fetchAuthToken(ResultConsumer<String> callback) {
        // When no user is logged in, the method logs and returns without ever invoking the
        // callback, so callers must not wait on it in that case.
        if (!LoginManager.instance.isLoggedIn()) {
            timber.log.Timber.e("getAuthTokenFor User Not Logged In");
            return;
        }
        BackgroundExecutor.getInstance().executor.execute(new AuthTask(1, callback));
    }

    public static class URLSpanNoUnderline extends URLSpan {

        /**
         * Passes a null URL, so this span can only style text; the protected constructor limits
         * creation to subclasses and this package.
         */
        protected URLSpanNoUnderline() {
            super((String) null);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // The superclass applies the link colour, and only the underline is then switched off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public static float dpToPx(float dp, Context context) {
        // Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at 480 dpi gives 10 ×
        // 3 = 30 px, and the result is not rounded.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void showCourseNotMappedDialog(Context context) {
        DialogUtils.createPositiveMessageDialog(R.string.course_not_mapped, context,
                context.getString(R.string.got_it)).show();
    }

    public static void showConnectionError(Context context) {
        SafeAlertDialogBuilder dialog =
                DialogUtils.createOkTitledDialog(context, R.string.connection_problem_title, R.string.connection_problem_msg);
        dialog.show();
    }

    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        // The result is R times the central angle in radians, so the return value is in the same
        // unit as R.
        double R = 6967389.31;
        double dLat = (lat2 - lat1) * (PI_APPROX / 180);
        double dLon = (lon2 - lon1) * (PI_APPROX / 180);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(lat1 * (PI_APPROX / 180)) * Math.cos(lat2 * (PI_APPROX / 180)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // atan2 of sqrt(a) and sqrt(1 − a) gives the central angle; identical points give a = 0
        // and a distance of 0.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c;
    }

    // Midpoint on the great circle between the two positions
    public static LatLng getMidPoint(LatLng first, LatLng second) {
        // The longitude difference runs from second to first, and the result is built from
        // second's position. For (0,0) as first and (0,90) as second: dLon = −π/2, bx = 0, by =
        // −1, lat3 = 0, and lon3 = π/2 − π/4, giving (0, 45).
        double dLon = Math.toRadians(first.longitude - second.longitude);
        double lat1 = Math.toRadians(second.latitude);
        double lat2 = Math.toRadians(first.latitude);
        double lon1 = Math.toRadians(second.longitude);
        double bx = Math.cos(lat2) * Math.cos(dLon);
        double by = Math.cos(lat2) * Math.sin(dLon);
        double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2),
                Math.sqrt((Math.cos(lat1) + bx) * (Math.cos(lat1) + bx) + by * by));
        // lon3 is not wrapped, so for points across the antimeridian the longitude can fall
        // outside ±180 before LatLng handles it.
        double lon3 = lon1 + Math.atan2(by, Math.cos(lat1) + bx);
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    public static Constants.Gender parseGender(String rawGender) {
        Constants.Gender gender;
        // Matching ignores case, so "LADIES" and "Ladies" both give LADIES. Any other text,
        // including an empty string, gives MEN, and a null string throws a NullPointerException.
        switch (rawGender.toLowerCase()) {
            case "ladies":
                gender = Constants.Gender.LADIES;
                break;
            case "men":
            default:
                gender = Constants.Gender.MEN;
                break;
        }
        return gender;
    }

    public static boolean isNullOrEmpty(String data) {
        return data == null || data.isEmpty();
    }

    public static void showGpsDisabledDialog(Activity activity, boolean preciseGps) {
        // gpsDialogShown is a process-wide flag, so only the first call that reaches the end shows
        // the dialog; nothing in this method sets it back to false.
        if (activity.isFinishing() || gpsDialogShown) {
            return;
        }

        int message;

        // The precise flag only changes the message text; the title, buttons and listeners stay
        // the same.
        if (preciseGps) {
            message = R.string.precise_gps_disable_option_dialog_text;
        } else {
            message = R.string.gps_disable_option_dialog_text;
        }

        SafeAlertDialogBuilder dialog = DialogUtils.createOptionalTitleDialog(activity,
                activity.getString(R.string.gps_disable_option_dialog_title),
                activity.getString(message),
                activity.getString(R.string.setting),
                activity.getString(R.string.cancel),
                new ActionDialogClickListener(9, activity),
                new ConfirmDialogClickListener(9));
        // The dismiss listener is attached before show(), so it also fires if the dialog closes
        // right away.
        dialog.setOnDismissListener(new DialogDismissListener());
        dialog.show();

        // The flag is set only after show(), so a call that returned early for a finishing
        // activity leaves it false.
        gpsDialogShown = true;
    }

    public static void logout(Context context) {
        Intent loginIntent = new Intent(context, RakMainLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK replaces the whole back stack with the login screen,
        // and NEW_TASK also allows a non-Activity context to start it.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(loginIntent);
        Context appContext = context.getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
        // Every notification this app posted is cancelled before the user data is cleared.
        notificationManager.cancelAll();

        // save notification state
        AppPreferences preferences = AppPreferences.getInstance(context);
        // The notification setting is read before the logged user is cleared and stored under its
        // own key, and it also decides which remote logout path runs below.
        boolean notificationsEnabled = preferences.areNotificationsEnabled();
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putBoolean("pre_notifications_status", notificationsEnabled);
        editor.apply();

        Analytics.NotificationStateHolder session = Analytics.config;
        // Analytics.config can be null, for example before analytics is set up, so only an
        // existing session has its user, token and session ids cleared.
        if (session != null) {
            session.userId = null;
            session.accessToken = null;
            session.sessionId = null;
        }

        preferences.clearLoggedUser();
        // The shared user singleton is dropped, so later readers of RakUserInfo must handle its
        // absence.
        RakUserInfo.setInstance(null);

        LoginManager loginManager = LoginManager.instance;
        LoginService loginService = loginManager.getLoginService();

        // Local state is already cleared at this point; the remote session is ended only when the
        // login service still reports a login.
        if (loginService.isLoggedIn()) {
            if (notificationsEnabled) {
                // With notifications enabled, SwitchRunnable runs on the background executor and
                // receives the service and context. Otherwise runIfValid starts the plain
                // LogoutTask.
                BackgroundExecutor.getInstance().executor.execute(() -> {
                    new SwitchRunnable(23, loginService, context).run();
                });
            } else {
                RakUtils.runIfValid(loginService);
            }
        }
    }

    public static String getHoleNumberLabel(TeeSet selTeeSet, int holeNumber) {
        // The default numbering folds the back nine onto 1–9, so hole 12 gives "3" and hole 5
        // stays "5".
        int holeNumberLabel = holeNumber > 9 ? holeNumber - 9 : holeNumber;

        // correct hole number for 10_to_18 tee sets
        if (selTeeSet != null) {
            String useRbsNumber = selTeeSet.getUseRbsHoleNumber();
            // For a tee set using 10_to_18, the front nine is raised into 10–18 and holes above 9
            // keep their number, so hole 3 gives "12" and hole 14 gives "14". A null tee set keeps
            // the default numbering.
            if ("10_to_18".equals(useRbsNumber)) {
                holeNumberLabel = holeNumber;
                if (holeNumber <= 9) {
                    holeNumberLabel = holeNumber + 9;
                }
            }
        }

        return String.valueOf(holeNumberLabel);
    }

    public static boolean requestLocationPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is made only when neither permission is granted. It uses request code 2,
            // and the user's answer arrives later in the activity's permission result callback.
            ActivityCompat.requestPermissions(activity, locationPermissions, 2);
        }

        // check for permission again.
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasAnyLocationPermission(Activity activity) {
        // True when either precise or approximate location is granted.
        return ((ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
    }

    public static boolean hasAllLocationPermissions(Activity activity) {
        // True only when both permissions are granted, that is, when precise location is
        // available.
        return ((ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED));
    }

    public static TeeSet getSelectedTeeSet(GolfRound golfRound, Constants.RoundType barChartTab) {
        TeeSet seltTeeSet = null;

        if (golfRound != null) {
            // Only golfRound itself is null-checked; getRound() and getZenraVia() are assumed
            // non-null here.
            FacilityInfo facility = golfRound.getRound().getZenraVia().getFacilityInfo();
            if (facility != null) {
                // Only FRONT9 and BACK9 select a tee set; any other round type, like a null
                // facility or round, returns null.
                switch (barChartTab) {
                    case FRONT9:
                        seltTeeSet = facility.getFront9Selected();
                        break;
                    case BACK9:
                        seltTeeSet = facility.getBack9Selected();
                        break;
                }
            }
        }

        return seltTeeSet;
    }

    public static boolean hasSwappedTeeSets(GolfRound golfRound) {
        boolean hasSwappedTeeSets = false;
        // Validate if the leaderboard tee sets are swapped against the round setup
        if (golfRound != null && golfRound.getRound() != null
                && golfRound.getRound().getZenraVia() != null &&
                golfRound.getRound().getZenraVia().getFacilityInfo() != null &&
                golfRound.getLeaderboardInfo() != null &&
                golfRound.getLeaderboardInfo().getFacilityInfo() != null) {
            TeeSet teeSetFront9Real = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected();
            TeeSet teeSetBack9Real = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected();

            if (golfRound.getLeaderboardInfo().getFacilityInfo().getTeeSetsList() != null
                    && golfRound.getLeaderboardInfo().getFacilityInfo().getTeeSetsList().size() >= 2) {
                TeeSet teeSet1 = golfRound.getLeaderboardInfo().getFacilityInfo().getTeeSetsList().get(0);
                TeeSet teeSet2 = golfRound.getLeaderboardInfo().getFacilityInfo().getTeeSetsList().get(1);

                // A swap means the first two leaderboard tee sets differ and appear in reverse
                // order to the round setup. For example, the round has front A and back B, and the
                // leaderboard lists B then A. Fewer than two entries, a null entry, or a matching
                // order all give false.
                if (teeSet1 != null && teeSet2 != null && !teeSet1.getTeeSetId().equals(teeSet2.getTeeSetId())
                        && teeSet1.getTeeSetId().equals(teeSetBack9Real.getTeeSetId())
                        && teeSet2.getTeeSetId().equals(teeSetFront9Real.getTeeSetId())) {
                    hasSwappedTeeSets = true;
                }
            }
        }

        return hasSwappedTeeSets;
    }

    public static boolean hasPlayersOrLeaderboard(GolfRound golfRound) {
        // True when the round has at least one player or any leaderboard info at all, even when
        // the players list is empty.
        return golfRound != null &&
                ((golfRound.getPlayers() != null && golfRound.getPlayers().size() > 0) ||
                        golfRound.getLeaderboardInfo() != null);
    }

    public static String getLoggedInUserId() {
        String loginUserId = "";
        LoginManager loginManager = LoginManager.instance;
        if (loginManager.isLoggedIn()) {
            LoginService loginService = loginManager.getLoginService();
            // Precondition: the service's login state must be a LoginStateStore, because the cast
            // throws a ClassCastException for any other type.
            LoginStateStore loginStateStore = (LoginStateStore) loginService.loginState;
            // When the key is missing, this gives null. The method therefore returns "" when no
            // user is logged in, but can return null for a logged-in user.
            loginUserId = loginStateStore.preferences.getString("userId", null);
        } else {
            timber.log.Timber.w("user is currently not logged in SSO");
        }

        timber.log.Timber.i("getRakLoginUserId result:%s", loginUserId);

        return loginUserId;
    }

    /**
     * Check if the Notification permissions are enabled.
     *
     * @param context The application context.
     * @return {@code true} if notifications are enabled;
     * @return {@code false} if notifications were disabled;
     */

    public static boolean areNotificationsEnabled(Context context) {
        boolean enabled;

        // On API 33 and above, only the POST_NOTIFICATIONS runtime grant is checked, so
        // notifications the user turned off in system settings still count as enabled when the
        // grant is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU /* API-33 */) {
            // If SDK is 33 and above, check the POST_NOTIFICATIONS runtime permission
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                enabled = true;
            } else {
                enabled = false;
            }
        } else {
            // for all android version below 33
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Below API 33 there is no runtime permission, and the app-level notification switch
            // decides the result.
            enabled = notificationManager.areNotificationsEnabled();
        }

        return enabled;
    }

    public static boolean isActivityActive(Context context) {
        // Null and destroyed activities are rejected before the cast.
        if (isContextDestroyed(context)) {
            return false;
        }

        // Precondition: the context is null or an Activity. An Application, or any other context
        // that passes the check above, reaches this cast and throws a ClassCastException.
        Activity activity = (Activity) context;

        // Requires window focus as well, so an activity covered by a dialog or another window
        // counts as inactive.
        return (!activity.isFinishing() && activity.hasWindowFocus());
    }

    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        } else if (context instanceof Application) {
            return false;
        } else if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).isDestroyed();
        } else if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    public static boolean isJapaneseLocale(Context context) {
        // Only the first, highest-priority locale is checked, so a device whose first language is
        // English and second is Japanese returns false.
        return context
                .getResources()
                .getConfiguration()
                .getLocales()
                .get(0)
                .getLanguage()
                .equalsIgnoreCase("ja");
    }

    /**
     * Shared by every call to animateMarkerPosition, whatever the marker, so a running animation
     * on one marker blocks new animations on all others.
     */
    public static ObjectAnimator markerAnimator;

    public static void animateMarkerPosition(Marker marker, LatLng endLatLng, LatLngInterpolation.Interpolator interpolator) {
        LatLngEvaluator evaluator = new LatLngEvaluator(interpolator, endLatLng);
        // The "position" property maps to the Marker's getPosition and setPosition, and the
        // evaluator produces the values in between.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        Animator currentAnimator = markerAnimator;
        // Skip when a previous marker animation is still running
        if (currentAnimator == null || !currentAnimator.isRunning()) {
            ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, evaluator, endLatLng);
            markerAnimator = animator;
            animator.setDuration(300L);
            // With auto-cancel on, starting this animator cancels other ObjectAnimators on the
            // same marker and property.
            animator.setAutoCancel(true);
            animator.start();
        }
    }

    public static String formatDistanceString(String distance, Constants.DistanceUnit unit) {
        String formattedDistance = distance;

        // Only METERS converts the value. Any other unit, or an empty string, returns the input
        // unchanged, and a null string with METERS throws.
        if (unit == Constants.DistanceUnit.METERS && distance.length() > 0) {
            // Text that is not a number throws a NumberFormatException. "100" gives 91.44, which
            // the int cast truncates to "91".
            double distanceInYards = Double.parseDouble(distance) * 0.9144;

            formattedDistance = String.valueOf((int) distanceInYards);
        }

        return formattedDistance;

    }

    public static void toggleKeyboard(RakRoundResult activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput hides the keyboard when it is shown and shows it when it is hidden,
            // so calling it twice restores the original state.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Checks whether the network is available and connected
     *
     * @param context - The application Context
     * @return true if network is available and connected
     */
    /**
     * Moves the snackbar, which shows at the bottom of anchor, so that it lines up with view: its
     * bottom with the bottom of view, or its top with the top of view when top is set; xOffset
     * shifts it sideways. The visible frame of the window keeps it on screen.
     */
    public static void setSnackbarPos(View view, Snackbar snackbar, View anchor, Window window, boolean top, int xOffset) {
        int[] viewLocation = new int[2];
        int[] anchorLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        anchor.getLocationInWindow(anchorLocation);
        Rect visible = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);

        View bar = snackbar.getView();
        // The bar is measured at most as wide as the anchor, with free height, so barHeight is
        // known before it is laid out.
        bar.measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int barHeight = bar.getMeasuredHeight();
        int anchorBottom = anchorLocation[1] + anchor.getHeight();
        // An empty rect means the visible frame could not be read, and in that case no clamping is
        // done.
        if (!visible.isEmpty()) {
            anchorBottom = Math.min(anchorBottom, visible.bottom);
        }
        // Top alignment uses the view's top; otherwise the bar's bottom lines up with the view's
        // bottom.
        int barTop = top ? viewLocation[1] : viewLocation[1] + view.getHeight() - barHeight;
        if (!visible.isEmpty()) {
            barTop = Math.max(barTop, visible.top);
        }
        bar.setTranslationX(xOffset);
        // The bar's own top sits at anchorBottom − barHeight, so this shift moves it to barTop.
        // For anchorBottom 2000, barHeight 150 and barTop 300, it gives 300 − 1850 = −1550.
        bar.setTranslationY(barTop - (anchorBottom - barHeight));
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // Both isConnected() and the CONNECTED state must hold, and a missing active network
            // gives false.
            return networkInfo != null && networkInfo.isConnected() &&
                    networkInfo.getState() == NetworkInfo.State.CONNECTED;
        }

        return false;
    }

    public static void hideSoftInputRecursively(Activity activity, ViewGroup root) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The traversal goes depth-first; only ViewGroups with children are entered, and each
        // EditText found, at any depth, triggers a hide call.
        for (int i = 0, size = root.getChildCount(); i < size; ++i) {
            View view = root.getChildAt(i);

            if ((view instanceof ViewGroup) && ((ViewGroup) root.getChildAt(i)).getChildCount() > 0) {
                hideSoftInputRecursively(activity, (ViewGroup) view);
            }

            if (view instanceof EditText && imm != null) {
                // The request uses the EditText's window token, so it closes the keyboard for that
                // window whichever view holds focus.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * An empty checked exception that carries no message or cause.
     */
    public static class UnauthorizedException extends Exception {
    }

    /**
     * Check if the server response indicates that the current session is left unauthenticated.
     *
     * @param response - Server response
     * @return boolean: true if unauthorized. Else false.
     */
    public static <T> boolean isUnauthorizedError(Response<T> response) {
        boolean result = false;

        if (response != null && !response.isSuccessful()) {
            // A 401 always counts as unauthorized. Any other failing code except 400 returns false
            // without reading the body, as do a null response and a successful one.
            if (response.code() == HTTP_UNAUTHORIZED) {
                result = true;
            } else if (response.code() == HTTP_BAD_REQUEST) {
                try {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        // Read a peeked copy so the error body itself is not consumed
                        BufferedSource peekedSource = responseBody.source().peek();
                        Buffer buffer = new Buffer();
                        // Requesting Long.MAX_VALUE loads the whole body into the peek buffer, or
                        // throws IOException if the stream fails, so the write below copies all of
                        // it.
                        peekedSource.request(Long.MAX_VALUE);
                        buffer.write(peekedSource, Math.min(Long.MAX_VALUE, peekedSource.getBuffer().size()));
                        String errorBody = buffer.readString(StandardCharsets.UTF_8);
                        timber.log.Timber.d("checkUnauthorizedError errorBody:%s", errorBody);

                        if (!errorBody.isEmpty()) {
                            JSONObject errorResponse = new JSONObject(errorBody);
                            // getString throws JSONException when "message" or "code" is missing,
                            // and that case is caught below as not unauthorized.
                            String errorMessage = errorResponse.getString("message");
                            String errorCode = errorResponse.getString("code");

                            // A 400 counts only when code is exactly "UNAUTHORIZED" and message is
                            // exactly "Unauthorized"; the comparison is case-sensitive.
                            if (response.code() == HTTP_BAD_REQUEST && "UNAUTHORIZED".equals(errorCode)) {
                                result = "Unauthorized".equals(errorMessage);
                            }
                        }
                    }
                } catch (JSONException | IOException ex) {
                    timber.log.Timber.tag("[c]").e(ex, "checkUnauthorizedError check/parse response body error");
                    result = false;
                }
            }
        }

        timber.log.Timber.d("isUnauthorizedError result:%b", result);

        return result;
    }

    /**
     * Public and mutable as an array; requestLocationPermissions asks for both entries together.
     */
    public static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set by showGpsDisabledDialog after it first shows the dialog; any caller can read or reset
     * it.
     */
    public static boolean gpsDialogShown = false;

    @Nullable
    public static String buildJsonString(ResultConsumer<JSONObject> builder) {
        // The result stays null whenever building or formatting fails.
        @Nullable String result = null;

        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject jsonObject = new JSONObject();
            // The builder fills an empty object, which is then wrapped in a one-element array. For
            // a builder that puts "a" = 1, the result is a two-space indented array holding {"a":
            // 1}.
            builder.accept(jsonObject);
            jsonArray.put(jsonObject);

            result = jsonArray.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
