/*
 * Maps a notification payload onto string fields through Gson, with every field tagged
 * @SerializedName and @Expose, so each value is read and written as a String and the getters and
 * setters do no conversion.
 */
package jp.co.valvilio.golf.playersapp.objects.rakpnp;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class NotificationData {
    @SerializedName("end") @Expose private String dateEnd;
    @SerializedName("msg") @Expose private String message;
    @SerializedName("notiType") @Expose private String notiType;
    /**
     * The field keeps its JSON key as its name; its accessors are getpDate and setpDate, with a
     * lower-case p.
     */
    @SerializedName("pDate") @Expose private String pDate;
    @SerializedName("purpose") @Expose private String purpose;
    @SerializedName("rid") @Expose private String rid;
    @SerializedName("title") @Expose private String title;
    @SerializedName("transType") @Expose private String transType;
    @SerializedName("url") @Expose private String url;
    /**
     * The JSON key "c_id", with an underscore, fills cId, which is reached through getcId and
     * setcId.
     */
    @SerializedName("c_id") @Expose private String cId;

    public String getDateEnd() {
        return dateEnd;
    }

    public String getMessage() {
        return message;
    }

    public String getNotiType() {
        return notiType;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }

    public String getTransType() {
        return transType;
    }

    public String getUrl() {
        return url;
    }

    public String getcId() {
        return cId;
    }

    public String getpDate() {
        return pDate;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotiType(String notiType) {
        this.notiType = notiType;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public void setpDate(String pDate) {
        this.pDate = pDate;
    }
}
