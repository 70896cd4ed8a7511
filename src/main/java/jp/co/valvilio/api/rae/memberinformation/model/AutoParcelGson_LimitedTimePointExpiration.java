/*
 * Holds one limited-time point expiration as an immutable value: an optional expiration date read
 * from the term_end key and a points count read from the points key. It declares no CREATOR or
 * writeToParcel, and its Builder requires only points.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import androidx.activity.e;

import java.util.BitSet;

import org.threeten.bp.LocalDate;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_LimitedTimePointExpiration extends LimitedTimePointExpiration {
    @SerializedName("term_end")
    private final LocalDate expirationDate;
    @SerializedName("points")
    private final int points;

    /**
     * Stores both values without checks; a null expirationDate is allowed, and equals and hashCode
     * handle it null-safely.
     */
    private AutoParcelGson_LimitedTimePointExpiration(
            LocalDate expirationDate,
            int points) {
        this.expirationDate = expirationDate;
        this.points = points;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LimitedTimePointExpiration, and two null dates count as equal.
        if (o instanceof LimitedTimePointExpiration) {
            LimitedTimePointExpiration other = (LimitedTimePointExpiration) o;
            return ((this.expirationDate == null) ? (other.getExpirationDate() == null) : this.expirationDate.equals(other.getExpirationDate()))
                    && (this.points == other.getPoints());
        }
        return false;
    }

    @Override
    public LocalDate getExpirationDate() {
        return expirationDate;
    }

    @Override
    public int getPoints() {
        return points;
    }

    /**
     * A null date contributes 0; points is XORed in directly after multiplying h by 1000003.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (expirationDate == null) ? 0 : expirationDate.hashCode();
        h *= 1000003;
        h ^= points;
        return h;
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.f(new StringBuilder("LimitedTimePointExpiration{expirationDate=")
                .append(expirationDate)
                .append(", points="), points, "}");
    }

    /**
     * This class implements the {@linkplain
     * LimitedTimePointExpiration.LimitedTimePointExpirationBuilder builder} for overriding
     * existing parcelable instances.
     */
    @SuppressWarnings("CheckReturnValue")
    public static final class Builder extends LimitedTimePointExpiration.LimitedTimePointExpirationBuilder {

        /**
         * Only points has a bit, at index 0; expirationDate is optional and its setter sets no
         * bit.
         */
        private final BitSet set$ = new BitSet();
        private LocalDate expirationDate;
        private int points;

        public Builder() {
        }

        /**
         * Copying from a source calls points, so build succeeds even when the source's date is
         * null.
         */
        public Builder(LimitedTimePointExpiration source) {
            expirationDate(source.getExpirationDate());
            points(source.getPoints());
        }

        /**
         * Fails only when points was never set; the loop then collects " points" as the missing
         * name before throwing IllegalStateException.
         */
        @Override
        public LimitedTimePointExpiration build() {
            if (set$.cardinality() < 1) {
                String[] propertyNames = {"points",};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException(e.c("Missing required properties:", missing));
            }
            return new AutoParcelGson_LimitedTimePointExpiration(
                    this.expirationDate,
                    this.points);
        }

        @Override
        public LimitedTimePointExpiration.LimitedTimePointExpirationBuilder expirationDate(LocalDate expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        @Override
        public LimitedTimePointExpiration.LimitedTimePointExpirationBuilder points(int points) {
            this.points = points;
            set$.set(0);
            return this;
        }

    }

}
