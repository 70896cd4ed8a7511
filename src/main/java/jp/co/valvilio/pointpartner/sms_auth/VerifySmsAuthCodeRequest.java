/*
 * Sends the PIN code as body field code to the VerifySMSAuthCode endpoint with method 1, replying
 * through the step-three listeners.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class VerifySmsAuthCodeRequest extends SmsAuthRequest {
  VerifySmsAuthCodeRequest(
      SmsAuthRequestParams params,
      ThirdStepSuccessListener successListener,
      ThirdStepErrorListener errorListener,
      String pinCode) {
    super(params, successListener, errorListener);
    setMethod(1);
    setUrlPath("/engine/api/PointPartner/VerifySMSAuthCode/20181024");
    setBodyParam("code", pinCode);
  }
}
