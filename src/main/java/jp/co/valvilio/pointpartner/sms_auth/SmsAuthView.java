package jp.co.valvilio.pointpartner.sms_auth;

/**
 * A Sms Auth view presents a UI
 *
 */
public interface SmsAuthView
{
}
