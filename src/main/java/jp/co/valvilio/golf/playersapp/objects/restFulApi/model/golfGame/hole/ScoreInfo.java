/*
 * Holds one user's entry for a hole: score, putts, penalties, green-in-regulation flag, stroke,
 * tee accuracy stored as an int code, club and an update time, plus two flags that carry no JSON
 * key. Instances come from JSON through ScoreInfoDeserializer, from a Parcel through CREATOR, or
 * from the copy constructor; the copy constructor and the parcel both carry all eleven fields. A
 * value of -1 marks score, putts, stroke and tee accuracy as not entered, and isEmpty tests that
 * sentinel. Tee accuracy moves between text, int codes and Constants.TeeAccuracy through
 * setTeeAccuracyFromString and getTeeAccuracyEnum.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.common.NetworkUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -484909847645009015L;

    /**
     * Runs the default Gson mapping first and then overwrites putts, score and tee accuracy from
     * the raw object, so those three fields hold this class's sentinels whatever the server sent
     * for them.
     */
    public static class ScoreInfoDeserializer implements JsonDeserializer<ScoreInfo> {

        @Override
        public ScoreInfo deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

            final JsonObject jsonObj = json.getAsJsonObject();

            // Fills every annotated field from its JSON key; the lines below read the raw
            // JsonObject again to correct three of them.
            final ScoreInfo retval = NetworkUtils.getGson().fromJson(json, ScoreInfo.class);

            // A missing "accuracy" key counts as a hit on a scored hole. The value is read from "accuracy", not
            // from the field's own "tee_accuracy" name, and always replaces whatever the default
            // mapping put there.
            final String tmp = jsonObj.has("accuracy") ? jsonObj.get("accuracy").getAsString() : "hit";
            retval.setTeeAccuracyFromString(tmp);
            // Putts keep any value of 0 or more, while a missing key or a negative number becomes
            // -1; for example putts 0 stays 0 and putts -2 becomes -1.
            retval.setPutts(jsonObj.has("putts") && jsonObj.get("putts").getAsInt() >= 0 ? jsonObj.get("putts").getAsInt() : -1);
            // Score must be strictly positive, unlike putts where 0 is kept, so {"score": 0} and
            // {} both end with score -1.
            retval.setScore(jsonObj.has("score") && jsonObj.get("score").getAsInt() > 0 ? jsonObj.get("score").getAsInt() : -1);
            // An unscored hole with no "accuracy" key keeps tee accuracy as "not entered".
            if (!jsonObj.has("accuracy") && retval.getScore() == -1) {
                retval.setTeeAccuracy(-1);
            }

            return retval;
        }

    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<ScoreInfo> CREATOR = new Parcelable.Creator<ScoreInfo>() {
        @Override
        public ScoreInfo createFromParcel(Parcel in) {

            return new ScoreInfo(in);
        }

        @Override
        public ScoreInfo[] newArray(int size) {

            return new ScoreInfo[size];
        }
    };

    /**
     * Starts as an empty entry with numeric fields at -1 and strings empty rather than null, so
     * isEmpty returns true and can call isEmpty on penalties.
     */
    public ScoreInfo() {

        this.userID = "";
        this.score = -1;
        this.putts = -1;
        this.penalties = "";
        this.gir = false;
        this.stroke = -1;
        this.teeAccuracy = -1;
        this.scoreUploadedToServer = false;
        this.deletedScore = false;
        this.club = "";
        this.lastUpdatedTime = 0L;
    }

    /**
     * Copies all eleven fields, including the two local flags; strings are shared references, not
     * duplicated.
     */
    public ScoreInfo(ScoreInfo s) {

        this.userID = s.userID;
        this.score = s.score;
        this.putts = s.putts;
        this.penalties = s.penalties;
        this.gir = s.gir;
        this.stroke = s.stroke;
        this.teeAccuracy = s.teeAccuracy;
        this.scoreUploadedToServer = s.scoreUploadedToServer;
        this.deletedScore = s.deletedScore;
        this.club = s.club;
        this.lastUpdatedTime = s.lastUpdatedTime;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must be added to
     * both methods at the same position; the three booleans arrive as bytes, with any nonzero byte
     * meaning true.
     */
    public ScoreInfo(final Parcel in) {

        // userID must have been non-null when written, since a null read here throws
        // NullPointerException.
        this.userID = Objects.requireNonNull(in.readString());
        this.score = in.readInt();
        this.putts = in.readInt();
        this.penalties = in.readString();
        this.gir = in.readByte() != 0;
        this.stroke = in.readInt();
        this.teeAccuracy = in.readInt();
        this.scoreUploadedToServer = in.readByte() != 0;
        this.deletedScore = in.readByte() != 0;
        this.club = in.readString();
        this.lastUpdatedTime = in.readLong();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getClub() {

        return this.club;
    }

    /**
     * Returns the primitive field boxed as a Long, so the result is never null.
     */
    public Long getLastUpdatedTime() {

        return this.lastUpdatedTime;
    }

    public String getPenalties() {

        return this.penalties;
    }

    public int getPutts() {

        return this.putts;
    }

    public int getScore() {

        return this.score;
    }

    public int getStroke() {

        return this.stroke;
    }

    public int getTeeAccuracy() {

        return this.teeAccuracy;
    }

    /**
     * Reverses setTeeAccuracyFromString: codes 1 to 6 map to a direction, while -1 (not entered),
     * 0 (unrecognized text) and any other number all map to NULL, so those cases cannot be told
     * apart from the enum.
     */
    public Constants.TeeAccuracy getTeeAccuracyEnum() {

        switch (this.teeAccuracy) {
            case 1:
                return Constants.TeeAccuracy.LEFT;
            case 2:
                return Constants.TeeAccuracy.RIGHT;
            case 3:
                return Constants.TeeAccuracy.HIT;
            case 4:
                return Constants.TeeAccuracy.SHORT;
            case 5:
                return Constants.TeeAccuracy.SHANK;
            case 6:
                return Constants.TeeAccuracy.LONG;
            default:
                return Constants.TeeAccuracy.NULL;
        }
    }

    public String getUserID() {

        return this.userID;
    }

    public boolean isDeletedScore() {

        return this.deletedScore;
    }

    /**
     * True only when score, penalties and tee accuracy are all unset; putts, stroke, gir and club
     * are ignored, and a tee accuracy of 0 from unrecognized text counts as entered. penalties
     * must be non-null here.
     */
    public boolean isEmpty() {

        return this.score == -1 && this.penalties.isEmpty() && this.teeAccuracy == -1;
    }

    public boolean isGir() {

        return this.gir;
    }

    public boolean isScoreUploadedToServer() {

        return this.scoreUploadedToServer;
    }

    public void setClub(final String club) {

        this.club = club;
    }

    public void setDeletedScore(final boolean deletedScore) {

        this.deletedScore = deletedScore;
    }

    public void setGir(final boolean gir) {

        this.gir = gir;
    }

    public void setLastUpdatedTime(final long time) {

        this.lastUpdatedTime = time;
    }

    public void setPenalties(final String penalties) {

        this.penalties = penalties;
    }

    public void setPutts(final int putts) {

        this.putts = putts;
    }

    public void setScore(final int score) {

        this.score = score;
    }

    public void setScoreUploadedToServer(final boolean scoreUploadedToServer) {

        this.scoreUploadedToServer = scoreUploadedToServer;
    }

    public void setStroke(final int stroke) {

        this.stroke = stroke;
    }

    public void setTeeAccuracy(final int teeAccuracy) {

        this.teeAccuracy = teeAccuracy;
    }

    /**
     * Accepts only all-lowercase or all-uppercase names, plus "OVER" and "Over" as aliases of
     * long; anything else, such as "Left", sets code 0 rather than -1. A null argument throws
     * NullPointerException, since a switch on a String dereferences it.
     */
    public void setTeeAccuracyFromString(final String teeAccuracy) {

        switch (teeAccuracy) {
            case "left":
            case "LEFT":
                this.teeAccuracy = 1;
                break;
            case "right":
            case "RIGHT":
                this.teeAccuracy = 2;
                break;
            case "hit":
            case "HIT":
                this.teeAccuracy = 3;
                break;
            case "short":
            case "SHORT":
                this.teeAccuracy = 4;
                break;
            case "shank":
            case "SHANK":
                this.teeAccuracy = 5;
                break;
            case "long":
            case "LONG":
            case "OVER":
            case "Over":
                this.teeAccuracy = 6;
                break;
            default:
                this.teeAccuracy = 0;
                break;
        }
    }

    public void setUserID(final String userID) {

        this.userID = userID;
    }

    /**
     * Field order and encoding here must match the Parcel constructor; each boolean goes out as a
     * single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.userID);
        dest.writeInt(this.score);
        dest.writeInt(this.putts);
        dest.writeString(this.penalties);
        dest.writeByte((byte) (this.gir ? 1 : 0));
        dest.writeInt(this.stroke);
        dest.writeInt(this.teeAccuracy);
        dest.writeByte((byte) (this.scoreUploadedToServer ? 1 : 0));
        dest.writeByte((byte) (this.deletedScore ? 1 : 0));
        dest.writeString(this.club);
        dest.writeLong(this.lastUpdatedTime);
    }

    @Expose
    @SerializedName("user_id")
    private String userID;

    @Expose
    @SerializedName("score")
    private int score;

    @Expose
    @SerializedName("putts")
    private int putts;

    @Expose
    @SerializedName("penalties")
    private String penalties;

    @Expose
    @SerializedName("gir")
    private boolean gir;

    @Expose
    @SerializedName("stroke")
    private int stroke;

    /**
     * Int code: -1 not entered, 0 unrecognized text, 1 left, 2 right, 3 hit, 4 short, 5 shank, 6
     * long.
     */
    @Expose
    @SerializedName("tee_accuracy")
    private int teeAccuracy;

    /**
     * These two flags carry no JSON annotation; they travel through the copy constructor, the
     * parcel and Java serialization.
     */
    private boolean scoreUploadedToServer;

    private boolean deletedScore;

    @Expose
    @SerializedName("club")
    private String club;

    @Expose
    @SerializedName("last_updated_time")
    private long lastUpdatedTime;
}
