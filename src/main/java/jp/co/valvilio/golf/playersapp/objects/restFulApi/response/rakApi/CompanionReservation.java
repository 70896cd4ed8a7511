package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ReservationInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of companion reservations, with paging totals and a result status.
 */
public class CompanionReservation {

    /**
     * Total matching entries across all pages, while allPage is the page count.
     */
    @Expose
    @SerializedName("all_count")
    private Integer allCount;

    @Expose
    @SerializedName("all_page")
    private Integer allPage;

    /**
     * Boxed Integers here and below stay null when the key is missing; unboxing them throws.
     */
    @Expose
    @SerializedName("check_result")
    private Integer checkResult;

    /**
     * Date text as the server sent it; it is never parsed here.
     */
    @Expose
    @SerializedName("now_date")
    private String nowDate;

    @Expose
    @SerializedName("result_notes")
    private String resultNotes;

    @Expose
    @SerializedName("result_status")
    private Integer resultStatus;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Starts null, not empty, and stays null unless the response holds appl_list or the setter is
     * called.
     */
    @Expose
    @SerializedName("appl_list")
    private List<ReservationInfo> reservationInfoList = null;

    /**
     * To get all count value
     * @return
     */
    public Integer getAllCount() {
        return allCount;
    }

    /**
     * To get all_page value
     * @return
     */
    public Integer getAllPage() {
        return allPage;
    }

    /**
     * To get check_result value
     * @return
     */
    public Integer getCheckResult() {
        return checkResult;
    }

    /**
     * To get now_date value
     * @return
     */
    public String getNowDate() {
        return nowDate;
    }

    /**
     * To get result list
     * @return
     */
    public List<ReservationInfo> getReservationInfoList() {
        return reservationInfoList;
    }

    /**
     * To get value of result_notes
     * @return
     */
    public String getResultNotes() {
        return resultNotes;
    }

    /**
     * To get value of result_status
     * @return
     */
    public Integer getResultStatus() {
        return resultStatus;
    }

    /**
     * To get title
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * To set value of all count
     */
    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    /**
     * To set value of all_page
     */
    public void setAllPage(Integer allPage) {
        this.allPage = allPage;
    }

    /**
     * To set value of check_result
     */
    public void setCheckResult(Integer checkResult) {
        this.checkResult = checkResult;
    }

    /**
     * To set value of now_date
     */
    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    /**
     * To set value of result list
     */
    public void setReservationInfoList(List<ReservationInfo> reservationInfoList) {
        this.reservationInfoList = reservationInfoList;
    }

    /**
     * To set value of result_notes
     */
    public void setResultNotes(String resultNotes) {
        this.resultNotes = resultNotes;
    }

    /**
     * To set value of result_status
     */
    public void setResultStatus(Integer resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * To set value of title
     */
    public void setTitle(String title) {
        this.title = title;
    }


}
