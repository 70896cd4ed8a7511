/*
 * Abstract Parcelable model of one banner: description, image, url, details and a numeric type.
 * Instances are built through builder(), which returns the AutoParcelGson_BannerListEntry builder,
 * and the annotation supplies the Gson and Parcel handling.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class BannerListEntry implements Parcelable {

    /**
     * Allowed values of getType(): a full banner, a message with a URL, or a message with text.
     */
    public static final int BANNER_TYPE_FULL = 1;
    public static final int BANNER_TYPE_MESSAGE_URL = 2;
    public static final int BANNER_TYPE_MESSAGE_TEXT = 3;

    public static BannerListEntry.Builder builder() {
        return new AutoParcelGson_BannerListEntry.Builder();
    }

    public abstract String getDescription();
    public abstract String getImage();
    public abstract String getUrl();
    public abstract String getDetails();

    /**
     * @return Banner type, one of the BANNER_TYPE_* constants.
     */
    public abstract int getType();

    /**
     * Every property has a setter here, and build() produces the entry.
     */
    public abstract static class Builder {
        public abstract Builder description(String description);
        public abstract Builder image(String image);
        public abstract Builder url(String url);
        public abstract Builder details(String details);
        public abstract Builder type(int type);
        public abstract BannerListEntry build();
    }
}
