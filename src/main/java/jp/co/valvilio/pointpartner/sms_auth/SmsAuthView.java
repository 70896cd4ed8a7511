/*
 * Lists the screen operations the SMS auth flow drives: loading, error dialogs, page switches,
 * completion and finishing.
 */
package jp.co.valvilio.pointpartner.sms_auth;

/**
 * A Sms Auth view presents a UI
 *
 */
public interface SmsAuthView
{
    void showLoading(boolean show);

    void showNoNetworkDialog();

    void showServerDownDialog();

    void showDefaultErrorDialog();

    void finishWithSuccess();

    void showAuthComplete();

    void showPhoneInputPage();

    void showPinInputPage();

    void showAuthOffDialog();
}
