/*
 * Shows the member's rank and barcode on a secure window themed by the stored rank. onCreate picks
 * the theme before super.onCreate. It then shows either an introduction overlay above a
 * placeholder fragment or the barcode fragment, adds the rank fragment on a fresh start, and
 * restores the user id after recreation. Barcode callbacks drive setBrightnessBoost, which raises
 * screen brightness and, while the handler exists, schedules a reset 20 seconds later; losing
 * window focus also resets it. showCashSnackbar runs on each resume and after the barcode fragment
 * is shown. The pay menu item is present only when PointCardManager.isInitRequired() is true.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.List;

import app.campaigns.ForwardingClickListener;
import app.campaigns.MyRankFragment;
import app.campaigns.PointCardManager;
import app.campaigns.PointCardPrefs;
import app.campaigns.PointSnackbar;
import jp.co.valvilio.golf.playersapp.R;

/**
 * Shows the member's rank and the point card barcode.
 */
public class RPCBarcodeActivity extends AppCompatActivity implements BarcodeFragment.BarcodeHost, IntroductionOverlayView.OverlayHost {

    /**
     * Kept so onPause can dismiss it and showCashSnackbar can avoid showing a second one.
     */
    public PointSnackbar snackbar;
    /**
     * Records the current state so onContactRequested can toggle it.
     */
    public boolean brightnessBoosted;

    /**
     * Set to null in onStop and recreated in onStart. While it is null, setBrightnessBoost still
     * changes brightness but schedules no reset.
     */
    public Handler handler = new Handler();

    /**
     * A single instance, so removeCallbacks cancels any earlier pending reset.
     */
    public final BrightnessResetTask brightnessResetTask = new BrightnessResetTask();

    /**
     * Set only when the introduction overlay has not been shown yet.
     */
    public IntroductionOverlayView barcodeView;

    /**
     * Builds a VIEW intent for a fixed package, using a custom-scheme URI that carries this app's
     * package name as the referrerUrl query parameter, with NEW_TASK and CLEAR_TASK flags. If no
     * default activity matches, it is replaced by a plain VIEW intent for a web link, with no
     * package or flags.
     */
    @NonNull
    public Intent buildPayIntent() {

        final String scheme = "rakutenpay";
        final String referrerUrl = "referrerUrl";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage("jp.co.valvilio.pay");

        Uri uri = new Uri.Builder()
            .scheme(scheme)
            .appendQueryParameter(referrerUrl, this.getPackageName())
            .build();

        intent.setData(uri);

        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (list.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/pay"));
        }

        return intent;
    }

    /**
     * 1.0f is full brightness, and BRIGHTNESS_OVERRIDE_NONE hands control back to the system
     * setting. Removing the pending reset first restarts the timer: a boost at 0 s and another at
     * 15 s resets at 35 s.
     */
    public void setBrightnessBoost(final boolean flag) {
        brightnessBoosted = flag;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = flag ? 1.0f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);

