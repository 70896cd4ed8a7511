package app.push2

/**
 * 端末情報登録パラメーター
 *
 * @property options オプションパラメーター
 * @property previousDeviceId 引継ぎ元のデバイスID
 */
internal data class RegisterDeviceParam(
    val options: String?,
    val previousDeviceId: String?,
)
