/*
 * Casts the PIN-verification reply to SmsAuthResponse and passes it to onSuccess; any other
 * response type fails here with ClassCastException.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class ThirdStepSuccessListener implements com.android.volley.Response.Listener {
  private SmsAuthCallbacks.ResponseListener listener;

  ThirdStepSuccessListener(SmsAuthCallbacks.ResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(Object response) {
    listener.onSuccess((SmsAuthResponse) response);
  }
}
