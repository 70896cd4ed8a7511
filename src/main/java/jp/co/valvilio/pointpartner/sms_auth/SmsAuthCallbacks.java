/*
 * Callback contract for SMS-auth calls: a parsed response on success, or the raw VolleyError.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

public interface SmsAuthCallbacks {
  interface ResponseListener {
    void onSuccess(SmsAuthResponse response);
    void onError(VolleyError error);
  }
}
