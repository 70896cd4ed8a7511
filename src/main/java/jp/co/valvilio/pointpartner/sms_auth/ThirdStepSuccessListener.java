package jp.co.valvilio.pointpartner.sms_auth;

/**
 * Success adapter for code verification. The result is cast to SmsAuthResponse.
 */
final class ThirdStepSuccessListener implements y2.l_2.b_2 {
  private SmsAuthCallbacks.ResponseListener listener;

  ThirdStepSuccessListener(SmsAuthCallbacks.ResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void h(Object response) {
    listener.onSuccess((SmsAuthResponse) response);
  }
}
