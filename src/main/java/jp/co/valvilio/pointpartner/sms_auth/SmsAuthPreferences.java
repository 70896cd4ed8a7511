/*
 * Persists whether the latest lock was an audit lock, as boolean user_audit_locked in private
 * SharedPreferences named after the app's package.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.content.SharedPreferences;

final class SmsAuthPreferences {

  public static void saveAuditLock(Context context, boolean isAuditLocked) {
    String sharedPreferencesName = context.getPackageName();
    SharedPreferences sharedPreferences = context.getSharedPreferences(
        sharedPreferencesName,
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean("user_audit_locked", isAuditLocked);
    // apply writes to disk asynchronously, so this can run on the UI thread without blocking.
    editor.apply();
  }
}
