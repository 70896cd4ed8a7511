package app.push2

/**
 * プッシュ送信の既読状態の定数値
 */
enum class ReadStatus {
    /** 既読状態: 既読 */
    READ,

    /** 既読状態: 未読 */
    UNREAD,

    /** 既読状態: 開封済み */
    OPEN;

    /**
     * Empty companion allows extension functions on ReadStatus.Companion.
     */
    companion object
}
