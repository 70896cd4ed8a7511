/*
 * Holds the Gson-mapped uninstall tracking flag, which stays 0 when the key is absent.
 */
package app.push2

import com.google.gson.annotations.SerializedName

/**
 * アンインストールトラッキング設定
 *
 * @property uninstallTrackingPush 有効化フラグ
 */
internal class UninstallTrackingSettings {
    @SerializedName("_uninstall_tracking_push")
    @JvmField
    var uninstallTrackingPush = 0
}
