/*
 * Immutable bundle of request settings: base URL, token, user, app and device identifiers,
 * language, app version and timeout, copied field by field from a Builder.
 */
package jp.co.valvilio.pointpartner.sms_auth;

final class SmsAuthRequestParams {
  final String baseUrl;
  final String accessToken;
  final String userId;
  final int timeoutMillis;
  final String language;
  final String appVersion;
  final String appId;
  final String appKey;
  final String deviceId;

  SmsAuthRequestParams(Builder builder) {
    baseUrl = builder.baseUrl;
    accessToken = builder.accessToken;
    userId = builder.userId;
    timeoutMillis = builder.timeoutMillis;
    language = builder.language;
    appVersion = builder.appVersion;
    appId = builder.appId;
    appKey = builder.appKey;
    deviceId = builder.deviceId;
  }

  /**
   * Builder fields are package-private and set directly; unset strings stay null and timeoutMillis
   * stays 0, and these values are copied as they are.
   */
  static final class Builder {
    String baseUrl = null;
    String accessToken = null;
    String userId = null;
    int timeoutMillis;
    String language = null;
    String appVersion;
    String appId;
    String appKey;
    String deviceId;
  }
}
