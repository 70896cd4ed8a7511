package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

import json.WatchScoreHelper;
import json.JsonKey;

/**
 * This class handle data for user response.
 */
public class UserResponse {
    /**
     * This response does not extend BasicResponse, so it declares status and message itself;
     * status is a Boolean and may be null.
     */
    @WatchScoreHelper @JsonKey("status")
    public Boolean status;

    @WatchScoreHelper @JsonKey("message")
    public String message;

    /**
     * The user sits under "data"; getUser returns it.
     */
    @WatchScoreHelper @JsonKey("data")
    private UserInfo userInfo;

    public String getMessage() {
        return message;
    }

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
