/*
 * Holds the options set for a round before play: starting hole, round type, distance unit,
 * switches for putts, tee accuracy, penalties and tee shot club, the facility and green, the date
 * and the initial playing order, each with a default from its field or the constructor. Values
 * arrive from JSON through ZenraViaDeserializer, which reads the bean and then takes round type
 * and weather from the raw JSON; from a parcel through ZenraVia(Parcel), which must mirror
 * writeToParcel field for field; or through the setters. isAbleToRegister checks that the facility
 * offers at least one green and one tee set.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.Excluder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.DistanceUnit;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.GolfRoundType;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.LiveScoreBroadcastingStage;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.RoundType;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.Weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Options chosen before a round starts. The Expose marks decide which fields ZenraViaDeserializer
 * reads.
 */
public class ZenraVia implements Parcelable, Serializable {
    private static final long serialVersionUID = -3281976442491794372L;

    @Expose
    @SerializedName("starting_hole")
    private String startingHole = "1";

    @Expose
    @SerializedName("putt_enable")
    private boolean puttEnable = true;

    @Expose
    @SerializedName("teeAccuracyEnable")
    private boolean teeAccuracyEnable = true;

    @Expose
    @SerializedName("penaltyEnable")
    private boolean penaltyEnable = true;

    @Expose
    @SerializedName("totalScoreHidden")
    private boolean totalScoreEnable = true;

    @Expose
    @SerializedName("numberOfRoundForStats")
    private int statsConsideredNumberOfRounds = 5;

    @Expose
    @SerializedName("round_type")
    private RoundType roundType = RoundType._18HOLES;

    /**
     * With no SerializedName, ZenraViaDeserializer's plain Gson uses the field name as the JSON
     * key; the same holds for golfRoundType and liveScoreBroadcastingStage.
     */
    @Expose
    private DistanceUnit distanceUnit = DistanceUnit.YARDS;

    @Expose
    private GolfRoundType golfRoundType;

    @Expose
    private LiveScoreBroadcastingStage liveScoreBroadcastingStage;

    /**
     * Both Expose flags are false, so Gson skips this field. ZenraViaDeserializer sets it from
     * weather.weather_id, and parcels carry it as a Constants weather id.
     */
    @Expose(deserialize = false, serialize = false)
    private Weather weather = Weather.NULL;

    @Expose
    @SerializedName("facility")
    private FacilityInfo facilityInfo = new FacilityInfo();

    @Expose
    @SerializedName("track_tee_shot_club")
    private boolean teeShotClubSelectEnable = true;

    @Expose
    @SerializedName("green")
    private Green selectedGreen;

    @Expose
    @SerializedName("date")
    private String roundDate;

    /**
     * This field, hasAnimationPlayed and initialOrder lack Expose, so ZenraViaDeserializer leaves
     * them at the empty list, false and null set here.
     */
    private List<String> guestTempMyClubs = new ArrayList<>();

    @SerializedName("has_animation_played")
    private boolean hasAnimationPlayed = false;

    @SerializedName("initial_order")
    private Order[] initialOrder = null;

    @Expose
    @SerializedName("elevation_enabled")
    private boolean elevationEnabled = true;

    /**
     * Gson builds instances through this no-argument constructor, so JSON missing the
     * golfRoundType or liveScoreBroadcastingStage keys keeps NORMAL and ALL_FRIENDS, just as
     * missing keys keep the field defaults.
     */
    public ZenraVia() {
        golfRoundType = GolfRoundType.NORMAL;
        liveScoreBroadcastingStage = Constants.LiveScoreBroadcastingStage.ALL_FRIENDS;
    }

    // Getters
    public String getStartingHole() {
        return startingHole;
    }

    public boolean isPuttEnable() {
        return puttEnable;
    }

    public boolean isTeeAccuracyEnable() {
        return teeAccuracyEnable;
    }

    public boolean isPenaltyEnable() {
        return penaltyEnable;
    }

    public boolean isTotalScoreEnable() {
        return totalScoreEnable;
    }

    public int getStatsConsideredNumberOfRounds() {
        return statsConsideredNumberOfRounds;
    }

    public RoundType getRoundType() {
        return roundType;
    }

    public DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    public GolfRoundType getGolfRoundType() {
        // A null field, for example after setGolfRoundType(null), reads as NORMAL, so callers
        // never get null.
        return golfRoundType == null ? GolfRoundType.NORMAL : golfRoundType;
    }

    public LiveScoreBroadcastingStage getLiveScoreBroadcastingStage() {
        return liveScoreBroadcastingStage;
    }

    public Weather getWeather() {
        return weather;
    }

