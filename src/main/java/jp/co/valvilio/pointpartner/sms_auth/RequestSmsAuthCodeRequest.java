/*
 * Sends the given phone number as body field tel_no to the RequestSMSAuthCode endpoint with method
 * 1, replying through the step-two listeners.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class RequestSmsAuthCodeRequest extends SmsAuthRequest {
  RequestSmsAuthCodeRequest(
      SmsAuthRequestParams params,
      SecondStepSuccessListener successListener,
      SecondStepErrorListener errorListener,
      String phoneNumber) {
    super(params, successListener, errorListener);
    setMethod(1);
    setUrlPath("/engine/api/PointPartner/RequestSMSAuthCode/20181024");
    setBodyParam("tel_no", phoneNumber);
  }
}
