package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

/**
 * The result of the limited time point request.
 */
@AutoParcelGson
public abstract class GetLimitedTimePointResult implements Parcelable {

    /**
     * Creates a Builder.
     *
     * @return Builder.
     */
    public static Builder builder() {
        // All three properties should be set before build(); edit() gives a builder preloaded from
        // an existing result.
        return new AutoParcelGson_GetLimitedTimePointResult.Builder();
    }

    /**
     * Returns if the response result is truncated.
     *
     * @return true if the result is truncated, else false.
     */
    public abstract boolean getTruncated();

    /**
     * Returns the total future points.
     *
     * @return The total future points.
     */
    public abstract int getTermPointTotal();

    /**
     * Returns detailed info on the future points.
     *
     * @return Detailed list of points and expiration date.
     */
    public abstract List<TermPointInfo> getTermPointInfo();

    /**
     * Generates a Builder which you can modify from the current result.
     *
     * @return Builder.
     */
    public Builder edit() {
        return new AutoParcelGson_GetLimitedTimePointResult.Builder(this);
    }

    /**
     * Builder.
     */
    public abstract static class Builder {
        public abstract Builder truncated(boolean truncated);
        public abstract Builder termPointTotal(int termPointTotal);
        public abstract Builder termPointInfo(List<TermPointInfo> termPointInfo);
        public abstract GetLimitedTimePointResult build();
    }
}
