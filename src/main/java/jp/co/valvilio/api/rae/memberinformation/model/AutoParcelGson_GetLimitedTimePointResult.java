/*
 * Immutable result holding a list of TermPointInfo entries, an int total and a truncated flag,
 * mapped from JSON, sent through a Parcel, or built with the nested Builder. Only the list is
 * null-checked, because the total and the flag are primitives. Parcel.writeValue boxes the
 * primitive fields, and the Parcel constructor unboxes the Integer and Boolean it reads back when
 * passing them to the main constructor.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetLimitedTimePointResult extends GetLimitedTimePointResult {

    /**
     * Android locates this by the CREATOR name; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult> CREATOR = new Parcelable
            .Creator<AutoParcelGson_GetLimitedTimePointResult>() {
        @Override
        public AutoParcelGson_GetLimitedTimePointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetLimitedTimePointResult(in);
        }

        @Override
        public AutoParcelGson_GetLimitedTimePointResult[] newArray(int size) {
            return new AutoParcelGson_GetLimitedTimePointResult[size];
        }
    };

    /**
     * Loader that readValue uses for values inside the Parcel, including the elements of the list.
     */
    private static final ClassLoader CL = AutoParcelGson_GetLimitedTimePointResult.class.getClassLoader();

    @SerializedName("termPointInfo")
    private final List<TermPointInfo> termPointInfo;
    @SerializedName("termPointTotal")
    private final int termPointTotal;
    @SerializedName("truncated")
    private final boolean truncated;

    /**
     * The list reference is stored as given, without copying; only a null list is rejected.
     */
    private AutoParcelGson_GetLimitedTimePointResult(List<TermPointInfo> termPointInfo,
                                                     int termPointTotal,
                                                     boolean truncated) {
        if (termPointInfo == null) {
            throw new NullPointerException("Null termPointInfo");
        }
        this.termPointInfo = termPointInfo;
        this.termPointTotal = termPointTotal;
        this.truncated = truncated;
    }

    @Override
    public List<TermPointInfo> getTermPointInfo() {
        return termPointInfo;
    }

    @Override
    public int getTermPointTotal() {
        return termPointTotal;
    }

    @Override
    public boolean getTruncated() {
        return truncated;
    }

    @Override
    public String toString() {
        return "GetLimitedTimePointResult{"
                + "termPointInfo=" + termPointInfo + ", "
                + "termPointTotal=" + termPointTotal + ", "
                + "truncated=" + truncated
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetLimitedTimePointResult) {
            GetLimitedTimePointResult that = (GetLimitedTimePointResult) o;
            // The list is compared with List.equals, so entries must match in order; the total and
            // the flag compare by value.
            return this.termPointInfo.equals(that.getTermPointInfo())
                    && this.termPointTotal == that.getTermPointTotal()
                    && this.truncated == that.getTruncated();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.termPointInfo.hashCode();
        h *= 1000003;
        h ^= this.termPointTotal;
        h *= 1000003;
        // The flag contributes 1231 for true and 1237 for false, the same constants
        // Boolean.hashCode uses; the total is XORed in directly as its int value.
        h ^= this.truncated ? 1231 : 1237;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int ignored) {
        // writeValue boxes termPointTotal and truncated; the Parcel constructor reads the three
        // values back in this order and casts them to List, Integer and Boolean.
        dest.writeValue(termPointInfo);
        dest.writeValue(termPointTotal);
        dest.writeValue(truncated);
    }

    /**
     * readValue returns the list as a raw List, so the cast is unchecked; the Integer and Boolean
     * are unboxed into the int and boolean parameters.
     */
    @SuppressWarnings("unchecked")
    private AutoParcelGson_GetLimitedTimePointResult(Parcel in) {
        this(
                (List<TermPointInfo>) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL));
    }

    public static final class Builder extends GetLimitedTimePointResult.Builder {

        private List<TermPointInfo> termPointInfo;
        private int termPointTotal;
        private boolean truncated;
        /**
         * Needed because the int and boolean fields default to 0 and false, which cannot show
         * whether a setter ran; bit 0 is the list, bit 1 the total and bit 2 the flag.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {}

        public Builder(GetLimitedTimePointResult source) {
            termPointInfo(source.getTermPointInfo());
            termPointTotal(source.getTermPointTotal());
            truncated(source.getTruncated());
        }

        @Override
        public GetLimitedTimePointResult.Builder termPointInfo(List<TermPointInfo> termPointInfo) {
            this.termPointInfo = termPointInfo;
            set$.set(0);
            return this;
        }

        /**
         * Calling termPointTotal(0) marks bit 1 even though the stored value stays the default 0,
         * so build treats the total as given.
         */
        @Override
        public GetLimitedTimePointResult.Builder termPointTotal(int termPointTotal) {
            this.termPointTotal = termPointTotal;
            set$.set(1);
            return this;
        }

        @Override
        public GetLimitedTimePointResult.Builder truncated(boolean truncated) {
            this.truncated = truncated;
            set$.set(2);
            return this;
        }

        @Override
        public GetLimitedTimePointResult build() {
            // If truncated is never set, build fails with "Missing required properties: truncated"
            // rather than defaulting the flag to false.
            if (set$.cardinality() < 3) {
                String[] _fieldNames = { "termPointInfo", "termPointTotal", "truncated" };
                StringBuilder _missing = new StringBuilder();
                for (int _i = 0; _i < 3; _i++) {
                    if (!set$.get(_i)) {
                        _missing.append(' ').append(_fieldNames[_i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + _missing);
            }
            return new AutoParcelGson_GetLimitedTimePointResult(
                termPointInfo,
                termPointTotal,
                truncated);
        }
    }

}
