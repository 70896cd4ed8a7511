/*
 * Parcelable result that pairs a total term point count with a list of per-term TermPointInfo
 * entries and a truncated flag, each set through the Builder.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.util.List;

@auto.parcelgson.AutoParcelGson
public abstract class GetLimitedTimePointResult implements Parcelable {

    /**
     * Total term point.
     */
    public abstract int getTermPointTotal();

    /**
     * Details of term point information.
     */
    public abstract List<TermPointInfo> getTermPointInfo();

    /**
     * Boolean flag set through truncated(); its getter uses the get prefix rather than is.
     */
    public abstract boolean getTruncated();

    public Builder edit() {
        return new AutoParcelGson_GetLimitedTimePointResult.Builder(this);
    }

    public static Builder builder() {
        return new AutoParcelGson_GetLimitedTimePointResult.Builder();
    }

    public static abstract class Builder {

        public abstract Builder termPointTotal(int termPointTotal);

        public abstract Builder termPointInfo(List<TermPointInfo> termPointInfo);

        public abstract Builder truncated(boolean truncated);

        public abstract GetLimitedTimePointResult build();

    }
}
