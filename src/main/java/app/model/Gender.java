/*
 * Has two values; ParValue and TeeboxLandmark each tag their data with one of them.
 */
package app.model;

/**
 * The gender whose par and tee boxes a player's scorecard on the watch uses.
 */
public enum Gender {
    MALE,
    FEMALE
}
