/*
 * Turns each SMS-auth server reply into a screen change, dialog or analytics event. Three
 * ResponseListener fields serve three steps; each hides the loading indicator, then either
 * forwards a parsed SmsAuthResponse to handleResponse with its step number (1, 2 or 3) or maps a
 * Volley error to a no-network, server-down or generic dialog. handleResponse switches first on
 * result_status and, for SUCCESS, on auth_status; the step number decides the outcome where one
 * status can arrive from several steps. The view and the tracker's eventTracker are cast to
 * SmsAuthActivity and AnalyticsTracker, so the flow works only with those concrete types.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.util.HashMap;

import analytics.AnalyticsEventLogger;
import jp.co.valvilio.golf.playersapp.R;
import app.smsauth.AuditLockedFragment;
import app.smsauth.UserLockedFragment;
import app.analytics2.AnalyticsTracker;

class SmsAuthFlow {

  SmsAuthCallbacks callbacks;
  /**
   * Named activity but typed as SmsAuthView; many branches downcast it to SmsAuthActivity, so any
   * other SmsAuthView implementation fails with ClassCastException at the first such branch.
   */
  SmsAuthView activity;
  /**
   * Its eventTracker must be an AnalyticsTracker, since every direct event send below casts it.
   */
  AnalyticsEventLogger tracker;

  SmsAuthFlow(SmsAuthCallbacks callbacks,
      SmsAuthView view,
      AnalyticsEventLogger tracker) {
    this.callbacks = callbacks;
    this.activity = view;
    this.tracker = tracker;
  }

  /**
   * Finishes the activity, then sends an _rpc_click event with target auth_close and pgn set to
   * the page name AnalyticsEventLogger derives from step.
   */
  void trackClose(int step) {
    ((SmsAuthActivity) activity).finish();
    HashMap map = new HashMap<>();
    map.put("pgn", AnalyticsEventLogger.pageName(step));
    map.put("target", "auth_close");
    ((AnalyticsTracker) tracker.eventTracker).sendExternalEvent("_rpc_click", map);
  }

  /**
   * Loading is hidden before any branch, so the indicator never stays up on either outcome.
   * Errors: NoConnectionError gives the no-network dialog, an HTTP 503 response gives the
   * server-down dialog, and anything else gives the default error dialog.
   */
  SmsAuthCallbacks.ResponseListener firstStepCallback = new SmsAuthCallbacks.ResponseListener() {
    @Override
    public void onSuccess(SmsAuthResponse response) {
      activity.showLoading(false);
      handleResponse(response, 1);
    }

    @Override
    public void onError(VolleyError error) {
      activity.showLoading(false);
      if (error instanceof NoConnectionError) {
        activity.showNoNetworkDialog();
      } else {
        // networkResponse is null when no HTTP response arrived, so it is checked before the
        // status code is read; such errors fall to the default dialog.
        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
          activity.showServerDownDialog();
        } else {
          activity.showDefaultErrorDialog();
        }
      }
    }
  };

  /**
   * Same handling as firstStepCallback; only step number 2 differs, which changes the
   * AUTHENTICATED, NEED_AUTHENTICATION and AUTHENTICATION_OFF outcomes.
   */
  SmsAuthCallbacks.ResponseListener secondStepCallback = new SmsAuthCallbacks.ResponseListener() {
    @Override
    public void onSuccess(SmsAuthResponse response) {
      activity.showLoading(false);
      handleResponse(response, 2);
    }

    @Override
    public void onError(VolleyError error) {
      activity.showLoading(false);
      if (error instanceof NoConnectionError) {
        activity.showNoNetworkDialog();
      } else {
        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
          activity.showServerDownDialog();
        } else {
          activity.showDefaultErrorDialog();
        }
      }
    }
  };

  /**
   * Same handling with step number 3; this step alone shows the completion page for AUTHENTICATED
   * and the timeout dialog for NEED_AUTHENTICATION.
   */
  SmsAuthCallbacks.ResponseListener thirdStepCallback = new SmsAuthCallbacks.ResponseListener() {
    @Override
    public void onSuccess(SmsAuthResponse response) {
      activity.showLoading(false);
      handleResponse(response, 3);
    }

    @Override
    public void onError(VolleyError error) {
      activity.showLoading(false);
      if (error instanceof NoConnectionError) {
        activity.showNoNetworkDialog();
      } else {
        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
          activity.showServerDownDialog();
        } else {
          activity.showDefaultErrorDialog();
        }
      }
    }
  };

  /**
   * action is the step number from the callbacks above; a value other than 1, 2 or 3 passes the
   * step-specific branches with no UI change. A null response, an empty result_status or, under
   * SUCCESS, an empty auth_status all show the default error dialog and stop.
   */
  void handleResponse(SmsAuthResponse response, int action) {
    if (response == null) {
      activity.showDefaultErrorDialog();
      return;
    }

    String resultStatus = response.getResultStatus();
    // TextUtils.isEmpty treats null and "" alike, so a reply missing the JSON field lands here
    // too.
    if (TextUtils.isEmpty(resultStatus)) {
      activity.showDefaultErrorDialog();
      return;
    }

    // Only SUCCESS carries an auth_status that is read; every other result_status ends in a
    // dialog.
    switch (resultStatus) {
      case "SUCCESS":
        String authStatus = response.getAuthStatus();
        if (TextUtils.isEmpty(authStatus)) {
          activity.showDefaultErrorDialog();
          return;
        }

        switch (authStatus) {
          // The authenticated extra is set before the step branches, so it is set even when action
          // matches none of them. Step 1 finishes at once; step 2 shows a dialog whose OK finishes
          // through DialogCloseListener; step 3 shows the completion page and logs an _rpc_pv page
          // view.
          case "AUTHENTICATED":
            ((SmsAuthActivity) activity).authCompleteIntent.putExtra("rakuten.intent.extra.AUTHENTICATED", true);

            if (action == 1) {
              activity.finishWithSuccess();
            } else if (action == 2) {
              new AlertDialog.Builder(((SmsAuthActivity) activity), R.style.SMSAuthTheme_Dialog_Alert)
                  .setTitle(null)
                  .setMessage(R.string.sms_auth_error_authenticated_after_phone_input)
                  .setPositiveButton(R.string.sms_auth_option_ok, new DialogCloseListener(((SmsAuthActivity) activity)))
                  .show();
            } else if (action == 3) {
              activity.showAuthComplete();
              HashMap map = new HashMap<>();
              map.put("pgn", "rpc_auth_complete");
              ((AnalyticsTracker) tracker.eventTracker).sendExternalEvent("_rpc_pv", map);
            }
            break;

          // Sets the same extra and shows the completion page with its page view, whatever the
          // step.
          case "VERIFIED": {
            ((SmsAuthActivity) activity).authCompleteIntent.putExtra("rakuten.intent.extra.AUTHENTICATED", true);
            activity.showAuthComplete();
            HashMap map = new HashMap<>();
            map.put("pgn", "rpc_auth_complete");
            ((AnalyticsTracker) tracker.eventTracker).sendExternalEvent("_rpc_pv", map);
            break;
          }

          // Moves to the PIN entry page in any step.
          case "NEED_VERIFICATION":
            activity.showPinInputPage();
            break;

          // Next goes to the PIN page through ConfirmDialogListener; Close has a null listener, so
          // it only dismisses. The error event is sent as soon as the dialog is shown, not on a
          // button press.
          case "PREVIOUS_REQUEST_ONGOING": {
            new AlertDialog.Builder(((SmsAuthActivity) activity), R.style.SMSAuthTheme_Dialog_Alert)
                .setTitle(null)
                .setMessage(R.string.sms_auth_error_previous_request_ongoing)
                .setNegativeButton(R.string.sms_auth_option_close, null)
                .setPositiveButton(R.string.sms_auth_option_next, new ConfirmDialogListener(((SmsAuthActivity) activity)))
                .show();
            HashMap map = new HashMap<>();
            map.put("pgn", AnalyticsEventLogger.pageName(action));
            map.put("error_code", "previous_request_ongoing");
            ((AnalyticsTracker) tracker.eventTracker).sendExternalEvent("_rpc_auth_error", map);
            break;
          }

          // Steps 1 and 2 return to the phone entry page directly; step 3 explains a session
          // timeout and returns there only when OK is tapped, logging the error under the step-3
          // page name.
          case "NEED_AUTHENTICATION":
            if (action == 1 || action == 2) {
              activity.showPhoneInputPage();
            } else if (action == 3) {
              new AlertDialog.Builder(((SmsAuthActivity) activity), R.style.SMSAuthTheme_Dialog_Alert)
                  .setTitle(null)
                  .setMessage(((SmsAuthActivity) activity).getString(R.string.sms_auth_error_authentication_timeout))
                  .setPositiveButton(((SmsAuthActivity) activity).getString(R.string.sms_auth_option_ok),
                      new SessionTimeoutDialogListener(((SmsAuthActivity) activity)))
                  .show();
              HashMap map = new HashMap<>();
              map.put("pgn", AnalyticsEventLogger.pageName(3));
              map.put("error_code", "session_timeout");
              ((AnalyticsTracker) tracker.eventTracker).sendExternalEvent("_rpc_auth_error", map);
            }
            break;

          // Shows the phone-number error dialog, then records it through the tracker's dedicated
          // method rather than a raw event.
          case "INVALID_PHONE_NUMBER":
            ((SmsAuthActivity) activity).showErrorDialog(
                ((SmsAuthActivity) activity).getString(R.string.sms_auth_error_phone_number_title),
                ((SmsAuthActivity) activity).getString(R.string.sms_auth_error_phone_number_message),
                ((SmsAuthActivity) activity).getString(R.string.sms_auth_option_ok),
                "ErrorPhoneNumberDialog");
            tracker.trackInvalidPhoneNumber();
            break;

          // Same pattern for a rejected PIN code.
          case "WRONG_CODE":
            ((SmsAuthActivity) activity).showErrorDialog(
                ((SmsAuthActivity) activity).getString(R.string.sms_auth_error_pin_code_title),
                ((SmsAuthActivity) activity).getString(R.string.sms_auth_error_pin_code_message),
                ((SmsAuthActivity) activity).getString(R.string.sms_auth_option_ok),
                "ErrorPinCodeDialog");
            tracker.trackInvalidPinCode();
            break;

          // Finishes successfully in every step; unlike AUTHENTICATED and VERIFIED, the
          // authenticated extra is not set here.
          case "NO_NEED_AUTHENTICATION":
            activity.finishWithSuccess();
            break;

          // Step 1 finishes successfully; steps 2 and 3 show the auth-off dialog and pass the step
          // number to the tracker.
          case "AUTHENTICATION_OFF":
            if (action == 1) {
              activity.finishWithSuccess();
            } else if (action == 2 || action == 3) {
              activity.showAuthOffDialog();
              tracker.trackAuthOff(action);
            }
            break;

          // Both branches make the same screen swap and differ only in page name, saved flag and
          // fragment: keyboard hidden, tab bar and pager gone, error container shown, so only the
          // lock fragment stays visible.
          case "LOCKED": {
            String lockType = response.getLockType();

            // Only an exact AUDIT_LOCK lock_type selects the audit branch; a null, empty or other
            // lock_type counts as a user lock.
            if (!TextUtils.isEmpty(lockType) && "AUDIT_LOCK".equals(response.getLockType())) {
              HashMap map = new HashMap<>();
              map.put("pgn", "rpc_auth_audit_lock");
              ((AnalyticsTracker) tracker.eventTracker).sendExternalEvent("_rpc_pv", map);
              SmsAuthActivity lockedActivity = (SmsAuthActivity) activity;
              lockedActivity.hideKeyboard();
              // Written true here and false in the other branch, overwriting any earlier value, so
              // it reflects the latest LOCKED reply.
              SmsAuthPreferences.saveAuditLock(lockedActivity, true);
              lockedActivity.tabLayout.setVisibility(View.GONE);
              lockedActivity.viewPager.setVisibility(View.GONE);
              lockedActivity.errorFragmentContainer.setVisibility(View.VISIBLE);
              androidx.fragment.app.FragmentManager fragmentManager = lockedActivity.getSupportFragmentManager();
              androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
              transaction.replace(R.id.sms_auth_error_fragment_container, new AuditLockedFragment());
              // commitAllowingStateLoss lets the replace run even after the activity has saved its
              // state, as when the reply arrives in the background; the change may then be lost on
              // restore.
              transaction.commitAllowingStateLoss();
            } else {
              HashMap map = new HashMap<>();
              map.put("pgn", "rpc_auth_lock");
              ((AnalyticsTracker) tracker.eventTracker).sendExternalEvent("_rpc_pv", map);
              SmsAuthActivity lockedActivity = (SmsAuthActivity) activity;
              lockedActivity.hideKeyboard();
              SmsAuthPreferences.saveAuditLock(lockedActivity, false);
              lockedActivity.tabLayout.setVisibility(View.GONE);
              lockedActivity.viewPager.setVisibility(View.GONE);
              lockedActivity.errorFragmentContainer.setVisibility(View.VISIBLE);
              androidx.fragment.app.FragmentManager fragmentManager = lockedActivity.getSupportFragmentManager();
              androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
              transaction.replace(R.id.sms_auth_error_fragment_container, new UserLockedFragment());
              transaction.commitAllowingStateLoss();
            }
            break;
          }

          // An unrecognised auth_status is treated as a failure.
          default:
            activity.showDefaultErrorDialog();
        }
        break;

      // INPUT_ERROR, BUSINESS_ERROR and SYSTEM_ERROR get no dedicated message and show the same
      // default dialog as an unknown status.
      case "INPUT_ERROR":
        activity.showDefaultErrorDialog();
        break;

      case "BUSINESS_ERROR":
        activity.showDefaultErrorDialog();
        break;

      // MAINTENANCE is the only non-success status with its own titled dialog.
      case "MAINTENANCE":
        ((SmsAuthActivity) activity).showErrorDialog(
            ((SmsAuthActivity) activity).getString(R.string.sms_auth_error_maintenance_title),
            ((SmsAuthActivity) activity).getString(R.string.sms_auth_error_maintenance_message),
            ((SmsAuthActivity) activity).getString(R.string.sms_auth_option_ok),
            "ErrorMaintenanceDialog");
        break;

      case "SYSTEM_ERROR":
        activity.showDefaultErrorDialog();
        break;

      default:
        activity.showDefaultErrorDialog();
    }
  }
}