    public FacilityInfo getFacilityInfo() {
        return facilityInfo;
    }

    public Green getSelectedGreen() {
        return selectedGreen;
    }

    // Setters
    public void setStartingHole(String startingHole) {
        this.startingHole = startingHole;
    }

    public void setPuttEnable(boolean puttEnable) {
        this.puttEnable = puttEnable;
    }

    public void setTeeAccuracyEnable(boolean teeAccuracyEnable) {
        this.teeAccuracyEnable = teeAccuracyEnable;
    }

    public void setPenaltyEnable(boolean penaltyEnable) {
        this.penaltyEnable = penaltyEnable;
    }

    public void setTotalScoreEnable(boolean totalScoreEnable) {
        this.totalScoreEnable = totalScoreEnable;
    }

    public void setStatsConsideredNumberOfRounds(int statsConsideredNumberOfRounds) {
        this.statsConsideredNumberOfRounds = statsConsideredNumberOfRounds;
    }

    public void setRoundType(RoundType roundType) {
        this.roundType = roundType;
    }

    public void setDistanceUnit(DistanceUnit distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setGolfRoundType(GolfRoundType golfRoundType) {
        this.golfRoundType = golfRoundType;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public void setFacilityInfo(FacilityInfo facilityInfo) {
        this.facilityInfo = facilityInfo;
    }

    public void setSelectedGreen(Green selectedGreen) {
        this.selectedGreen = selectedGreen;
    }

    public String getRoundDate() {
        return roundDate;
    }

    public void setRoundDate(String roundDate) {
        this.roundDate = roundDate;
    }

    public Boolean isTeeShotClubSelectEnable() {
        return teeShotClubSelectEnable;
    }

    /**
     * The Boolean argument is unboxed into a boolean field, so passing null throws
     * NullPointerException.
     */
    public void setTeeShotClubSelectEnable(Boolean teeShotClubSelectEnable) {
        this.teeShotClubSelectEnable = teeShotClubSelectEnable;
    }

    /**
     * Index 0 gives YARDS; any other value, negative ones included, gives METERS.
     */
    public void setDistanceUnit(int selectedItem) {
        if (selectedItem == 0) {
            distanceUnit = DistanceUnit.YARDS;
        } else {
            distanceUnit = DistanceUnit.METERS;
        }
    }

    /**
     * Matching ignores case: "18" or "18 Holes" give _18HOLES; "F9", "Front 9" or "front" give
     * FRONT9; any other text, such as "B9" or "9", gives BACK9. The argument must be non-null,
     * since equalsIgnoreCase is called on it.
     */
    public void setRoundType(String roundType){
        if (roundType.equalsIgnoreCase("18") || roundType.equalsIgnoreCase("18 Holes")){
            this.roundType = RoundType._18HOLES;
        }else if (roundType.equalsIgnoreCase("F9") || roundType.equalsIgnoreCase("Front 9") || roundType.equalsIgnoreCase("front")) {
            this.roundType = RoundType.FRONT9;
        }else
            this.roundType = RoundType.BACK9;
    }

    public boolean isAbleToRegister(){
        // The null checks come before isEmpty, so a missing facility or list gives false instead
        // of throwing.
        return facilityInfo != null && facilityInfo.getGreensList() != null
                && facilityInfo.getTeeSetsList() != null && !facilityInfo.getGreensList().isEmpty()
                && !facilityInfo.getTeeSetsList().isEmpty();
    }

    public List<String> getGuestTempMyClubs() {
        return guestTempMyClubs;
    }

    public void setGuestTempMyClubs(List<String> guestTempMyClubs) {
        this.guestTempMyClubs = guestTempMyClubs;
    }

    public boolean isHasAnimationPlayed() {
        return hasAnimationPlayed;
    }

    public void setHasAnimationPlayed(boolean hasAnimationPlayed) {
        this.hasAnimationPlayed = hasAnimationPlayed;
    }

    public Order[] getInitialOrder() {
        return initialOrder;
    }

    public void setInitialOrder(Order[] initialOrder) {
        this.initialOrder = initialOrder;
    }

    public boolean isElevationEnabled() {
        return elevationEnabled;
    }

    public void setElevationEnabled(boolean elevationEnabled) {
        this.elevationEnabled = elevationEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel format; ZenraVia(Parcel) must read in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startingHole);
        // These booleans go as single bytes, read back with readByte() != 0. hasAnimationPlayed
        // and elevationEnabled further down go as ints, so each reader must use the same width as
        // its writer.
        dest.writeByte((byte) (puttEnable ? 1 : 0));
        dest.writeByte((byte) (teeAccuracyEnable ? 1 : 0));
        dest.writeByte((byte) (penaltyEnable ? 1 : 0));
        dest.writeByte((byte) (totalScoreEnable ? 1 : 0));
        dest.writeInt(statsConsideredNumberOfRounds);
        dest.writeParcelable(facilityInfo, flags);
        dest.writeParcelable(selectedGreen, flags);
        dest.writeString(roundDate);
        // Enums here travel by ordinal and come back through values()[ordinal], so writer and
        // reader need the same constant order; roundType and distanceUnit must be non-null at this
        // point.
        dest.writeInt(roundType.ordinal());
        dest.writeInt(distanceUnit.ordinal());
        dest.writeInt(Constants.getWeatherId(weather));
        dest.writeByte((byte) (teeShotClubSelectEnable ? 1 : 0));
        dest.writeStringList(guestTempMyClubs);
        dest.writeInt(hasAnimationPlayed ? 1 : 0);
        // writeArray accepts a null array, which readArray then gives back as null.
        dest.writeArray(initialOrder);
        dest.writeInt(elevationEnabled ? 1 : 0);
        dest.writeSerializable(golfRoundType);
        dest.writeSerializable(liveScoreBroadcastingStage);
    }

    public static final Parcelable.Creator<ZenraVia> CREATOR = new Parcelable.Creator<ZenraVia>() {
        @Override
        public ZenraVia createFromParcel(Parcel source) {
            return new ZenraVia(source);
        }

        @Override
        public ZenraVia[] newArray(int size) {
            return new ZenraVia[size];
        }
    };

    public ZenraVia(Parcel in) {
        startingHole = in.readString();
        puttEnable = in.readByte() != 0;
        teeAccuracyEnable = in.readByte() != 0;
        penaltyEnable = in.readByte() != 0;
        totalScoreEnable = in.readByte() != 0;
        statsConsideredNumberOfRounds = in.readInt();
        facilityInfo = in.readParcelable(FacilityInfo.class.getClassLoader());
        selectedGreen = in.readParcelable(Green.class.getClassLoader());
        roundDate = in.readString();
        roundType = RoundType.values()[in.readInt()];
        distanceUnit = DistanceUnit.values()[in.readInt()];
        weather = Constants.getWeatherFromId(in.readInt());
        teeShotClubSelectEnable = in.readByte() != 0;
        guestTempMyClubs = in.createStringArrayList();
        hasAnimationPlayed = in.readInt() != 0;
        Object[] orders = in.readArray(Order.class.getClassLoader());
        // readArray returns an Object[], which cannot be cast to Order[]; Arrays.copyOf with
        // Order[].class builds a typed array in the same order, so [Honor, Second] comes back as a
        // two-element Order array.
        initialOrder = orders == null ? null : Arrays.copyOf(orders, orders.length, Order[].class);
        elevationEnabled = in.readInt() != 0;
        golfRoundType = (GolfRoundType) in.readSerializable();
        liveScoreBroadcastingStage = (LiveScoreBroadcastingStage) in.readSerializable();
    }

    /**
     * Reads JSON in two passes: a new Gson instance fills the bean, and then round_type and
     * weather are read again from the raw object. Because the new instance is used instead of the
     * given context, fromJson does not come back into this deserializer, and adapters registered
     * on the caller's Gson are not used for nested fields.
     */
    public static class ZenraViaDeserializer implements JsonDeserializer<ZenraVia> {

        @Override
        public ZenraVia deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // only fields carrying the expose annotation are read
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson deserializer = gsonBuilder.create();
            // getAsJsonObject throws IllegalStateException when json is not a JSON object.
            JsonObject jsonObject = json.getAsJsonObject();
            ZenraVia zenraVia = deserializer.fromJson(json, ZenraVia.class);

            // Whatever Gson's own enum mapping put in roundType is replaced by
            // setRoundType(String). A missing key counts as "18" and gives _18HOLES, while "F9"
            // gives FRONT9.
            zenraVia.setRoundType(jsonObject.has("round_type") ? jsonObject.get("round_type").getAsString() : "18");

            // The weather id comes from the nested weather.weather_id number through
            // Constants.getWeatherFromId. If the weather key or its weather_id is missing, the
            // value is Weather.NULL, the same as the field default.
            zenraVia.setWeather(jsonObject.has("weather") && jsonObject.get("weather").getAsJsonObject().has("weather_id")
                    ? Constants.getWeatherFromId(jsonObject.get("weather").getAsJsonObject().get("weather_id").getAsInt())
                    : Weather.NULL);

            return zenraVia;
        }
    }
}