        if (handler != null) {
            handler.removeCallbacks(brightnessResetTask);

            if (flag) {
                handler.postDelayed(brightnessResetTask, 20000); // 20 seconds
            }
        }
    }

    @Override
    public void onRetryRequested() {
        // A retry always boosts, whereas onContactRequested toggles.
        setBrightnessBoost(true);
    }

    @Override
    public void onContactRequested() {
        setBrightnessBoost(!brightnessBoosted);
    }

    @Override
    public void onDetailsRequested() {
        finish();
    }

    /**
     * At most one dialog is kept under the "barcode_dialog" tag; an existing one is dismissed
     * before the new one is shown.
     */
    @Override
    public void showDialog(final DialogFragment newDialog) {
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment oldDialog = (DialogFragment) fm.findFragmentByTag("barcode_dialog");

        if (oldDialog != null) {
            oldDialog.dismiss();
        }

        newDialog.show(fm, "barcode_dialog");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // keep the barcode out of screenshots and screen recordings
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);

        // the theme follows the member's rank
        int themeResId;

        // Ranks 2 to 5 choose a tier theme, and any other value uses the base theme. setTheme must
        // run before super.onCreate and setContentView so the inflated views use it.
        switch (PointCardPrefs.getRank(this)) {
        case 2:
            themeResId = R.style.RPCSDKTheme_Barcode_Silver;
            break;

        case 3:
            themeResId = R.style.RPCSDKTheme_Barcode_Gold;
            break;

        case 4:
            themeResId = R.style.RPCSDKTheme_Barcode_Platinum;
            break;

        case 5:
            themeResId = R.style.RPCSDKTheme_Barcode_Diamond;
            break;

        default:
            themeResId = R.style.RPCSDKTheme_Barcode;
            break;
        }

        setTheme(themeResId);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rpcsdk_activity_mycard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Until the introduction overlay has been shown, show it above a placeholder fragment.
        if (!PointCardPrefs.isOverlayShown(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The placeholder is added without a tag, so showBarcodeFragment's lookup for
            // "barcode" does not find it and replaces it.
            fragmentTransaction.replace(R.id.frag_barcode, new app.campaigns.BarcodeFragment());
            fragmentTransaction.commit();

            barcodeView = new IntroductionOverlayView(this);
            // Registers this activity as the overlay's OverlayHost so the overlay's callbacks come
            // back here.
            barcodeView.host = this;

            ((ViewGroup) findViewById(android.R.id.content)).addView(barcodeView);
        }
        else {
            showBarcodeFragment();
        }

        // On recreation, the user id saved under "access_token" in onSaveInstanceState is
        // restored. The rank fragment is added only on a fresh start, because the fragment manager
        // restores the earlier one.
        if (savedInstanceState != null) {
            PointCardManager.instance.setUserId(savedInstanceState.getString("access_token"));
        }
        else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frag_rank_container, new MyRankFragment(), "rank");
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Set up front, so the caller receives RESULT_OK whenever this activity finishes.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // A menu item with an action view does not reach onOptionsItemSelected on its own.
        // PayButtonClickListener forwards the click with performIdentifierAction so it lands in
        // the action_pay case.
        if (PointCardManager.instance.isInitRequired()) {
            inflater.inflate(R.menu.rpcsdk_menu, menu);
            final MenuItem payMenuItem = menu.findItem(R.id.action_pay);
            final View payMenuView = payMenuItem.getActionView();
            payMenuView.setOnClickListener(new PayButtonClickListener(menu));
        } else {
            inflater.inflate(R.menu.rpcsdk_menu_no_rpay, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
        case R.id.action_pay:
            // An ActivityNotFoundException is swallowed, so when neither intent can be handled the
            // tap does nothing.
            try {
                startActivity(buildPayIntent());
            } catch (final ActivityNotFoundException ignored) {
            }
            return true;
        case R.id.action_campaigns: {
            final Intent intent = new Intent(this, RPCServiceCampaignActivity.class);
            startActivity(intent);
            return true;
        }
        case R.id.action_help: {
            Intent intent = new Intent(this, UserGuideActivity.class);
            startActivity(intent);
            return true;
        }
        case R.id.action_shops: {
            Uri uri = Uri.parse("https://pointcard.example/partner/");
            Intent intent = PointCardManager.instance.createLinkIntent(uri, this);
            intent.putExtra("rpcsdk.intent.extra.TITLE", getString(R.string.rpcsdk_shop_text));
            startActivity(intent);
            return true;
        }
        case android.R.id.home: {
            finish();
            return true;
        }
        default: {
            return super.onOptionsItemSelected(item);
        }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissed on pause; onResume builds and shows it again through showCashSnackbar.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showCashSnackbar();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("access_token", PointCardManager.instance.getUserId());
    }

    @Override
    public void onStart() {
        super.onStart();

        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Drops any pending brightness reset along with the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing focus (for example to a dialog or another app) ends the boost straight away.
        if (!hasFocus) {
            setBrightnessBoost(false);
        }
    }

    // Shows the cash snackbar unless the user dismissed it or the intro overlay hasn't been shown yet.
    public void showCashSnackbar() {
        // Defaults to true until the snackbar's action stores false, after which it is never shown
        // again.
        boolean cashSnackbar = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("cash_snackbar_message", true);

        if (cashSnackbar && PointCardPrefs.isOverlayShown(this)) {
            // A snackbar already shown or queued is left as is, to avoid stacking duplicates.
            if (snackbar != null) {
                // nothing to do while the snackbar is shown or queued
                boolean shownOrQueued = snackbar.isShownOrQueued();
                if (shownOrQueued) {
                    return;
                }
            }

            ViewGroup parent = findViewById(R.id.rank_with_theme_snackbar);
            View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rpcsdk_custom_snackbar, parent, false);
            snackbar = new PointSnackbar(parent, content, new PointSnackbar.SnackbarCallback());
            snackbar.getView().setPadding(0, 0, 0, 0);
            // -2 is LENGTH_INDEFINITE, so the snackbar stays until it is dismissed.
            snackbar.setDuration(-2);

            Spanned cashSnackbarText = Html.fromHtml(getString(R.string.rpcsdk_rakuten_cash_snackbar_message));
            ((TextView) snackbar.getView().findViewById(R.id.rpcsdk_snackbar_text)).setText(cashSnackbarText);

            View.OnClickListener listener = new View.OnClickListener() {
                public void onClick(final View v) {
                    // Persists the opt-out before dismissing, so later resumes skip the snackbar.
                    SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("cash_snackbar_message", false);
                    editor.apply();
                    snackbar.dismiss();
                }
            };

            TextView actionView = (TextView) snackbar.getView().findViewById(R.id.rpcsdk_snackbar_action);
            actionView.setText(getString(R.string.rpcsdk_rakuten_cash_snackbar_action));
            actionView.setOnClickListener(new ForwardingClickListener(listener));

            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.rpcsdk_snackbar_background));
            // Turns the whole snackbar view upside down.
            snackbarView.setRotation(180.0f);
            snackbarView.setPadding(0, 0, 0, 0);
            snackbar.show();
        }
    }

    /**
     * Posted by setBrightnessBoost(true) and run 20 seconds later unless cancelled, ending the
     * boost.
     */
    private final class BrightnessResetTask implements Runnable {

        @Override
        public void run() {
            setBrightnessBoost(false);
        }
    }

    public void showBarcodeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The tag check keeps repeated calls from replacing a barcode fragment that is already
        // shown.
        if (fragmentManager.findFragmentByTag("barcode") == null) {
            androidx.fragment.app.FragmentTransaction frgTransAction = fragmentManager.beginTransaction();
            frgTransAction.replace(R.id.frag_barcode, new BarcodeFragment(), "barcode");
            frgTransAction.commit();
        }

        // Called here because the overlay-shown condition may have just become true.
        showCashSnackbar();
    }

}
