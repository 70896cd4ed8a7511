/*
 * Gson model of the ad banner JSON. The outer object holds one Advertisement, whose only value is
 * the url string. Both classes are Serializable, so a parsed result can go through Java
 * serialization.
 */
package jp.co.valvilio.golf.playersapp.objects.jsonConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The home screen's ad banner, read from the ad banner JSON: the "advertisement" object with the
 * page a tap on the banner opens.
 */
public class AdvertisementData implements Serializable {

    @Expose
    @SerializedName("advertisement")
    private Advertisement advertisement;

    public Advertisement getAdvertisement() {
        // Null when the JSON has no "advertisement" key, so read the url only after checking this.
        return advertisement;
    }

    public static class Advertisement implements Serializable {
        @Expose
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
