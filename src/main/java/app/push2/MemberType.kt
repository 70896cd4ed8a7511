package app.push2

/**
 * 顧客タイプの定数値
 */
enum class MemberType(
    val type: String,
) {
    /** 顧客タイプ: 会員 */
    MEMBER("member"),

    /** 顧客タイプ: 非会員 */
    NON_MEMBER("non-member");
}
