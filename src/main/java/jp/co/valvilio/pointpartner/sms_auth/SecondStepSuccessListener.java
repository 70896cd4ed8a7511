package jp.co.valvilio.pointpartner.sms_auth;

/**
 * Success adapter for the code request. Its behaviour matches the other success adapters.
 */
final class SecondStepSuccessListener implements y2.l_2.b_2 {
  private SmsAuthCallbacks.ResponseListener listener;

  SecondStepSuccessListener(SmsAuthCallbacks.ResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void h(Object response) {
    listener.onSuccess((SmsAuthResponse) response);
  }
}
