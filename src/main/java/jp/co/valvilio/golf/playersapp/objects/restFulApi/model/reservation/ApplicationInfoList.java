/*
 * Holds one reservation application as the REST API returns it. Gson fills the annotated fields
 * from JSON keys, and the object can then be passed between Android components as a Parcelable or
 * through Java serialization. The Parcel constructor and writeToParcel must handle the fields in
 * the same order and with the same types, because a Parcel carries no field names. Two static
 * helpers order applications by their yyyy-MM-dd play date, and two shared comparators are exposed
 * for sorting lists. Fields can be changed through plain setters or through with-methods that
 * change the same instance and return it for chaining.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sorting.DateComparator;

import score.WatchScoreHelper;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Model of an application entry in the reservation list.
 */

public class ApplicationInfoList implements Parcelable, Serializable {

    /**
     * A fixed ID keeps Java deserialization from rejecting a stream only because the class was
     * recompiled. Keep it when fields change in a compatible way.
     */
    private static final long serialVersionUID = 5591895405494139605L;

    /**
     * This comparator instance is shared by all callers. Because it is static, it is never written
     * to a Parcel or to a serialized stream.
     */
    public static final Comparator<ApplicationInfoList> DATE_COMPARATOR = new WatchScoreHelper(5);


    /**
     * This is a second shared comparator, created from DateComparator with argument 2. Like the
     * one above, it is static and is never part of the Parcel or serialized form.
     */
    public static final Comparator<ApplicationInfoList> DATE_COMPARATOR_INV = new DateComparator(2);

    /**
     * A utility method used when comparing two application in descending order.
     */
    public static int compareByPlayDateDescending(ApplicationInfoList application1, ApplicationInfoList application2) {

        // Both dates are read as strings that are expected in yyyy-MM-dd form. Nothing is
        // validated before the parse below.
        String playDate1 = application1.getPlayDate();
        String playDate2 = application2.getPlayDate();

        // Creating a new SimpleDateFormat on each call means no instance is shared across threads,
        // since the class keeps mutable parse state. Locale.JAPAN has no effect on this all-digit
        // pattern.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);

        try {
            // parse reads from the start of the string and ignores trailing text, so "2023-05-01
            // 09:30" parses as 2023-05-01. The format is lenient by default, so an out-of-range
            // month such as "2023-13-01" rolls into the next year instead of failing.
            Date date1 = dateFormat.parse(playDate1);
            Date date2 = dateFormat.parse(playDate2);

            if (date1 != null && date2 != null) {
                // The operands are swapped to get descending order. For application1 on 2023-05-01
                // and application2 on 2023-06-15 the result is positive, so the later date sorts
                // first.
                return date2.compareTo(date1);
            }
        } catch (ParseException e) {
            // A parse failure is only logged, and control falls through to the plain string
            // comparison below.
            e.printStackTrace();
        }

        // This fallback compares the raw strings in the same swapped order, so text that cannot be
        // parsed is ordered by character codes alone.
        return playDate2.compareTo(playDate1);
    }

    /**
     * A utility method used when comparing two application in ascending order.
     */
    public static int compareByPlayDateAscending(ApplicationInfoList application1, ApplicationInfoList application2) {

        String playDate1 = application1.getPlayDate();
        String playDate2 = application2.getPlayDate();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);

        try {
            Date date1 = dateFormat.parse(playDate1);
            Date date2 = dateFormat.parse(playDate2);

            if (date1 != null && date2 != null) {
                // Natural order is used here. Comparing 2023-05-01 with 2023-06-15 gives a
                // negative result, so the earlier date comes first.
                return date1.compareTo(date2);
            }
        } catch (ParseException e) {
            // As in the descending helper, a failure is logged and the method falls back to
            // comparing the raw strings.
            e.printStackTrace();
        }

