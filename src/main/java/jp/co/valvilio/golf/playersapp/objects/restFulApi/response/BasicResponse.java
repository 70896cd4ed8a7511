/*
 * Base reply model. Callers check isStatus first and show getMessage when it is false; subclasses
 * add their payload fields beside these two.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the golf backend's replies: "status" tells whether the request was done, and
 * "message" explains a refusal. Replies with data extend it and add their "data" field.
 */
public class BasicResponse {
    /**
     * Boxed, so it is null when the reply has no status.
     */
    @Expose @SerializedName("status")
    public Boolean status;

    /**
     * Null when the reply has no "message", including many successful replies.
     */
    @Expose @SerializedName("message")
    public String message;

    /**
     * A missing status counts as false.
     */
    public boolean isStatus() {
        // Example traces: a null status gives false, Boolean.TRUE gives true, and Boolean.FALSE
        // gives false. The null check comes first, so unboxing never meets null.
        return status != null && status;
    }

    public String getMessage() {
        return message;
    }
}
