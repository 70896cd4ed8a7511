package jp.co.valvilio.pointpartner.barcode.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Contains data generated from a One Time Barcode request.
 */
@AutoParcelGson
public abstract class OTBNumberInfo implements Parcelable {

    public abstract Result getResultStatus();

    public abstract Result getResultDetail();

    public abstract String getBarcodeNumber();

    public abstract String getRenewAfter();

    public abstract int getPointsUsable();

    /**
     *  Creates a builder initialised with this instance's values.
     */
    public Builder edit() {
        return new AutoParcelGson_OTBNumberInfo.Builder(this);
    }

    /**
     * All five setters are required, pointsUsable included, even though an int has a default of 0.
     */
    public static Builder builder() {
        return new AutoParcelGson_OTBNumberInfo.Builder();
    }

    /**
     * This is the main Details class that is used to build
     * or modify the particulars of {@link OTBNumberInfo}
     */
    public static abstract class Builder {
        public abstract Builder resultStatus(Result status);
        public abstract Builder resultDetail(Result status);
        public abstract Builder barcodeNumber(String status);
        public abstract Builder renewAfter(String status);
        public abstract Builder pointsUsable(int status);
        public abstract OTBNumberInfo build();
    }
}
