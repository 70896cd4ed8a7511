/*
 * Immutable term-point entry, made of an int termPoint and a non-null termEnd string, whose fields
 * map to JSON keys for Gson and which Android can pass as a Parcelable. The Parcel constructor
 * reads the two values in the order writeToParcel writes them. The Builder treats both values as
 * required before calling the checked constructor.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_TermPointInfo extends TermPointInfo {
  public static final Parcelable.Creator<AutoParcelGson_TermPointInfo> CREATOR =
      new Parcelable.Creator<AutoParcelGson_TermPointInfo>() {
        @Override public AutoParcelGson_TermPointInfo createFromParcel(Parcel in) {
          return new AutoParcelGson_TermPointInfo(in);
        }

        @Override public AutoParcelGson_TermPointInfo[] newArray(int size) {
          return new AutoParcelGson_TermPointInfo[size];
        }
      };

  private static final ClassLoader CL = AutoParcelGson_TermPointInfo.class.getClassLoader();

  /**
   * Here the JSON keys match the field names exactly.
   */
  @SerializedName("termPoint")
  private final int termPoint;
  @SerializedName("termEnd")
  private final String termEnd;

  /**
   * termEnd must be non-null or a NullPointerException is thrown; termPoint accepts any int.
   */
  private AutoParcelGson_TermPointInfo(int termPoint, String termEnd) {
    this.termPoint = termPoint;
    if (termEnd == null) {
      throw new NullPointerException("Null termEnd");
    }
    this.termEnd = termEnd;
  }

  /**
   * Reads termPoint and then termEnd, matching the order in writeToParcel; swapping them would
   * fail with ClassCastException.
   */
  private AutoParcelGson_TermPointInfo(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override public int getTermPoint() {
    return termPoint;
  }

  @Override public String getTermEnd() {
    return termEnd;
  }

  @Override public String toString() {
    return "TermPointInfo{"
        + "termPoint=" + termPoint
        + ", termEnd=" + termEnd
        + "}";
  }

  /**
   * Compares with any TermPointInfo through its getters; termEnd is used directly because the
   * constructor forbids null.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TermPointInfo) {
      TermPointInfo that = (TermPointInfo) o;
      return termPoint == that.getTermPoint()
          && termEnd.equals(that.getTermEnd());
    }
    return false;
  }

  /**
   * For a termPoint of 5: 1 * 1000003 = 1000003, XOR 5 gives 1000006, and that is multiplied by
   * 1000003 with int overflow before termEnd's hash is XORed in.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= termPoint;
    h *= 1000003;
    h ^= termEnd.hashCode();
    return h;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(termPoint);
    dest.writeValue(termEnd);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final class Builder extends TermPointInfo.TermPointInfoBuilder {
    private int termPoint;
    private String termEnd;
    // Tracks which required properties have been set.
    private final BitSet set$ = new BitSet();

    public Builder() {
    }

    /**
     * Copying both properties sets both bits, so build() succeeds unless termEnd was null.
     */
    public Builder(TermPointInfo source) {
      termPoint(source.getTermPoint());
      termEnd(source.getTermEnd());
    }

    @Override public TermPointInfo.TermPointInfoBuilder termPoint(int termPoint) {
      this.termPoint = termPoint;
      set$.set(0);
      return this;
    }

    @Override public TermPointInfo.TermPointInfoBuilder termEnd(String termEnd) {
      this.termEnd = termEnd;
      set$.set(1);
      return this;
    }

    @Override public TermPointInfo build() {
      // Both bits 0 and 1 must be set; if only termEnd was given, the message is "Missing required
      // properties: termPoint".
      if (set$.cardinality() < 2) {
        final String[] propertyNames = {
            "termPoint", "termEnd"
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_TermPointInfo(
          termPoint,
          termEnd
          );
    }
  }
}
