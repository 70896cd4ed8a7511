/*
 * Carries the details of one photo score as Serializable fields: course name, event name, user id,
 * photo path, photo id and a date.
 */
package jp.co.valvilio.golf.playersapp.objects.photoscore;

import java.io.Serializable;

public class PhotoScore implements Serializable {
    private String courseName;
    /**
     * Kept as a raw String; no parsing or format check happens here, so any text passed to setDate
     * is stored as given.
     */
    private String date;
    private String eventName;
    /**
     * A primitive int, so an instance whose id was never set reports 0 rather than null.
     */
    private int photoId;
    private String photoPath;
    private String userId;

    public String getCourseName() { return courseName; }
    public String getDate() { return date; }
    public String getEventName() { return eventName; }
    public int getPhotoId() { return photoId; }
    public String getPhotoPath() { return photoPath; }
    public String getUserId() { return userId; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public void setDate(String date) { this.date = date; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public void setPhotoId(int photoId) { this.photoId = photoId; }
    public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
    public void setUserId(String userId) { this.userId = userId; }
}
