/*
 * Wraps a list of BannerListEntry under the property data. Instances are built through builder(),
 * which returns the AutoParcelGson_BannerListResponse builder.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class BannerListResponse implements Parcelable {

    public static BannerListResponse.Builder builder() {
        return new AutoParcelGson_BannerListResponse.Builder();
    }

    public abstract List<BannerListEntry> getData();

    public abstract static class Builder {
        public abstract Builder data(List<BannerListEntry> data);
        public abstract BannerListResponse build();
    }

}
