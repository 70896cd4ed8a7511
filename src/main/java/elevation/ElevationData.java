/*
 * Process-wide holder for the latest remote config text under one key.
 */
package elevation;

/**
 * The recommended elevation data that remote config brings under "recommended_elevation_data";
 * empty until it has been applied once.
 */
public final class ElevationData {

    /**
     * volatile so that a value written by update on one thread is seen by readers on other
     * threads; it starts as empty text.
     */
    public static volatile String recommended = "";

    private ElevationData() {
    }

    /** Keeps the value remote config holds now, replacing the one applied before. */
    public static void update(String value) {
        recommended = value;
    }
}
