/*
 * Holds the result of a limited-time point query: a list of per-term point details, a total, and a
 * truncated flag. The Gson annotations tie each field to its JSON key, and the value can also
 * travel through an Android Parcel. The Builder tracks the three properties in a bit set, and
 * build requires all of them. The constructor additionally rejects a null list. Fields are
 * parcelled by position, so writeToParcel and the Parcel constructor must stay in the same order.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetLimitedTimePointResult extends GetLimitedTimePointResult {

  /**
   * The JSON keys match the field names exactly, so these annotations pin the names that Gson
   * uses.
   */
  @SerializedName("termPointInfo")
  private final List<TermPointInfo> termPointInfo;
  @SerializedName("termPointTotal")
  private final int termPointTotal;
  @SerializedName("truncated")
  private final boolean truncated;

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
        + "termPointInfo=" + termPointInfo
        + ", termPointTotal=" + termPointTotal
        + ", truncated=" + truncated
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetLimitedTimePointResult) {
      GetLimitedTimePointResult that = (GetLimitedTimePointResult) o;
      // No null check is needed on termPointInfo because the constructor refuses null; the other
      // list is compared through its getter with List.equals.
      return (this.termPointInfo.equals(that.getTermPointInfo()))
          && (this.termPointTotal == that.getTermPointTotal())
          && (this.truncated == that.getTruncated());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= termPointInfo.hashCode();
    h *= 1000003;
    h ^= termPointTotal;
    h *= 1000003;
    // Uses the same constants as Boolean.hashCode: 1231 for true and 1237 for false.
    h ^= truncated ? 1231 : 1237;
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the list, then the total, then the flag; the Parcel constructor reads them in this
    // same order.
    dest.writeValue(termPointInfo);
    dest.writeValue(termPointTotal);
    dest.writeValue(truncated);
  }

  private AutoParcelGson_GetLimitedTimePointResult(
      List<TermPointInfo> termPointInfo,
      int termPointTotal,
      boolean truncated) {
    if (termPointInfo == null) {
      throw new NullPointerException("Null termPointInfo");
    }
    this.termPointInfo = termPointInfo;
    this.termPointTotal = termPointTotal;
    this.truncated = truncated;
  }

  public static final Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult>() {
    @Override
    public AutoParcelGson_GetLimitedTimePointResult createFromParcel(Parcel in) {
      return new AutoParcelGson_GetLimitedTimePointResult(in);
    }

    @Override
    public AutoParcelGson_GetLimitedTimePointResult[] newArray(int size) {
      return new AutoParcelGson_GetLimitedTimePointResult[size];
    }
  };

  private static final ClassLoader CL = AutoParcelGson_GetLimitedTimePointResult.class.getClassLoader();

  /**
   * readValue returns boxed Integer and Boolean objects, and the casts unbox them into the
   * constructor's primitive parameters.
   */
  private AutoParcelGson_GetLimitedTimePointResult(Parcel in) {
    this(
        (List<TermPointInfo>) in.readValue(CL),
        (int) in.readValue(CL),
        (boolean) in.readValue(CL));
  }

  public static final class Builder extends GetLimitedTimePointResult.Builder {
    /**
     * Bits 0, 1 and 2 stand for termPointInfo, termPointTotal and truncated, matching
     * propertyNames in build.
     */
    private final BitSet set$ = new BitSet();

    private List<TermPointInfo> termPointInfo;
    private int termPointTotal;
    private boolean truncated;

    public Builder() {
    }

    /**
     * A null list still marks bit 0, so build passes its check but the constructor then throws
     * "Null termPointInfo".
     */
    @Override
    public GetLimitedTimePointResult.Builder termPointInfo(List<TermPointInfo> termPointInfo) {
      this.termPointInfo = termPointInfo;
      set$.set(0);
      return this;
    }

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

    public Builder(GetLimitedTimePointResult source) {
      termPointInfo(source.getTermPointInfo());
      termPointTotal(source.getTermPointTotal());
      truncated(source.getTruncated());
    }

    @Override
    public GetLimitedTimePointResult build() {
      // For example, if only termPointInfo and truncated were set, one bit is missing and the
      // message reads "Missing required properties: termPointTotal". A total left at its default
      // of 0 is never accepted silently.
      if (set$.cardinality() < 3) {
        String[] propertyNames = {"termPointInfo", "termPointTotal", "truncated"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_GetLimitedTimePointResult(
          this.termPointInfo,
          this.termPointTotal,
          this.truncated);
    }
  }

}
