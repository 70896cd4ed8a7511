/*
 * Gson model of an SMS-auth reply, each field bound to its snake_case JSON key by SerializedName.
 * Only result_status, auth_status and lock_type have getters, and those are what SmsAuthFlow
 * reads.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import java.io.Serializable;

public final class SmsAuthResponse implements Serializable {
    /**
     * Top-level outcome such as SUCCESS or MAINTENANCE; auth_status is consulted only when this is
     * SUCCESS.
     */
    @com.google.gson.annotations.SerializedName("result_status")
    private String resultStatus;

    @com.google.gson.annotations.SerializedName("result_detail")
    private String resultDetail;

    @com.google.gson.annotations.SerializedName("auth_status")
    private String authStatus;

    @com.google.gson.annotations.SerializedName("lock_type")
    private String lockType;

    /**
     * An int, so a reply without lock_countdown leaves it at 0 rather than null.
     */
    @com.google.gson.annotations.SerializedName("lock_countdown")
    private int lockCountdown;

    public String getAuthStatus() {
        return this.authStatus;
    }

    public String getLockType() {
        return this.lockType;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setLockCountdown(int lockCountdown) {
        this.lockCountdown = lockCountdown;
    }
}
