package app.push2

import android.net.Uri

/**
 * 通知チャネル設定
 *
 * @property channelId チャネルID
 * @property channelName チャネル名
 * @property importance 重要度
 * @property allowBubbles バブル表示の有無
 * @property showBadge バッジ表示の有無
 * @property lightsEnabled ライトの点灯有無
 * @property lightColor ライトの色
 * @property vibrationEnabled バイブレーションの有無
 * @property vibrationPattern バイブレーションのパターン
 * @property sound 音声
 */
public class ChannelSettings(
    val channelId: String,
    val channelName: String,
    val importance: Int,
    val allowBubbles: Boolean,
    val showBadge: Boolean,
    val lightsEnabled: Boolean,
    val lightColor: Int,
    val vibrationEnabled: Boolean,
    val vibrationPattern: String,
    val sound: Uri?,
)
