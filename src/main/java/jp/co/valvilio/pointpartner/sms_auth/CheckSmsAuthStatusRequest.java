/*
 * Builds the status-check call: hands the params and adapter listeners to SmsAuthRequest, then
 * sets method 1 and the CheckSMSAuthStatus endpoint path, with no body fields.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class CheckSmsAuthStatusRequest extends SmsAuthRequest {
  CheckSmsAuthStatusRequest(
      SmsAuthRequestParams params,
      SuccessListenerAdapter successListener,
      ErrorListenerAdapter errorListener) {
    super(params, successListener, errorListener);
    setMethod(1);
    setUrlPath("/engine/api/PointPartner/CheckSMSAuthStatus/20181024");
  }
}
