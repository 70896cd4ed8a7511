/*
 * Shows a point-card barcode screen that switches among a progress view, a missing-card view, a
 * blacklisted view and the barcode itself, based on the shared store in SdkHolder and a
 * device-check status cached in shared preferences. Connectivity changes read that cached status
 * and either schedule a barcode fetch at the store's renew time or start a device check. Each
 * request is kept in pendingRequests and cancelled in onStop, together with queued handler work
 * and the network monitor. Barcode fetch errors arrive through a weakly held listener that shows
 * dialogs through the host activity, which must implement BarcodeHost.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

import app.campaigns.PointCardManager;
import app.campaigns.PointCardPrefs;
import connectivity.ConnectivityListener;
import connectivity.NetworkMonitor;
import barcode2.CardRequest;
import barcode2.CardResponder;
import barcode2.CardStatus;
import barcode2.CompatibilityErrorListener;
import barcode2.DeviceCheckTask;
import barcode2.CompatibilityChecker;
import barcode2.SdkHolder;

import jp.co.valvilio.golf.playersapp.R;

import com.android.volley.Request;

/**
 * The fragment is its own click, connectivity and card-refresh listener, so each of these
 * callbacks works on the same shared fields below.
 */
public class BarcodeFragment extends Fragment
        implements View.OnClickListener, ConnectivityListener,
        RPCSDKPointCardLayout.RefreshListener {
    public static final int ZERO = 0;

    /**
     * Holds every request started by startDeviceCheck or startBarcodeRequest until onStop cancels
     * and clears them; as a HashSet it keeps each request once.
     */
    public final HashSet<Request> pendingRequests = new HashSet<>();
    public RPCSDKPointCardLayout barcodeLayout;
    /**
     * Set in onAttach; every dialog is shown through it.
     */
    public BarcodeHost host;
    /**
     * Set to null by onStop and recreated in onStart, so each method that posts to it checks for
     * null first and does nothing while stopped.
     */
    public Handler handler = new Handler();
    public View missingView;
    public View blacklistedView;
    public boolean refreshing;
    /**
     * Non-null only between onStart and onStop, which keeps it from being registered twice.
     */
    public NetworkMonitor statusReceiver;
    public View progressView;
    /**
     * The most recently started request; updateViews shows the progress view until this one has
     * had its response delivered.
     */
    public Request request;

    /**
     * The hosting context must implement BarcodeHost; any other context fails at once with an
     * IllegalArgumentException naming both classes.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarcodeHost) {
            this.host = (BarcodeHost) context;
            return;
        }
        throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + BarcodeHost.class.getName());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rpcsdk_fragment_barcode, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnClickListener(new ActionClickListener(this));
        this.barcodeLayout = view.findViewById(R.id.barcode_card);
        this.barcodeLayout.setOnRefreshListener(this);
        this.progressView = view.findViewById(R.id.barcode_progress);
        this.missingView = view.findViewById(R.id.barcode_missing);
        // Within the missing view, only the refresh icon is wired to this fragment's onClick.
        this.missingView.findViewById(R.id.barcode_missing_refresh_icon).setOnClickListener(this);
        this.blacklistedView = view.findViewById(R.id.barcode_blacklisted);
    }

    @Override
    public final void onStart() {
        // marks the lifecycle callback as handled for the superclass
        super.onStart();
        // The handler is rebuilt here because onStop discards it.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        if (this.statusReceiver == null) {
            this.statusReceiver = new NetworkMonitor();
            this.statusReceiver.register(getContext(), this);
        }
        // If a barcode number is already stored, the card is drawn right away. Otherwise the views
        // keep their current state until connectivity or a request result calls updateViews.
        if (SdkHolder.INSTANCE.getStore().barcodeNumber != null) {
            updateViews();
        }
    }

    @Override
    public final void onStop() {
        // marks the lifecycle callback as handled for the superclass
        super.onStop();
        if (this.statusReceiver != null) {
            this.statusReceiver.unregister(getContext());
            this.statusReceiver = null;
        }
        if (this.handler != null) {
            // Passing null removes every queued runnable, including a scheduled barcode refresh
            // and any posted connectivity work.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        // Cancels each outstanding request, then empties the set so the next onStart begins with
        // none tracked.
        Iterator it = this.pendingRequests.iterator();
        while (it.hasNext()) {
            ((Request) it.next()).cancel();
        }
        this.pendingRequests.clear();
    }

    /**
     * isAvailable is not read. The work is posted to the handler, and the event is dropped when
     * the fragment is stopped and the handler is null.
     */
    @Override
    public final void onConnectivityChanged(boolean isAvailable) {
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Stays -1 when a compatibility check is due or when no status has been saved
                    // yet.
                    int result = -1;
                    Context context = SdkHolder.INSTANCE.getChecker().context;
                    if (!CompatibilityChecker.isCompatibilityCheckDue(context)) {
                        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
                        result = prefs.getInt("rpc.barcode.dc.status", -1);
                    }
                    // Status 0 or 2 schedules the next barcode fetch, and -1 starts a new device
                    // check. Any other value, such as 1, only redraws the views.
                    switch (result) {
                        case 0:
                        case 2:
                            BarcodeFragment.this.scheduleRefresh();
                            break;
                        case -1:
                            BarcodeFragment.this.startDeviceCheck();
                            break;
                    }
                    BarcodeFragment.this.updateViews();
                }
            });
        }
    }

    /**
     * The checker keeps only a weak reference to this fragment through DeviceCheckListener. The
     * new request becomes the current one, so updateViews shows progress until it answers.
     */
    public final void startDeviceCheck() {
        CompatibilityChecker checker = SdkHolder.INSTANCE.getChecker();
        checker.listener = new DeviceCheckListener(this);
        this.request = SdkHolder.INSTANCE.checkCompatibility(new DeviceCheckTask(checker),
                new CompatibilityErrorListener(checker));
        this.pendingRequests.add(this.request);
    }

    /**
     * Fetch errors reach BarcodeErrorListener through the store's listener. The request is tracked
     * like a device check so onStop can cancel it.
     */
    public final void startBarcodeRequest() {
        CardStatus status = SdkHolder.INSTANCE.getStore();
        status.listener = new BarcodeErrorListener(this);
        this.request = SdkHolder.INSTANCE.fetchBarcodeNumber(new CardRequest(status),
                new CardResponder(status));
        this.pendingRequests.add(this.request);
    }

    /**
     * Clearing the queue first keeps a single refresh pending, but it also drops any other posted
     * work.
     */
    public final void scheduleRefresh() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            // The delay is renewTime minus now. For example, a renewTime 60,000 ms ahead runs the
            // fetch in 60 s. A renewTime in the past gives a negative delay, which the handler
            // treats as due at once.
            long currentTime = SdkHolder.INSTANCE.getStore().renewTime;
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BarcodeFragment.this.startBarcodeRequest();
                    BarcodeFragment.this.updateViews();
                }
            }, currentTime - System.currentTimeMillis());
        }
    }

    /**
     * Exactly one state is shown. Progress appears while the current request is in flight.
     * Otherwise the barcode appears if the store has a number, the blacklisted view if the cached
     * status is 1, and the missing view in every other case.
     */
    public final void updateViews() {
        if (this.request == null || this.request.hasHadResponseDelivered()) {
            CardStatus status = SdkHolder.INSTANCE.getStore();
            if (status.barcodeNumber != null) {
                this.progressView.setVisibility(View.GONE);
                this.missingView.setVisibility(View.GONE);
                this.blacklistedView.setVisibility(View.GONE);
                this.barcodeLayout.setVisibility(View.VISIBLE);
                String barcodeNumber = status.barcodeNumber;
                this.barcodeLayout.setBarcodeNumber(barcodeNumber);
                boolean pointsUsable = status.pointsUsable;
                this.barcodeLayout.setPointsUsable(pointsUsable);
                return;
            }
            this.progressView.setVisibility(View.GONE);
            this.missingView.setVisibility(View.GONE);
            this.barcodeLayout.setVisibility(View.GONE);
            // This uses the same rule as onConnectivityChanged: the status is trusted only while
            // no compatibility check is due, and it defaults to -1.
            int result = -1;
            Context context = SdkHolder.INSTANCE.getChecker().context;
            if (!CompatibilityChecker.isCompatibilityCheckDue(context)) {
                SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
                result = prefs.getInt("rpc.barcode.dc.status", -1);
            }
            switch (result) {
                case 1:
                    Context context2 = SdkHolder.INSTANCE.getChecker().context;
                    // The saved message is read only while no check is due; otherwise it is empty
                    // and the default text is used.
                    String message = !CompatibilityChecker.isCompatibilityCheckDue(context2) ? context2.getSharedPreferences(context2.getPackageName(), 0).getString("rpc.barcode.dc.message", "") : "";
                    TextView blackText = (TextView) this.blacklistedView.findViewById(R.id.blacklist_txt);
                    // A message containing the platform line separator is shown as plain text. Any
                    // other message is parsed as HTML, so "a<br>b" shows as two lines, while
                    // "a\nb" (with \n as the separator) is shown as is.
                    String br = System.getProperty("line.separator");
                    if (TextUtils.isEmpty(message)) {
                        blackText.setText(R.string.rpcsdk_barcode_device_black_message);
                    } else if (message.contains(br)) {
                        blackText.setText(message);
                    } else {
                        blackText.setText(Html.fromHtml(message));
                    }
                    this.blacklistedView.setVisibility(View.VISIBLE);
                    return;
                default:
                    this.missingView.setVisibility(View.VISIBLE);
                    this.blacklistedView.setVisibility(View.GONE);
                    return;
            }
        } else {
            // The current request has no delivered response yet, so only the spinner is visible.
            this.progressView.setVisibility(View.VISIBLE);
            this.missingView.setVisibility(View.GONE);
            this.blacklistedView.setVisibility(View.GONE);
            this.barcodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping refresh starts a device check. updateViews then shows progress, because that request
     * has just become current, and a point-card session refresh is started as well.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.barcode_missing_refresh_icon) {
            startDeviceCheck();
            updateViews();
            PointCardManager.instance.createSession(getContext()).refresh();
        }
    }

    /**
     * Takes a string resource id and shows it with no title.
     */
    public final void showErrorDialog(int message) {
        showMessageDialog(null, getString(message));
    }

    /**
     * Values travel in the arguments Bundle, which a DialogFragment keeps across recreation. The
     * dialog is created only while the fragment is resumed, and any other call is silently
     * dropped.
     */
    public final void showMessageDialog(String title, String message) {
        // only while the fragment is resumed
        if (isResumed()) {
            MessageDialog dialog = new MessageDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            dialog.setArguments(args);
            this.host.showDialog(dialog);
        }
    }

    /**
     * showCheckbox becomes the "check" argument, which decides whether the dialog uses the layout
     * with the don't-show-again checkbox.
     */
    public final void showPointsNotUsableDialog(boolean showCheckbox) {
        // only while the fragment is resumed
        if (isResumed()) {
            PointsNotUsableDialog dialog = new PointsNotUsableDialog();
            Bundle args = new Bundle();
            args.putBoolean("check", showCheckbox);
            dialog.setArguments(args);
            this.host.showDialog(dialog);
        }
    }

    /**
     * The activity must provide these callbacks, and onAttach rejects any host that does not.
     */
    public interface BarcodeHost {
        void onContactRequested();

        void onDetailsRequested();

        void showDialog(DialogFragment dialogFragment);

        void onRetryRequested();
    }

    /**
     * Holds the fragment weakly so that the checker, reached through SdkHolder, does not keep a
     * stopped fragment reachable.
     */
    public static final class DeviceCheckListener implements CompatibilityChecker.CheckerListener {

        public final WeakReference<BarcodeFragment> fragmentRef;

        public DeviceCheckListener(BarcodeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Receives error codes from the store. Each code shows one dialog, and then the views are
     * redrawn.
     */
    public static final class BarcodeErrorListener implements CardStatus.StatusErrorListener {
        public final WeakReference<BarcodeFragment> fragmentRef;

        public BarcodeErrorListener(BarcodeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void onError(String code) {
            // If the fragment has already been collected, the error is ignored.
            BarcodeFragment fragment = (BarcodeFragment) this.fragmentRef.get();
            if (fragment != null) {
                // Stops tracking whichever request is currently stored in request, then picks a
                // dialog by error code.
                fragment.pendingRequests.remove(fragment.request);
                // A clock error and a barred account both clear the store before the dialog. Any
                // unrecognised code is reported as a network error without clearing anything.
                if ("CLIENT_CLOCK".equals(code)) {
                    SdkHolder.INSTANCE.getStore().clear2();
                    fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_clock_error);
                } else if ("PERSONA_NON_GRATA".equals(code)) {
                    SdkHolder.INSTANCE.getStore().clear2();
                    // This case builds its own dialog, because it adds a details button that opens
                    // a fixed help page in the in-app web view.
                    if (fragment.isResumed()) {
                        MessageDialog dialog = new MessageDialog();
                        Bundle args = new Bundle();
                        String message = fragment.getString(R.string.rpcsdk_barcode_dialog_persona_non_grata);
                        String buttonText = fragment.getString(R.string.rpcsdk_go_to_details);
                        String buttonUrl = "https://cardservice.example/link/help/ask3/?scid=wi_rpc_app_help_ppb_b";
                        args.putString("message", message);
                        args.putString("button_text", buttonText);
                        args.putString("button_url", buttonUrl);
                        dialog.setArguments(args);
                        fragment.host.showDialog(dialog);
                    }
                } else {
                    fragment.showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
                }
                fragment.updateViews();
            }
        }
    }

    /**
     * The title and message are set only when their keys are present. The extra button appears
     * only when both button_text and button_url are given, and a close button is always added.
     */
    public static class MessageDialog extends DialogFragment {
        public String buttonUrl;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            // Expects arguments to be set before the dialog is shown, and every creation in this
            // class does so.
            BaseBundle args = getArguments();
            if (args.containsKey("title")) {
                builder.setTitle(args.getString("title"));
            }
            if (args.containsKey("message")) {
                builder.setMessage(args.getString("message"));
            }
            if (args.containsKey("button_text") && args.containsKey("button_url")) {
                // The address is kept in a field so that the button listener can read it when
                // tapped.
                this.buttonUrl = args.getString("button_url");
                String buttonText = args.getString("button_text");
                DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        Intent intent = new Intent(MessageDialog.this.getContext(), WebViewActivity.class);
                        intent.setData(Uri.parse(MessageDialog.this.buttonUrl));
                        MessageDialog.this.startActivity(intent);
                        MessageDialog.this.dismiss();
                    }
                };
                builder.setNegativeButton(buttonText, buttonListener);
            }
            builder.setPositiveButton(R.string.rpcsdk_close, null);
            return builder.create();
        }
    }

    /**
     * When "check" is true, the dialog uses a custom layout with a checkbox; otherwise it shows a
     * plain message. The contact button always opens the help page in WebViewActivity.
     */
    public static class PointsNotUsableDialog extends DialogFragment implements View.OnClickListener,
            DialogInterface.OnShowListener {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            BaseBundle args = getArguments();
            builder.setTitle(R.string.rpcsdk_dialog_points_not_usable_title);
            if (args.getBoolean("check")) {
                builder.setView(R.layout.rpcsdk_dialog_points_not_usable);
            } else {
                builder.setMessage(R.string.rpcsdk_dialog_points_not_usable_message);
            }
            builder.setNegativeButton(R.string.rpcsdk_option_contact_us, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(PointsNotUsableDialog.this.getContext(), WebViewActivity.class);
                    intent.setData(Uri.parse("https://cardservice.example/link/help/ask3/?scid=wi_rpc_app_help_ppb_b"));
                    PointsNotUsableDialog.this.startActivity(intent);
                    PointsNotUsableDialog.this.dismiss();
                }
            });
            builder.setPositiveButton(R.string.rpcsdk_close, null);
            Dialog dialog = builder.create();
            // The checkbox can only be found once the dialog is shown, so its click handler is
            // attached in onShow, and only when the layout holds it.
            if (args.getBoolean("check")) {
                dialog.setOnShowListener(this);
            }
            return dialog;
        }

        /**
         * Saves a per-user flag under the hashed username followed by ".can_use_points_dismissed"
         * as the inverse of the checkbox. Ticking the box stores false, and unticking it stores
         * true.
         */
        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.rpcsdk_checkbox_points_not_usable_dont_show) {
                boolean checked = ((CheckBox) view).isChecked();
                Context context = getContext();
                SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(PointCardPrefs.getHashedUsername(context) +
                                ".can_use_points_dismissed", !checked);
                editor.apply();
            }
        }

        /**
         * Runs only when "check" was true, because only then is this listener installed, so the
         * checkbox lookup always finds the view.
         */
        @Override
        public final void onShow(DialogInterface dialog) {
            ((Dialog) dialog).findViewById(R.id.rpcsdk_checkbox_points_not_usable_dont_show).setOnClickListener(this);
        }
    }
}
