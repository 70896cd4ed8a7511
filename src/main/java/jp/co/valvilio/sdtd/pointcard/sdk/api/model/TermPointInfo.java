package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Specifies the number of points to expire on the expiration date.
 */
@AutoParcelGson
public abstract class TermPointInfo implements Parcelable {

    /**
     * Creates a builder.
     *
     * @return Builder.
     */
    public static Builder builder() {
        // Both termPoint and termEnd must be set, and termEnd must be non-null, or build() throws.
        return new AutoParcelGson_TermPointInfo.Builder();
    }

    public abstract int getTermPoint();
    public abstract String getTermEnd();

    /**
     * Starts from the current values, so build() succeeds even if nothing is changed.
     */
    public Builder edit() {
        return new AutoParcelGson_TermPointInfo.Builder(this);
    }

    public abstract static class Builder {
        public abstract Builder termPoint(int termPoint);
        public abstract Builder termEnd(String termEnd);
        public abstract TermPointInfo build();
    }
}
