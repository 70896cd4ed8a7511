/*
 * An immutable value that pairs a point count with the end of its term. It is created through
 * builder() and copied back into a builder by edit().
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
abstract public class TermPointInfo implements Parcelable {
    public static TermPointInfoBuilder builder() {
        return new AutoParcelGson_TermPointInfo.Builder();
    }

    public abstract int getTermPoint();

    /**
     * The term end is kept as a raw String. Nothing here parses it into a date.
     */
    public abstract String getTermEnd();

    public TermPointInfoBuilder edit() {
        return new AutoParcelGson_TermPointInfo.Builder(this);
    }

    public static abstract class TermPointInfoBuilder {
        public abstract TermPointInfoBuilder termPoint(int value);

        public abstract TermPointInfoBuilder termEnd(String value);


        public abstract TermPointInfo build();
    }
}
