/*
 * Holds the request parameters and Volley RequestQueue as final fields, fixed at construction; it
 * adds no methods.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class SmsAuthRepository implements SmsAuthCallbacks {
  final SmsAuthRequestParams params;
  final com.android.volley.RequestQueue requestQueue;

  SmsAuthRepository(SmsAuthRequestParams params, com.android.volley.RequestQueue requestQueue) {
    this.params = params;
    this.requestQueue = requestQueue;
  }
}
