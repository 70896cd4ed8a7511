package jp.co.valvilio.sdtd.pointcard.sdk.utility;

/**
 * What the host app hands to a point card session, to be called back when the session ends.
 */
public interface SessionCallback {
}
