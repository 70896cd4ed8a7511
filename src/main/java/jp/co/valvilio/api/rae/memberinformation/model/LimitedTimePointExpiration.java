/*
 * One dated expiration entry: a point count together with the LocalDate on which those points
 * expire. Unlike its container LimitedTimePointDetails, this class does not declare Parcelable.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import auto.parcelgson.AutoParcelGson;
import org.threeten.bp.LocalDate;

@AutoParcelGson
abstract public class LimitedTimePointExpiration {
    public static LimitedTimePointExpirationBuilder builder() {
        return new AutoParcelGson_LimitedTimePointExpiration.Builder();
    }

    public abstract int getPoints();

    /**
     * A ThreeTenBP LocalDate, so the entry holds no time of day.
     */
    public abstract LocalDate getExpirationDate();

    public LimitedTimePointExpirationBuilder edit() {
        return new AutoParcelGson_LimitedTimePointExpiration.Builder(this);
    }

    public static abstract class LimitedTimePointExpirationBuilder {
        public abstract LimitedTimePointExpirationBuilder points(int value);

        public abstract LimitedTimePointExpirationBuilder expirationDate(LocalDate date);

        public abstract LimitedTimePointExpiration build();
    }
}
