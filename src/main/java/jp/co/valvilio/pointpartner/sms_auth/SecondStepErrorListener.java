/*
 * Passes Volley errors straight to onError, exactly like ErrorListenerAdapter; the phone-number
 * request's constructor takes this type.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

final class SecondStepErrorListener implements com.android.volley.Response.ErrorListener {
  private SmsAuthCallbacks.ResponseListener listener;

  SecondStepErrorListener(SmsAuthCallbacks.ResponseListener listener) { this.listener = listener; }

  @Override
  public void onErrorResponse(VolleyError volleyError) { listener.onError(volleyError); }
}