        return playDate2.compareTo(playDate1);
    }

    @SerializedName("appl_cd")
    @Expose
    private int applCd;
    @SerializedName("application_id")
    @Expose
    private String applicationId;
    @SerializedName("appl_trans_id")
    @Expose
    private String applTransId;
    @SerializedName("cancel_flg")
    @Expose
    private String cancelFlg;
    @SerializedName("play_date")
    @Expose
    private String playDate;
    @SerializedName("tee_start")
    @Expose
    private String teeStart;
    @SerializedName("earliest_tee_time")
    @Expose
    private String earliestTeeTime;
    @SerializedName("appl_date")
    @Expose
    private String applDate;
    @SerializedName("c_id")
    @Expose
    private String cId;
    @SerializedName("c_name")
    @Expose
    private String cName;
    @SerializedName("pref_cd")
    @Expose
    private String prefCd;
    @SerializedName("pref_name")
    @Expose
    private String prefName;
    @SerializedName("plan_id")
    @Expose
    private String planId;
    @SerializedName("play_fee")
    @Expose
    private String playFee;
    @SerializedName("cancel_fee_flg")
    @Expose
    private String cancelFeeFlg;
    @SerializedName("cancel_fee")
    @Expose
    private String cancelFee;
    @SerializedName("point_invest_flg")
    @Expose
    private String pointInvestFlg;
    @SerializedName("point_invest")
    @Expose
    private String pointInvest;
    /**
     * This field is filled from the use_point key even though the field is named pointCost.
     * withUsePoint sets the same field.
     */
    @SerializedName("use_point")
    @Expose
    private int pointCost;
    /**
     * This field is filled from the use_coupon key. withUseCoupon sets the same field.
     */
    @SerializedName("use_coupon")
    @Expose
    private int couponCost;
    @SerializedName("play_num")
    @Expose
    private int playNum;
    /**
     * play_mem is read as an int here, while TeeInfo maps the same key to a String.
     */
    @SerializedName("play_mem")
    @Expose
    private int playMem;
    @SerializedName("unreg_cmpn_play")
    @Expose
    private int unregCmpnPlay;
    @SerializedName("cmpn_play_reg_alarm_flg")
    @Expose
    private int cmpnPlayRegAlarmFlg;
    @SerializedName("rsvchngadd_exist_flg")
    @Expose
    private int rsvchngaddExistFlg;
    @SerializedName("affiliate_user_id")
    @Expose
    private String affiliateUserId;

    /**
     * Reads the fields in exactly the order, and with the same int or string calls, used by
     * writeToParcel. A single mismatch shifts every later field to the wrong value. A field added
     * to the class must be added at the same position in both methods.
     */
    public ApplicationInfoList(Parcel in) {
        applCd = in.readInt();
        applicationId = in.readString();
        applTransId = in.readString();
        cancelFlg = in.readString();
        playDate = in.readString();
        teeStart = in.readString();
        earliestTeeTime = in.readString();
        applDate = in.readString();
        cId = in.readString();
        cName = in.readString();
        prefCd = in.readString();
        prefName = in.readString();
        planId = in.readString();
        playFee = in.readString();
        cancelFeeFlg = in.readString();
        cancelFee = in.readString();
        pointInvestFlg = in.readString();
        pointInvest = in.readString();
        pointCost = in.readInt();
        couponCost = in.readInt();
        playNum = in.readInt();
        playMem = in.readInt();
        unregCmpnPlay = in.readInt();
        cmpnPlayRegAlarmFlg = in.readInt();
        rsvchngaddExistFlg = in.readInt();
        affiliateUserId = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<ApplicationInfoList> CREATOR = new Creator<ApplicationInfoList>() {
        @Override
        public ApplicationInfoList createFromParcel(Parcel in) {
            return new ApplicationInfoList(in);
        }

        @Override
        public ApplicationInfoList[] newArray(int size) {
            return new ApplicationInfoList[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String fields may be null. writeString records the null and readString returns it, so null
     * values survive the round trip through the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(applCd);
        dest.writeString(applicationId);
        dest.writeString(applTransId);
        dest.writeString(cancelFlg);
        dest.writeString(playDate);
        dest.writeString(teeStart);
        dest.writeString(earliestTeeTime);
        dest.writeString(applDate);
        dest.writeString(cId);
        dest.writeString(cName);
        dest.writeString(prefCd);
        dest.writeString(prefName);
        dest.writeString(planId);
        dest.writeString(playFee);
        dest.writeString(cancelFeeFlg);
        dest.writeString(cancelFee);
        dest.writeString(pointInvestFlg);
        dest.writeString(pointInvest);
        dest.writeInt(pointCost);
        dest.writeInt(couponCost);
        dest.writeInt(playNum);
        dest.writeInt(playMem);
        dest.writeInt(unregCmpnPlay);
        dest.writeInt(cmpnPlayRegAlarmFlg);
        dest.writeInt(rsvchngaddExistFlg);
        dest.writeString(affiliateUserId);
    }

    /**
     * The return type is declared as Object even though the field is a String, so callers must
     * cast to use it as text. getCancelFee is declared the same way.
     */
    public Object getAffiliateUserId() {
        return affiliateUserId;
    }

    public int getApplCd() {
        return applCd;
    }

    public String getApplDate() {
        return applDate;
    }

    public String getApplTransId() {
        return applTransId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCId() {
        return cId;
    }

    public String getCName() {
        return cName;
    }

    public Object getCancelFee() {
        return cancelFee;
    }

    public String getCancelFeeFlg() {
        return cancelFeeFlg;
    }

    public String getCancelFlg() {
        return cancelFlg;
    }

    public int getCmpnPlayRegAlarmFlg() {
        return cmpnPlayRegAlarmFlg;
    }

    public int getCouponCost() {
        return couponCost;
    }

    public String getEarliestTeeTime() {
        return earliestTeeTime;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlayDate() {
        return playDate;
    }

    public String getPlayFee() {
        return playFee;
    }

    public int getPlayMem() {
        return playMem;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getPointCost() {
        return pointCost;
    }

    public String getPointInvest() {
        return pointInvest;
    }

    public String getPointInvestFlg() {
        return pointInvestFlg;
    }

    public String getPrefCd() {
        return prefCd;
    }

    public String getPrefName() {
        return prefName;
    }

    public int getRsvchngaddExistFlg() {
        return rsvchngaddExistFlg;
    }

    public String getTeeStart() {
        return teeStart;
    }

    public int getUnregCmpnPlay() {
        return unregCmpnPlay;
    }

    public void setAffiliateUserId(String affiliateUserId) {
        this.affiliateUserId = affiliateUserId;
    }

    public void setApplCd(int applCd) {
        this.applCd = applCd;
    }

    public void setApplDate(String applDate) {
        this.applDate = applDate;
    }

    public void setApplTransId(String applTransId) {
        this.applTransId = applTransId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCancelFee(String cancelFee) {
        this.cancelFee = cancelFee;
    }

    public void setCancelFeeFlg(String cancelFeeFlg) {
        this.cancelFeeFlg = cancelFeeFlg;
    }

    public void setCancelFlg(String cancelFlg) {
        this.cancelFlg = cancelFlg;
    }

    public void setCmpnPlayRegAlarmFlg(int cmpnPlayRegAlarmFlg) {
        this.cmpnPlayRegAlarmFlg = cmpnPlayRegAlarmFlg;
    }

    public void setCouponCost(int couponCost) {
        this.couponCost = couponCost;
    }

    public void setEarliestTeeTime(String earliestTeeTime) {
        this.earliestTeeTime = earliestTeeTime;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPlayFee(String playFee) {
        this.playFee = playFee;
    }

    public void setPlayMem(int playMem) {
        this.playMem = playMem;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setPointCost(int pointCost) {
        this.pointCost = pointCost;
    }

    public void setPointInvest(String pointInvest) {
        this.pointInvest = pointInvest;
    }

    public void setPointInvestFlg(String pointInvestFlg) {
        this.pointInvestFlg = pointInvestFlg;
    }

    public void setPrefCd(String prefCd) {
        this.prefCd = prefCd;
    }

    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    public void setRsvchngaddExistFlg(int rsvchngaddExistFlg) {
        this.rsvchngaddExistFlg = rsvchngaddExistFlg;
    }

    public void setTeeStart(String teeStart) {
        this.teeStart = teeStart;
    }

    public void setUnregCmpnPlay(int unregCmpnPlay) {
        this.unregCmpnPlay = unregCmpnPlay;
    }

    /**
     * Each with-method changes this instance and returns it rather than a copy. Chained calls on a
     * shared object are therefore visible to everyone holding that object.
     */
    public ApplicationInfoList withAffiliateUserId(String affiliateUserId) {
        this.affiliateUserId = affiliateUserId;
        return this;
    }

    public ApplicationInfoList withApplCd(int applCd) {
        this.applCd = applCd;
        return this;
    }

    public ApplicationInfoList withApplDate(String applDate) {
        this.applDate = applDate;
        return this;
    }

    public ApplicationInfoList withApplTransId(String applTransId) {
        this.applTransId = applTransId;
        return this;
    }

    public ApplicationInfoList withApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public ApplicationInfoList withCId(String cId) {
        this.cId = cId;
        return this;
    }

    public ApplicationInfoList withCName(String cName) {
        this.cName = cName;
        return this;
    }

    public ApplicationInfoList withCancelFee(String cancelFee) {
        this.cancelFee = cancelFee;
        return this;
    }

    public ApplicationInfoList withCancelFeeFlg(String cancelFeeFlg) {
        this.cancelFeeFlg = cancelFeeFlg;
        return this;
    }

    public ApplicationInfoList withCancelFlg(String cancelFlg) {
        this.cancelFlg = cancelFlg;
        return this;
    }

    public ApplicationInfoList withCmpnPlayRegAlarmFlg(int cmpnPlayRegAlarmFlg) {
        this.cmpnPlayRegAlarmFlg = cmpnPlayRegAlarmFlg;
        return this;
    }

    public ApplicationInfoList withPlanId(String planId) {
        this.planId = planId;
        return this;
    }

    public ApplicationInfoList withPlayDate(String playDate) {
        this.playDate = playDate;
        return this;
    }

    public ApplicationInfoList withPlayFee(String playFee) {
        this.playFee = playFee;
        return this;
    }

    public ApplicationInfoList withPlayMem(int playMem) {
        this.playMem = playMem;
        return this;
    }

    public ApplicationInfoList withPlayNum(int playNum) {
        this.playNum = playNum;
        return this;
    }

    public ApplicationInfoList withPointInvest(String pointInvest) {
        this.pointInvest = pointInvest;
        return this;
    }

    public ApplicationInfoList withPointInvestFlg(String pointInvestFlg) {
        this.pointInvestFlg = pointInvestFlg;
        return this;
    }

    public ApplicationInfoList withPrefCd(String prefCd) {
        this.prefCd = prefCd;
        return this;
    }

    public ApplicationInfoList withPrefName(String prefName) {
        this.prefName = prefName;
        return this;
    }

    public ApplicationInfoList withRsvchngaddExistFlg(int rsvchngaddExistFlg) {
        this.rsvchngaddExistFlg = rsvchngaddExistFlg;
        return this;
    }

    public ApplicationInfoList withTeeStart(String teeStart) {
        this.teeStart = teeStart;
        return this;
    }

    public ApplicationInfoList withUnregCmpnPlay(int unregCmpnPlay) {
        this.unregCmpnPlay = unregCmpnPlay;
        return this;
    }

    /**
     * Named after the use_coupon JSON key, this method sets couponCost, the same field that
     * setCouponCost sets.
     */
    public ApplicationInfoList withUseCoupon(int couponCost) {
        this.couponCost = couponCost;
        return this;
    }

    /**
     * Named after the use_point JSON key, this method sets pointCost, the same field that
     * setPointCost sets.
     */
    public ApplicationInfoList withUsePoint(int pointCost) {
        this.pointCost = pointCost;
        return this;
    }
}
