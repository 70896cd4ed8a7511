/*
 * TeeSetInfo.start holds one of these two values and compares it in equals.
 */
package app.scorecard;

/**
 * Which hole numbers a tee set's nine holes carry on the scorecard.
 */
public enum NineHoleHalf {
    ONE_TO_NINE,
    TEN_TO_EIGHTEEN
}
