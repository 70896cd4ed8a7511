package jp.co.valvilio.pointpartner.sms_auth;

/**
 * Holds the shared request parameters and the queue used for SMS auth calls.
 */
final class SmsAuthRepository implements SmsAuthCallbacks {
  private SmsAuthRequestParams params;
  private y2.k_2 requestQueue;

  SmsAuthRepository(SmsAuthRequestParams params, y2.k_2 requestQueue) {
    this.params = params;
    this.requestQueue = requestQueue;
  }
}
