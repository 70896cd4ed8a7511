package jp.co.valvilio.pointpartner.sms_auth;

/**
 * Interface for a listener to the Sms Auth fragments
 *
 */
public interface SmsAuthListener
{
    /**
     * Handles the Pin submission from the Pin fragment
     *
     * @param pin the pin code
     */
    void onPinSubmitted(String pin);

    /**
     * Open the support page
     */
    void openSupportPage();

    /**
     * Go back to phone input
     */
    void goToPhoneInput();
}
