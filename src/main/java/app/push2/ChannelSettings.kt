package app.push2

import android.net.Uri

/**
 * 通知チャネル設定
 *
 * @property id チャネルID
 * @property name チャネル名
 * @property importance 重要度
 * @property lightsEnabled ライトの点灯有無
 * @property vibrationEnabled バイブレーションの有無
 * @property bypassDnd マナーモード設定の無視
 * @property lockscreenVisibility ロックスクリーンへの表示形式
 * @property showBadge バッジ表示の有無
 * @property vibrationPattern バイブレーションのパターン
 * @property sound 音声
 */
public class ChannelSettings(
    val id: String,
    val name: String,
    val importance: Int,
    val lightsEnabled: Boolean,
    val vibrationEnabled: Boolean,
    val bypassDnd: Boolean,
    val lockscreenVisibility: Int,
    val showBadge: Boolean,
    val vibrationPattern: String,
    val sound: Uri?,
)
