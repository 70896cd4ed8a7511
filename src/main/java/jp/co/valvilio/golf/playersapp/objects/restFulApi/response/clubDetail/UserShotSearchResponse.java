/*
 * Models one page of a shot search reply: the BasicResponse fields, the list of shot records on
 * this page, and the current and maximum offsets that come with it. Gson fills the fields from the
 * JSON keys. The nested Data class describes a single shot with its course, facility, hole,
 * distance and date.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserShotSearchResponse extends BasicResponse {

    /**
     * Boxed Long, so it is null when the reply omits current_offset. It is kept as sent and not
     * checked against maxOffset.
     */
    @Expose
    @SerializedName("current_offset")
    private Long currentOffset;

    /**
     * Shot records for this page; null if the data key is absent, so callers should check before
     * iterating.
     */
    @Expose
    private List<Data> data;

    @Expose
    @SerializedName("max_offset")
    private Long maxOffset;

    public Long getCurrentOffset () {return currentOffset;}
    public List<Data> getData () {return data;}
    public Long getMaxOffset () {return maxOffset;}
    public void setCurrentOffset (Long currentOffsetIN) {this.currentOffset = currentOffsetIN;}
    public void setData (List<Data> dataIN) {this.data = dataIN;}
    public void setMaxOffset (Long maxOffsetIN) {this.maxOffset = maxOffsetIN;}


    /**
     * One shot record; every numeric field is a boxed Long, so a missing key becomes null rather
     * than 0.
     */
    public static class Data {
        @SerializedName("course_name")
        private String courseName;

        /**
         * Kept as the raw JSON string; no parsing or format check happens here.
         */
        @Expose
        private String date;

        @SerializedName("facility_name")
        private String facilityName;

        @SerializedName("hole_number")
        private Long holeNumber;

        @SerializedName("shot_id")
        private Long shotId;

        /**
         * Read as a String, while holeNumber is a Long, so the text from the reply passes through
         * unchanged.
         */
        @SerializedName("use_rbs_hole_number")
        private String useRbsHoleNumber;

        /**
         * Distance as a boxed Long; null when the key is missing.
         */
        @Expose
        private Long yardage;

        public String getCourseName () {
            return courseName;
        }
        public String getDate () {
            return date;
        }
        public String getFacilityName () {
            return facilityName;
        }
        public Long getHoleNumber () {
            return holeNumber;
        }
        public Long getShotId () {
            return shotId;
        }
        public String getUseRbsHoleNumber () {
            return useRbsHoleNumber;
        }
        public Long getYardage () {
            return yardage;
        }
        public void setCourseName (String courseNameIN) {
            this.courseName = courseNameIN;
        }
        public void setDate (String dateIN) {
            this.date = dateIN;
        }
        public void setFacilityName (String facilityNameIN) {
            this.facilityName = facilityNameIN;
        }
        public void setHoleNumber (Long holeNumberIN) {
            this.holeNumber = holeNumberIN;
        }
        public void setShotId (Long shotIdIN) {
            this.shotId = shotIdIN;
        }
        public void setUseRbsHoleNumber (String useRbsHoleNumberIN) {
            this.useRbsHoleNumber = useRbsHoleNumberIN;
        }
        public void setYardage (Long yardageIN) {
            this.yardage = yardageIN;
        }
    }

}
