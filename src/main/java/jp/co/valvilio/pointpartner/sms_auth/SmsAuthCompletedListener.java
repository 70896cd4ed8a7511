/*
 * Implemented by the context hosting SmsAuthCompletedFragment, which calls it when its complete
 * button is tapped.
 */
package jp.co.valvilio.pointpartner.sms_auth;

interface SmsAuthCompletedListener {
  void onCompleteClicked();
}
