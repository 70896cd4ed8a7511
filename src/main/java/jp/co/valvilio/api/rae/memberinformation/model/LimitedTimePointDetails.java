/*
 * Splits a member's limited-time points into two parts. One is a single total for points still
 * valid beyond a month. The other is a list of dated entries for points that expire within a
 * month. Both are set through the builder.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
abstract public class LimitedTimePointDetails implements Parcelable {
    public static LimitedTimePointDetailsBuilder builder() {
        return new AutoParcelGson_LimitedTimePointDetails.Builder();
    }

    public abstract int getPointsValidForOverAMonth();

    /**
     * Each element pairs a point count with its expiration date.
     */
    public abstract List<LimitedTimePointExpiration> getPointsExpireWithinAMonth();

    public LimitedTimePointDetailsBuilder edit() {
        return new AutoParcelGson_LimitedTimePointDetails.Builder(this);
    }

    public static abstract class LimitedTimePointDetailsBuilder {
        public abstract LimitedTimePointDetailsBuilder pointsValidForOverAMonth(int value);

        public abstract LimitedTimePointDetailsBuilder pointsExpireWithinAMonth(List<LimitedTimePointExpiration> value);


        public abstract LimitedTimePointDetails build();
    }
}
