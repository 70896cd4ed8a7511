/*
 * Casts Volley's parsed response to SmsAuthResponse and hands it to onSuccess; a response of
 * another type throws ClassCastException here.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class SecondStepSuccessListener implements com.android.volley.Response.Listener {
  private SmsAuthCallbacks.ResponseListener listener;

  SecondStepSuccessListener(SmsAuthCallbacks.ResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(Object response) {
    listener.onSuccess((SmsAuthResponse) response);
  }
}
