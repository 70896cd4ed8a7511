/*
 * Gson model of the maintenance JSON's emergency block: one Emergency carrying title, message and
 * url as plain strings. @Expose matters only to a Gson built to skip unannotated fields, and then
 * these are the fields it reads.
 */
package jp.co.valvilio.golf.playersapp.objects.jsonConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The home screen's emergency notice, read from the maintenance JSON: the "emergency" object with
 * its title, its message and the page a tap on the notice opens.
 */
public class EmergencyData implements Serializable {

    @Expose
    @SerializedName("emergency")
    private Emergency emergency;

    public Emergency getEmergency() {
        // Null when the JSON has no "emergency" key. Each inner string is likewise null when its
        // own key is missing.
        return emergency;
    }

    public static class Emergency implements Serializable {
        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("message")
        private String message;

        @Expose
        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }
    }
}
