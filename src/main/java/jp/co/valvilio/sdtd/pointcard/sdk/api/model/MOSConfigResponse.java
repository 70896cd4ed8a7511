/*
 * Abstract Parcelable model of two integers, a barcode delay time and a barcode delay in points,
 * with Gson and Parcel handling supplied by the annotation. New instances start from builder(),
 * and edit() passes the current instance to the AutoParcelGson_MOSConfigResponse builder's
 * constructor so a changed copy can be built.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class MOSConfigResponse implements Parcelable {

    @SuppressWarnings("unused")
    public abstract int getBarcodeDelayTimeSDK();
    @SuppressWarnings("unused")
    public abstract int getBarcodeDelayPointsSDK();

    @SuppressWarnings("unused")
    public static Builder builder() { return new AutoParcelGson_MOSConfigResponse.Builder(); }

    @SuppressWarnings("unused")
    public Builder edit() { return new AutoParcelGson_MOSConfigResponse.Builder(this); }

    abstract public static class Builder {
        @SuppressWarnings("unused")
        public abstract Builder barcodeDelayTimeSDK(int barcodDelayTime);
        @SuppressWarnings("unused")
        public abstract Builder barcodeDelayPointsSDK(int barcodeDelayPoints);
        @SuppressWarnings("unused")
        public abstract MOSConfigResponse build();
    }
}
