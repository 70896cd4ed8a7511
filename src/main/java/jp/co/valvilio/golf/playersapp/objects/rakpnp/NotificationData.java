package jp.co.valvilio.golf.playersapp.objects.rakpnp;

import serialization.ApiField;
import serialization.WatchScoreHelper;

public class NotificationData {
    @ApiField("end") @WatchScoreHelper private String dateEnd;
    @ApiField("msg") @WatchScoreHelper private String message;
    @ApiField("notiType") @WatchScoreHelper private String notiType;
    /**
     * The accessors getpDate and setcId keep the lowercase letter after get/set, so search by
     * those exact names.
     */
    @ApiField("pDate") @WatchScoreHelper private String pDate;
    @ApiField("purpose") @WatchScoreHelper private String purpose;
    @ApiField("rid") @WatchScoreHelper private String rid;
    @ApiField("title") @WatchScoreHelper private String title;
    @ApiField("transType") @WatchScoreHelper private String transType;
    @ApiField("url") @WatchScoreHelper private String url;
    /**
     * The JSON key is "c_id", while the accessors are getcId and setcId.
     */
    @ApiField("c_id") @WatchScoreHelper private String cId;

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
