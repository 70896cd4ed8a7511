/*
 * Gson target for the user reply; unlike the other responses it does not extend BasicResponse and
 * declares its own "status" and "message" fields next to the "data" object, which is read as a
 * UserInfo.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for user response.
 */
public class UserResponse {
    @Expose @SerializedName("status")
    public Boolean status;

    @Expose @SerializedName("message")
    public String message;

    @Expose @SerializedName("data")
    private UserInfo userInfo;

    public String getMessage() {
        return message;
    }

    /**
     * Boxed, so it is null when the reply carries no "status" key; test for null before using it
     * as a condition.
     */
    public Boolean getStatus() {
        return status;
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
