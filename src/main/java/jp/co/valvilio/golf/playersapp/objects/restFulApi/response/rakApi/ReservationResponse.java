/*
 * Models a paged reservation reply: the total count, the page count, the reply date, the result
 * status and notes, and the list of application entries. Each field has a plain setter and a
 * with-method that sets the same field and returns this, so a response can be built in one chained
 * expression.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReservationResponse {

    @Expose
    @SerializedName("all_count")
    private Integer allCount;

    @Expose
    @SerializedName("all_page")
    private Integer allPage;

    @Expose
    @SerializedName("now_date")
    private String nowDate;

    @Expose
    @SerializedName("result_notes")
    private String resultNotes;

    @Expose
    @SerializedName("result_status")
    private Integer resultStatus;

    /**
     * The explicit null matches Java's default; Gson replaces it only when application_info_list
     * is present in the reply.
     */
    @Expose
    @SerializedName("application_info_list")
    private List<ApplicationInfoList> applicationInfoList = null;

    /**
     * Boxed Integer getters like this one return null when the reply left out the key.
     */
    public Integer getAllCount() {
        return allCount;
    }

    public Integer getAllPage() {
        return allPage;
    }

    public List<ApplicationInfoList> getApplicationInfoList() {
        return applicationInfoList;
    }

    public String getNowDate() {
        return nowDate;
    }

    public String getResultNotes() {
        return resultNotes;
    }

    public Integer getResultStatus() {
        return resultStatus;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public void setAllPage(Integer allPage) {
        this.allPage = allPage;
    }

    public void setApplicationInfoList(List<ApplicationInfoList> applicationInfoList) {
        this.applicationInfoList = applicationInfoList;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public void setResultNotes(String resultNotes) {
        this.resultNotes = resultNotes;
    }

    public void setResultStatus(Integer resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * Returns this so that calls chain. For example, new
     * ReservationResponse().withAllCount(25).withAllPage(3) yields one object with allCount 25 and
     * allPage 3.
     */
    public ReservationResponse withAllCount(Integer allCount) {
        this.allCount = allCount;
        return this;
    }

    public ReservationResponse withAllPage(Integer allPage) {
        this.allPage = allPage;
        return this;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getApplicationInfoList().
     */
    public ReservationResponse withApplicationInfoList(List<ApplicationInfoList> applicationInfoList) {
        this.applicationInfoList = applicationInfoList;
        return this;
    }

    public ReservationResponse withNowDate(String nowDate) {
        this.nowDate = nowDate;
        return this;
    }

    public ReservationResponse withResultNotes(String resultNotes) {
        this.resultNotes = resultNotes;
        return this;
    }

    /**
     * Like the other with-methods, it changes this instance instead of making a copy, so every
     * reference to the object sees the new status.
     */
    public ReservationResponse withResultStatus(Integer resultStatus) {
        this.resultStatus = resultStatus;
        return this;
    }
}
