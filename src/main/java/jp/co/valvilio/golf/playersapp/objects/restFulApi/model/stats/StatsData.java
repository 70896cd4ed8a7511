/*
 * Gathers every statistics section from one JSON response into a single object. Each section key
 * maps to its own model class, which Gson fills independently. A section absent from the JSON
 * leaves its field null, so callers should check before reading. None of the fields carry Expose,
 * only SerializedName.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;

public class StatsData {
    @SerializedName("score")
    public ScoreStats scoreStats;

    @SerializedName("putts")
    public PuttsStats puttsStats;

    /**
     * The par-3 and par-4/5 tee-shot sections use separate models because their keys differ.
     */
    @SerializedName("tee_shots_3")
    public DrivingPar3Stats drivingPar3Stats;

    @SerializedName("tee_shots_4_5")
    public DrivingPar4And5Stats drivingPar4And5Stats;

    /**
     * The extra_tee_shots_4_5 block repeats only the par_4 and par_5 values, so it binds to the
     * smaller two-field model.
     */
    @SerializedName("extra_tee_shots_4_5")
    public RakutenDrivingPar4And5Stats rakutenDrivingPar4And5Stats;

    @SerializedName("girs")
    public GreensStats girStats;

    @SerializedName("recovery")
    public RecoveryStats recoveryStats;

    @SerializedName("handicap")
    public HandicapStats handicap;

    /**
     * The graph_score key holds the data list of dated score and putts points.
     */
    @SerializedName("graph_score")
    public GraphXsAndYs graphScoreTransition;

    public ScoreStats getScoreStats() {
        return scoreStats;
    }

    public PuttsStats getPuttsStats() {
        return puttsStats;
    }

    public DrivingPar3Stats getDrivingPar3Stats() {
        return drivingPar3Stats;
    }

    public DrivingPar4And5Stats getDrivingPar4And5Stats() {
        return drivingPar4And5Stats;
    }

    public RakutenDrivingPar4And5Stats getRakutenDrivingPar4And5Stats() {
        return rakutenDrivingPar4And5Stats;
    }

    public GreensStats getGirStats() {
        return girStats;
    }

    public RecoveryStats getRecoveryStats() {
        return recoveryStats;
    }

    public HandicapStats getHandicap() {
        return handicap;
    }

    public GraphXsAndYs getGraphScoreTransition() {
        return graphScoreTransition;
    }
}
