/*
 * Casts Volley's response to SmsAuthResponse and passes it to onSuccess; CheckSmsAuthStatusRequest
 * takes this type for its success path.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class SuccessListenerAdapter implements com.android.volley.Response.Listener {
  private SmsAuthCallbacks.ResponseListener listener;

  SuccessListenerAdapter(SmsAuthCallbacks.ResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(Object response) {
    listener.onSuccess((SmsAuthResponse) response);
  }
}
