/*
 * Lists two ranking directions, each printing as its stored raw string.
 */
package app.metric

enum class ComparisonDirection(val rawValue: String) {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    override fun toString(): String {
        return rawValue
    }
}
