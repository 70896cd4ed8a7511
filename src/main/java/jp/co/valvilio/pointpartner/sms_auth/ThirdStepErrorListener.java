/*
 * Passes Volley errors straight to onError; VerifySmsAuthCodeRequest's constructor takes this
 * type.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

final class ThirdStepErrorListener implements com.android.volley.Response.ErrorListener {
  private SmsAuthCallbacks.ResponseListener listener;

  ThirdStepErrorListener(SmsAuthCallbacks.ResponseListener listener) { this.listener = listener; }

  @Override
  public void onErrorResponse(VolleyError volleyError) { listener.onError(volleyError); }
}
