package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

/**
 * Error adapter for code verification; the Volley error is passed on unchanged.
 */
final class ThirdStepErrorListener implements y2.l_2.a_2 {
  private SmsAuthCallbacks.ResponseListener listener;

  ThirdStepErrorListener(SmsAuthCallbacks.ResponseListener listener) { this.listener = listener; }

  @Override
  public void i(VolleyError volleyError) { listener.onError(volleyError); }
}
