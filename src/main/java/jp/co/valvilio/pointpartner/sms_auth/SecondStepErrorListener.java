package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

/**
 * Error adapter for the code request; it passes the Volley error straight through.
 */
final class SecondStepErrorListener implements y2.l_2.a_2 {
  private SmsAuthCallbacks.ResponseListener listener;

  SecondStepErrorListener(SmsAuthCallbacks.ResponseListener listener) { this.listener = listener; }

  @Override
  public void i(VolleyError volleyError) { listener.onError(volleyError); }
}
