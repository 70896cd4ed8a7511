package jp.co.valvilio.pointpartner.sms_auth;

/**
 * Implemented by the hosting activity of PhoneNumberInputFragment.
 */
public interface PhoneNumberListener {

  /**
   * Triggered when the user submits a phone number
   *
   * @param phoneNumberInput Phone number entered by user
   */
  void onPhoneNumberSubmitted(String phoneNumberInput);

}
