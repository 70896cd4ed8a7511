/*
 * Gson model of one reservation response: the application code and ID, the delegate's details, and
 * the tee times keyed by integer. Unlike ApplicationInfoList, it is neither Parcelable nor
 * Serializable, so it cannot be placed in an Intent as is.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.delegate.DelegateInfo;

public class ReservationInfo {

    @SerializedName("appl_cd")
    @Expose
    private int applCd;
    @SerializedName("appl_id")
    @Expose
    private String applicationId;
    @SerializedName("delegate_info")
    @Expose
    private DelegateInfo delegateInfo;
    /**
     * Gson turns the JSON object's string keys into Integer keys. If the key is absent, the null
     * initializer stays, so callers must handle a null map.
     */
    @SerializedName("tee_info_list")
    @Expose
    private Map<Integer, TeeInfo> teeInfoList = null;

    public int getApplCd() {
        return applCd;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplCd(int applCd) {
        this.applCd = applCd;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public DelegateInfo getDelegateInfo() {
        return delegateInfo;
    }

    public void setDelegateInfo(DelegateInfo delegateInfo) {
        this.delegateInfo = delegateInfo;
    }

    public Map<Integer, TeeInfo> getTeeInfoList() {
        return teeInfoList;
    }

    public void setTeeInfoList(Map<Integer, TeeInfo> teeInfoList) {
        this.teeInfoList = teeInfoList;
    }

}
