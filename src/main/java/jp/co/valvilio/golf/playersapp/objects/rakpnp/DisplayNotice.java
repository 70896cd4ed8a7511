/*
 * Extends NotificationData with display state for one notice: expired and unread flags, a register
 * date string and a request id, each read and written through a plain getter and setter.
 */
package jp.co.valvilio.golf.playersapp.objects.rakpnp;

public class DisplayNotice extends NotificationData {
    /**
     * Both flags are false until their setters run, and none of the fields added here carry the
     * Gson annotations the parent's fields use.
     */
    private boolean isExpired;
    private boolean isUnread;
    private String registerDate;
    private String requestId;

    public String getRegisterDate() {
        return registerDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUnread(boolean isUnread) {
        this.isUnread = isUnread;
    }
}
