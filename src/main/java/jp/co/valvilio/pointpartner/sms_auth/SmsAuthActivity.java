/*
 * Hosts the SMS authentication screen, which holds a tabbed pager of three pages (phone number
 * entry, PIN entry, completion) plus an error container. It is driven by an SmsAuthFlow presenter
 * that it creates with itself as the view. User input arrives through the fragment listener
 * interfaces and its digit count is checked locally; valid input is queued as a network request on
 * the flow's repository, and the results come back to the flow's step callbacks. The flow then
 * calls the SmsAuthView methods here to switch pages, show dialogs or finish. Page indexes 0, 1
 * and 2 are shared by the fragment array, the tabs and the back and close handlers, so they must
 * stay in step.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import app.analytics2.AnalyticsTracker;
import app.smsauth.AuditLockedFragment;
import analytics.AnalyticsEventLogger;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthViewPager;

public class SmsAuthActivity extends AppCompatActivity implements SmsAuthView, PhoneNumberListener, SmsAuthListener,
        SmsAuthCompletedListener, AuditLockedFragment.AuditLockedListener
{
    /**
     * the pager adapter
     */
    public SmsAuthPagerAdapter pagerAdapter;

    /**
     * the fragment pager
     */
    public SmsAuthViewPager viewPager;

    /**
     * the tab layout
     */
    public SmsAuthTabLayout tabLayout;

    /**
     * the close button
     */
    public ImageView closeImage;

    /**
     * the loading dialog
     */
    public ProgressDialog loadingDialog;

    /**
     * the title toolbar
     */
    public Toolbar toolbar;

    /**
     * the title of the page
     */
    public TextView pageTitle;

    /**
     * the container for the error fragment
     */
    public FrameLayout errorFragmentContainer;

    /**
     * the sms auth flow
     */
    public SmsAuthFlow presenter;

    /**
     * One intent instance is reused for every local broadcast that tells receivers authentication
     * finished; showAuthComplete and finishWithSuccess both send it, so reaching the completed
     * page and then leaving sends it twice.
     */
    public final Intent authCompleteIntent = new Intent("rakuten.intent.action.AUTHENTICATION_COMPLETE");

    //region Life Cycle Handlers

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_auth_activity_main);

        // create the page adapter
        pagerAdapter = new SmsAuthPagerAdapter(getSupportFragmentManager());

        // obtain the views
        viewPager = findViewById(R.id.sms_auth_viewpager);
        tabLayout = findViewById(R.id.sms_auth_tabs);
        closeImage = findViewById(R.id.sms_auth_img_close);
        toolbar = findViewById(R.id.sms_auth_toolbar);
        pageTitle = findViewById(R.id.sms_auth_page_title);
        errorFragmentContainer = findViewById(R.id.sms_auth_error_fragment_container);

        //create all the 3 fragments and assign them to pager adapter
        PhoneNumberInputFragment phoneNumberInputFragment = new PhoneNumberInputFragment();
        PinInputFragment pinInputFragment = new PinInputFragment();
        SmsAuthCompletedFragment authCompletedFragment = new SmsAuthCompletedFragment();

        // Titles and fragments are paired by index, so the tab title array must follow the
        // fragment order phone, PIN, completed; the casts in showPhoneInputPage and
        // showPinInputPage rely on indexes 0 and 1 holding those fragment types.
        pagerAdapter.titles = getResources().getStringArray(R.array.sms_auth_tab_title);
        pagerAdapter.fragments = new Fragment[]{phoneNumberInputFragment, pinInputFragment, authCompletedFragment};
        // The adapter's fields are filled after it is constructed, so it is notified of the change
        // before being attached to the pager.
        pagerAdapter.notifyDataSetChanged();

        // initialize the viewpager
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this, viewPager));

        // The flow is built from the SDK singleton's client and storage, with this activity as its
        // view, so SmsAuthSdk.instance must be initialised before this activity starts.
        this.presenter = new SmsAuthFlow(SmsAuthSdk.instance.createClient(), this, SmsAuthSdk.instance.getStorage());

        // The caller passes an earlier status-check response under the checkSmsAuthExtra key; it
        // is null when the extra is absent and is handed to the flow unchecked.
        SmsAuthResponse authResponse = (SmsAuthResponse)getIntent().getSerializableExtra("checkSmsAuthExtra");

        this.presenter.handleResponse(authResponse, 1);
    }

    @Override
    public final void onBackPressed()
    {
        // On the phone page (0) or the PIN page (1), back only reports a close to the flow, with
        // codes 2 and 3, and does not call super, so the activity stays open. On the completed
        // page (2) back finishes with success, and any other index falls through to the normal
        // back behaviour.
        int currentFragmentIndex = viewPager.getCurrentItem();
        switch (currentFragmentIndex)
        {
            case 0:
                presenter.trackClose(2);
                break;
            case 1:
                presenter.trackClose(3);
                break;
            case 2:
                ((SmsAuthActivity) presenter.activity).finishWithSuccess();
                break;
            default:
                super.onBackPressed();
        }
    }

    //endregion

    //region Click Event Handlers

    /**
     * Handles the Pin submission from the Pin fragment
     *
     * @param pinCode the pin code
     */
    @Override
    public final void onPinSubmitted(String pinCode)
    {
        SmsAuthFlow flow = presenter;
        // Non-digits are stripped before counting. For example, "12-34" becomes "1234" and passes
        // with 4 digits, while "12345" fails with 5 and shows the PIN error dialog instead of
        // sending a request.
        String digits = pinCode.replaceAll("[^0-9]", "").trim();
        // a pin code has either 4 or 6 digits
        boolean valid = digits.length() == 4 || digits.length() == 6;
        AnalyticsEventLogger logger = flow.tracker;
        SmsAuthView view = flow.activity;
        if (valid)
        {
            ((SmsAuthActivity) view).showLoading(true);
            String pin = pinCode.replaceAll("[^0-9]", "").trim();
            // The flow's callbacks object must be an SmsAuthRepository; its shared params and
            // request queue carry the verify request, and both success and error results are
            // routed to the flow's thirdStepCallback.
            SmsAuthRepository client = (SmsAuthRepository) flow.callbacks;
            SmsAuthCallbacks.ResponseListener callback = flow.thirdStepCallback;
            ThirdStepSuccessListener listener = new ThirdStepSuccessListener(callback);
            ThirdStepErrorListener errorListener = new ThirdStepErrorListener(callback);
            SmsAuthRequestParams params = client.params;
            VerifySmsAuthCodeRequest request = new VerifySmsAuthCodeRequest(params, listener, errorListener, pin);
            client.requestQueue.add(request);

            // A click event is sent only for a valid submission; invalid input is recorded through
            // trackInvalidPinCode instead.
            HashMap<String, Object> map = new HashMap<>();
            map.put("pgn", "rpc_auth_pin");
            map.put("target", "auth_send");
            ((AnalyticsTracker) logger.tracker).sendExternalEvent("_rpc_click", map);
        }
        else
        {
            SmsAuthActivity activity = (SmsAuthActivity) view;
            activity.showErrorDialog(
                    activity.getString(R.string.sms_auth_error_pin_code_title),
                    activity.getString(R.string.sms_auth_error_pin_code_message),
                    activity.getString(R.string.sms_auth_option_ok),
                    "ErrorPinCodeDialog");
            logger.trackInvalidPinCode();
        }
    }

    /**
     * Handles the Phone number submission from the Phone number fragment
     *
     * @param phoneNumber sdk user's phone number
     */
    @Override
    public final void onPhoneNumberSubmitted(String phoneNumber)
    {
        SmsAuthFlow flow = presenter;
        // a phone number has 11 digits
        boolean valid = phoneNumber.replaceAll("[^0-9]", "").trim().length() == 11;
        AnalyticsEventLogger logger = flow.tracker;
        SmsAuthView view = flow.activity;
        if (valid)
        {
            ((SmsAuthActivity) view).showLoading(true);
            String digits = phoneNumber.replaceAll("[^0-9]", "").trim();
            // Follows the same pattern as the PIN path, but this request asks for a code to be
            // sent, and its results go to secondStepCallback.
            SmsAuthRepository client = (SmsAuthRepository) flow.callbacks;
            SmsAuthCallbacks.ResponseListener callback = flow.secondStepCallback;
            SecondStepSuccessListener listener = new SecondStepSuccessListener(callback);
            SecondStepErrorListener errorListener = new SecondStepErrorListener(callback);
            SmsAuthRequestParams params = client.params;
            RequestSmsAuthCodeRequest request = new RequestSmsAuthCodeRequest(params, listener, errorListener, digits);
            client.requestQueue.add(request);

            HashMap<String, Object> map = new HashMap<>();
            map.put("pgn", "rpc_auth_phone");
            map.put("target", "auth_send");
            ((AnalyticsTracker) logger.tracker).sendExternalEvent("_rpc_click", map);
        }
        else
        {
            SmsAuthActivity activity = (SmsAuthActivity) view;
            activity.showErrorDialog(
                    activity.getString(R.string.sms_auth_error_phone_number_title),
                    activity.getString(R.string.sms_auth_error_phone_number_message),
                    activity.getString(R.string.sms_auth_option_ok),
                    "ErrorPhoneNumberDialog");
            logger.trackInvalidPhoneNumber();
        }
    }

    /**
     * Handles the customer support link click in the completed fragment
     */
    @Override
    public final void onLinkClicked()
    {
        // Opens the SDK's notice URL in whatever app handles a VIEW intent; startActivity throws
        // if no app can handle it.
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(SmsAuthSdk.instance.getNoticeUrl()));

        startActivity(webIntent);
    }

    /**
     * Handles the complete button event in the completed fragment
     */
    @Override
    public final void onCompleteClicked()
    {
        ((SmsAuthActivity) presenter.activity).finishWithSuccess();
    }

    /**
     * Handles the close button event
     *
     * @param view the view that is presenter when click event is handled
     */
    public void clickClose(View view)
    {
        // Unlike back, the close button never finishes the activity or calls super. It only
        // reports the close for pages 0 and 1 and does nothing on the completed page, where
        // showAuthComplete hides the button.
        switch (viewPager.getCurrentItem())
        {
            case 0:
                presenter.trackClose(2);
                break;
            case 1:
                presenter.trackClose(3);
                break;
            default:
                break;
        }
    }

    //endregion

    //region Flow Handlers

    /**
     * Checks the authentication status again when the user returns to the screen
     */
    @Override
    public final void onReturnedToScreen()
    {
        // Re-runs the status check with the repository's stored params; its outcome goes to the
        // flow's firstStepCallback through the adapter listeners.
        SmsAuthFlow flow = presenter;
        SmsAuthCallbacks.ResponseListener callback = flow.firstStepCallback;
        SmsAuthRepository client = (SmsAuthRepository) flow.callbacks;
        SuccessListenerAdapter listener = new SuccessListenerAdapter(callback);
        ErrorListenerAdapter errorListener = new ErrorListenerAdapter(callback);
        SmsAuthRequestParams params = client.params;
        CheckSmsAuthStatusRequest request = new CheckSmsAuthStatusRequest(params, listener, errorListener);
        client.requestQueue.add(request);
    }

    /**
     * Hides the keyboard
     */
    public final void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // There is nothing to hide when no view has focus, and the service may be unavailable;
        // both cases return quietly.
        if (getCurrentFocus() == null || inputMethodManager == null) return;

        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public final void finishWithSuccess()
    {
        // Clears the audit lock first so a finished flow leaves no lock behind, then broadcasts
        // completion locally before returning RESULT_OK to the caller.
        SmsAuthPreferences.saveAuditLock(this, false);

        LocalBroadcastManager.getInstance(this).sendBroadcast(authCompleteIntent);

        setResult(RESULT_OK);
        finish();
    }

    //endregion

    //region SmsAuthView Implementations

    /**
     * Show the phone number input page.
     */
    public final void showPhoneInputPage()
    {
        showContentViews();
        // Clears any earlier number; the fragment's field may still be null, in which case there
        // is nothing to clear.
        TextView phoneNumberInput = ((PhoneNumberInputFragment) pagerAdapter.fragments[0]).phoneNumberInput;
        if(phoneNumberInput != null) phoneNumberInput.setText("");

        // Both the tab and the pager are moved so they show the same page; getTabAt(0) relies on
        // the tabs created from the adapter.
        tabLayout.getTabAt(0).select();
        viewPager.setCurrentItem(0);
    }

    /**
     * Show the pin input page
     */
    public final void showPinInputPage()
    {
        showContentViews();
        TextView pinInput = ((PinInputFragment) pagerAdapter.fragments[1]).pinInput;
        if(pinInput != null) pinInput.setText("");

        tabLayout.getTabAt(1).select();
        viewPager.setCurrentItem(1);
    }

    /**
     * Open the support page
     */
    @Override
    public final void openSupportPage()
    {
        // Starts the help URL from the flow's view, which must be this activity type for the cast
        // to succeed.
        Context context = (SmsAuthActivity) presenter.activity;
        context.startActivity(
                new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(SmsAuthSdk.instance.getHelpUrl())));
    }

    /**
     * Go back to phone input
     */
    @Override
    public final void goToPhoneInput()
    {
        ((SmsAuthActivity) presenter.activity).showPhoneInputPage();
    }

    /**
     * Show an error dialog
     */
    public final void showErrorDialog(String title, String message, String positiveButtonString, String tagString)
    {
        // Passes title, message and button text to a ConfirmDialogFragment under the keys title,
        // message and action, and adds the dialog under tagString so each error kind carries its
        // own tag.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("action", positiveButtonString);

        dialog.setArguments(args);
        fragmentTransaction.add(dialog, tagString);
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, as when a request fails while the screen is in the background; the cost is that
        // such a dialog can be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows the server down dialog; it finishes the activity unless the user is audit locked
     */
    public final void showServerDownDialog()
    {
        // alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SMSAuthTheme_Dialog_Alert);
        builder.setTitle(null);
        builder.setMessage(R.string.sms_auth_error_server_down);
        builder.setPositiveButton(R.string.sms_auth_option_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the audit-lock flag from the preferences file named after the package.
                // When the flag is set, the activity stays open and only the dialog closes;
                // otherwise the activity finishes with success.
                SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                boolean auditLocked = preferences.getBoolean("user_audit_locked", false);
                if (!auditLocked) {
                    finishWithSuccess();
                }
                dialog.dismiss();
            }
        });

        // show it
        builder.show();
    }

    public final void showNoNetworkDialog()
    {
        this.showErrorDialog(
                null,
                getString(R.string.sms_auth_error_network_down),
                getString(R.string.sms_auth_option_ok),
                "ErrorNoNetworkDialog");
    }

    public final void showDefaultErrorDialog()
    {
        this.showErrorDialog(
                null,
                getString(R.string.sms_auth_error_api_other_errors),
                getString(R.string.sms_auth_option_ok),
                "ErrorDefaultDialog");
    }

    /**
     * Shows the loading dialog
     */
    public final void showLoading(boolean show)
    {
        if(show)
        {
            // The dialog is modal and indeterminate; its reference is kept so showLoading(false)
            // can dismiss it, and calling false before any show does nothing.
            loadingDialog = ProgressDialog.show(this, null, getString(R.string.sms_auth_loading), true);
        }
        else
        {
            if(loadingDialog != null) loadingDialog.dismiss();
        }
    }

    /**
     * Shows the dialog telling that authentication is off; it finishes the activity
     */
    public final void showAuthOffDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SMSAuthTheme_Dialog_Alert);
        builder.setTitle(null);
        builder.setMessage(R.string.sms_auth_error_authentication_off_message);
        builder.setPositiveButton(R.string.sms_auth_option_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Unlike the server-down dialog, this one always finishes with success, whatever
                // the audit lock holds.
                finishWithSuccess();
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the content views; toggles the visibility of the views accordingly
     */
    public final void showContentViews()
    {
        // Every page shown through this method clears the stored audit lock and hides the error
        // container, so showing the phone, PIN or completed page also ends the locked state.
        SmsAuthPreferences.saveAuditLock(this, false);

        errorFragmentContainer.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        pageTitle.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the user that their authentication is complete
     */
    public final void showAuthComplete()
    {
        hideKeyboard();
        showContentViews();

        // INVISIBLE rather than GONE keeps the toolbar layout unchanged; on this page, leaving
        // goes through the complete button or back, and both call finishWithSuccess.
        closeImage.setVisibility(View.INVISIBLE);
        tabLayout.getTabAt(2).select();
        viewPager.setCurrentItem(2);

        LocalBroadcastManager.getInstance(this).sendBroadcast(authCompleteIntent);
    }

    //endregion
}
