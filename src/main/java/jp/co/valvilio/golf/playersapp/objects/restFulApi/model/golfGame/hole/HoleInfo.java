package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import timber.log.Timber;

/**
 * Hole data shared by Gson, Parcelable and Serializable; the parcel form carries fewer fields than
 * the object holds.
 */
public class HoleInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = -5148704652636073538L;
    @SerializedName("number")
    @Expose
    private int holeNumber;

    @SerializedName("multiple_greens")
    @Expose
    private boolean multipleGreens;

    @SerializedName("par")
    @Expose
    private GenderValue par;

    @SerializedName("handicap")
    @Expose
    private GenderValue handicap;

    @SerializedName("modified_handicap")
    @Expose
    private String modifiedHandicap;

    /**
     * Not annotated, so Gson with Expose filtering leaves it at 0.0 unless set.
     */
    private double distance;

    @SerializedName("hole_scores")
    @Expose
    private List<ScoreInfo> holeScores;

    @SerializedName("round_shots")
    @Expose
    private List<Shot> roundShots;

    @SerializedName("locations")
    @Expose
    private List<HoleLandMark> locations;

    /**
     * roundId and orders are kept in memory only and are not written to the parcel.
     */
    private long roundId;

    private Order[] orders;

    /**
     * Constructor
     */
    public HoleInfo() {
        // -1 and "-1" mark a hole and handicap not yet set; the lists start empty so lookups never
        // meet null on a new object.
        this.holeNumber = -1;
        this.multipleGreens = false;
        this.par = new GenderValue();
        this.handicap = new GenderValue();
        this.modifiedHandicap = "-1";
        holeScores = new ArrayList<>();
        roundShots = new ArrayList<>();
        locations = new ArrayList<>();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get current hole Distance
     *
     * @return distance
     */
    public double getDistance() { return distance; }

    /**
     * Get handicap
     *
     * @return handicap
     */
    public GenderValue getHandicap() {
        return handicap;
    }


    /**
     * Get Hole Number
     *
     * @return holeNumber
     */
    public int getHoleNumber() {
        return holeNumber;
    }

    /**
     * Get list hole score info
     *
     * @return list hole score info
     */
    public List<ScoreInfo> getHoleScores() {
        return holeScores;
    }

    /**
     * Get list location mark
     *
     * @return hole location
     */
    public List<HoleLandMark> getLocations() {
        return locations;
    }

    /**
     * Get modified handicap
     *
     * @return modifiedHandicap
     */
    public String getModifiedHandicap() {
        return modifiedHandicap;
    }

    public Order[] getOrders() { return orders; }

    /**
     * Get par
     *
     * @return par
     */
    public GenderValue getPar() {
        return par;
    }

    /**
     * Get Penalty for player
     *
     * @param playerId player ID
     * @return penalty for player
     */
    public String getPenaltiesForPlayer(String playerId) {
        // Returns "" when the list or id is missing, or when no score matches; the first matching
        // score wins.
        if (holeScores != null && playerId != null && !playerId.isEmpty()) {
            for (ScoreInfo  scoreInfo: holeScores) {
                // Throws NullPointerException if a stored score has a null user ID.
                if (scoreInfo.getUserID().equals(playerId)) {
                    return scoreInfo.getPenalties();
                }
            }
        }
        return "";
    }

    /**
     * Get putt for player
     *
     * @param playerId player ID
     * @return putt
     */
    public int getPuttsForPlayer(String playerId) {
        if (holeScores != null && playerId != null && !playerId.isEmpty()) {
            for (ScoreInfo scoreInfo : holeScores) {
                if (scoreInfo.getUserID().equals(playerId)) {
                    return scoreInfo.getPutts();
                }
            }
        }
        // -1 means no score for this player, unlike a real putt count of 0.
        return -1;
    }

    /**
     * Get roundId
     *
     * @return roundId
     */
    public long getRoundId() {
        return roundId;
    }

    /**
     * Get list round shots
     *
     * @return list round shots
     */
    public List<Shot> getRoundShots() {
        return roundShots;
    }

    /**
     * Get score for player
     *
     * @param playerId player ID
     * @return score
     */
    public int getScoreForPlayer(String playerId) {
        if (holeScores != null && playerId != null && !playerId.isEmpty()) {
            for (ScoreInfo scoreInfo : holeScores) {
                if (scoreInfo.getUserID().equals(playerId)) {
                    return scoreInfo.getScore();
                }
            }
        }
        // -1 means no score entry for this player.
        return -1;
    }

    /**
     * Get score info for player
     *
     * @param playerId player ID
     * @return score info
     */
    public ScoreInfo getScoreInfoForPlayer(String playerId) {
        if (holeScores != null && playerId != null && !playerId.isEmpty()) {
            for (ScoreInfo scoreInfo : holeScores) {
                if (scoreInfo.getUserID().equals(playerId)) {
                    return scoreInfo;
                }
            }
        }
        // Callers must handle null when the player has no entry.
        return null;
    }

    /**
     * Get Shot for player
     *
     * @param playerId player ID
     * @return list holding the first shot of the player
     */
    public ArrayList<Shot> getShotInfoForPlayer(String playerId) {
        // Stops at the first match, so the list holds at most one shot even when the player has
        // several.
        ArrayList<Shot> shots = new ArrayList<>();
        if (roundShots != null && playerId != null && !playerId.isEmpty()) {
            for (Shot shot : roundShots) {
                if (shot.getUserID().equals(playerId)) {
                    shots.add(shot);
                    break;
                }
            }
        }

        return shots;
    }

    /**
     * check is multi green in this hole
     *
     * @return check is multi green
     */
    public boolean isMultipleGreens() {
        return multipleGreens;
    }


    /**
     * Remove unnecessary Scores
     *
     * @param players list player
     */
    public void removeUnnecessaryScores(List<Player> players) {
        // Keeps only scores whose user ID belongs to one of the given players; players must not be
        // null.
        List<String> playersRealID = new ArrayList<>();
        List<ScoreInfo> uselessScores = new ArrayList<>();
        for (int i = 0; i < players.size(); i++) {
            playersRealID.add(players.get(i).getBasicInfo().getUserInfo().getUserId());
        }
        if (holeScores != null) {
            for (int i = 0; i < holeScores.size(); i++) {
                boolean remove = true;
                for (int j = 0; j < playersRealID.size(); j++) {
                    if (holeScores.get(i).getUserID().equals(playersRealID.get(j))) {
                        remove = false;
                        break;
                    }
                }
                if (remove == true) {
                    uselessScores.add(holeScores.get(i));
                }
            }

            // Logs true when nothing was removed.
            Timber.tag("[e]").e("HoleInfo removeScore?%b", uselessScores.isEmpty());
            holeScores.removeAll(uselessScores);
        }
    }


    /**
     * Set distance
     *
     * @param distance distance
     */
    public void setDistance(double distance) { this.distance = distance; }

    /**
     * Set handicap
     *
     * @param handicap handicap
     */
    public void setHandicap(GenderValue handicap) {
        this.handicap = handicap;
    }


    /**
     * Set hole number
     *
     * @param holeNumber hole number
     */
    public void setHoleNumber(int holeNumber) {
        this.holeNumber = holeNumber;
    }

    /**
     * Set list hole score info
     *
     * @param holeScores list hole score info
     */
    public void setHoleScores(List<ScoreInfo> holeScores) {
        this.holeScores = holeScores;
    }

    /**
     * Set list hole landmark
     *
     * @param locations list hole landmark
     */
    public void setLocations(List<HoleLandMark> locations) {
        this.locations = locations;
    }

    /**
     * Set modified handicap
     *
     * @param modifiedHandicap modified handicap
     */
    public void setModifiedHandicap(String modifiedHandicap) {
        this.modifiedHandicap = modifiedHandicap;
    }

    /**
     * Set multi green
     *
     * @param multipleGreens multi green
     */
    public void setMultipleGreens(boolean multipleGreens) {
        this.multipleGreens = multipleGreens;
    }

    /**
     * Set orders
     *
     * @param orders list order
     */
    public void setOrders(Order[] orders) { this.orders = orders; }

    /**
     * Set par
     *
     * @param par number
     */
    public void setPar(GenderValue par) {
        this.par = par;
    }


    /**
     * Set round ID
     *
     * @param roundId round ID
     */
    public void setRoundId(long roundId) { this.roundId = roundId; }

    /**
     * Set list round shot
     *
     * @param roundShots list shot
     */
    public void setRoundShots(List<Shot> roundShots) { this.roundShots = roundShots; }

    /**
     * Set score info for player
     *
     * @param playerId player ID
     * @param score score info
     */
    public void setScoreInfoForPlayer(String playerId, ScoreInfo score) {
        // Overwrites the user ID on the passed object even when nothing is stored after it.
        score.setUserID(playerId);
        // playerId must not be null, or isEmpty throws. Replaces the first score with the same
        // user ID in place, or appends one if none matches.
        if (holeScores != null && !playerId.isEmpty()) {
            ScoreInfo holeScore = null;
            for (int i = 0; i < holeScores.size(); i++) {
                if (holeScores.get(i).getUserID().equals(playerId)) {
                    holeScore = holeScores.get(i);
                    holeScores.set(i, score);
                    break;
                }
            }
            if (holeScore == null) {
                this.holeScores.add(score);
            }

        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the HoleInfo(Parcel) constructor field for field; distance,
        // roundId and orders are not sent.
        dest.writeInt(this.holeNumber);
        dest.writeByte(this.multipleGreens ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.par, flags);
        dest.writeParcelable(this.handicap, flags);
        dest.writeString(this.modifiedHandicap);
        dest.writeTypedList(this.holeScores);
        dest.writeTypedList(this.roundShots);
        dest.writeTypedList(this.locations);
    }

    /**
     * Shallow copy that shares the lists and GenderValue objects with the source. distance,
     * roundId and orders keep their defaults.
     */
    public HoleInfo(HoleInfo holeInfo) {
        this.holeNumber = holeInfo.holeNumber;
        this.multipleGreens = holeInfo.multipleGreens;
        this.par = holeInfo.par;
        this.handicap = holeInfo.handicap;
        this.modifiedHandicap = holeInfo.modifiedHandicap;
        this.holeScores = holeInfo.holeScores;
        this.roundShots = holeInfo.roundShots;
        this.locations = holeInfo.locations;
    }

    /**
     * Read order mirrors writeToParcel. Fields the parcel does not carry come back as 0 or null.
     */
    public HoleInfo(Parcel in) {
        this.holeNumber = in.readInt();
        this.multipleGreens = in.readByte() != 0;
        this.par = in.readParcelable(GenderValue.class.getClassLoader());
        this.handicap = in.readParcelable(GenderValue.class.getClassLoader());
        this.modifiedHandicap = in.readString();
        this.holeScores = in.createTypedArrayList(ScoreInfo.CREATOR);
        this.roundShots = in.createTypedArrayList(Shot.CREATOR);
        this.locations = in.createTypedArrayList(HoleLandMark.CREATOR);
    }

    public static final Creator<HoleInfo> CREATOR = new Creator<HoleInfo>() {
        @Override
        public HoleInfo createFromParcel(Parcel source) {
            return new HoleInfo(source);
        }

        @Override
        public HoleInfo[] newArray(int size) {
            return new HoleInfo[size];
        }
    };
}
