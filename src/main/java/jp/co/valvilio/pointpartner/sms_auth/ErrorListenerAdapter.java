package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

/**
 * Passes request errors, unchanged, to the step 1 response listener.
 */
final class ErrorListenerAdapter implements y2.l_2.a_2 {
  private SmsAuthCallbacks.ResponseListener listener;

  ErrorListenerAdapter(SmsAuthCallbacks.ResponseListener listener) { this.listener = listener; }

  @Override
  public void i(VolleyError volleyError) { listener.onError(volleyError); }
}
