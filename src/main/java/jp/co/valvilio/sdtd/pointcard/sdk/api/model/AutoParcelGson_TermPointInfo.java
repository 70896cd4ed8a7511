/*
 * Immutable value holding a point amount and its expiry string, with Gson field names, Parcel
 * support and a fluent Builder. Each Builder setter records its field in a BitSet, and build()
 * refuses to construct the object until both fields are set. The private constructor then rejects
 * a null termEnd. writeToParcel and the Parcel constructor must handle the two values in the same
 * order, termPoint then termEnd.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_TermPointInfo extends TermPointInfo {
  @SerializedName("termPoint")
  private final int termPoint;
  @SerializedName("termEnd")
  private final String termEnd;

  /**
   * Any null termEnd, whether it comes from the builder or from a parcel, fails here with
   * NullPointerException, so every instance has a non-null termEnd that equals and hashCode can
   * dereference.
   */
  private AutoParcelGson_TermPointInfo(
      int termPoint,
      String termEnd) {
    this.termPoint = termPoint;
    if (termEnd == null) {
      throw new NullPointerException("Null termEnd");
    }
    this.termEnd = termEnd;
  }

  @Override
  public int getTermPoint() {
    return termPoint;
  }

  @Override
  public String getTermEnd() {
    return termEnd;
  }

  @Override
  public String toString() {
    return "TermPointInfo{termPoint=" + termPoint + ", termEnd=" + termEnd + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TermPointInfo, not only this class, and compares through the getters.
    if (o instanceof TermPointInfo) {
      TermPointInfo that = (TermPointInfo) o;
      return termPoint == that.getTermPoint()
          && termEnd.equals(that.getTermEnd());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplication binds tighter than XOR, so this is ((1000003 ^ termPoint) * 1000003) ^
    // termEnd.hashCode(), with int overflow wrapping silently.
    return (1000003 ^ termPoint) * 1000003 ^ termEnd.hashCode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue boxes the int, which matches the Integer cast in the Parcel constructor.
    dest.writeValue(termPoint);
    dest.writeValue(termEnd);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AutoParcelGson_TermPointInfo> CREATOR
      = new Creator<AutoParcelGson_TermPointInfo>() {
    @Override
    public AutoParcelGson_TermPointInfo createFromParcel(Parcel in) {
      return new AutoParcelGson_TermPointInfo(in);
    }

    @Override
    public AutoParcelGson_TermPointInfo[] newArray(int size) {
      return new AutoParcelGson_TermPointInfo[size];
    }
  };

  private static final ClassLoader CL = AutoParcelGson_TermPointInfo.class.getClassLoader();

  private AutoParcelGson_TermPointInfo(Parcel in) {
    // The order must match writeToParcel. The Integer is unboxed, so a parcel holding null at that
    // position throws NullPointerException.
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL));
  }

  public static final class Builder extends TermPointInfo.Builder {
    // Bit 0: termPoint, bit 1: termEnd.
    private final BitSet set$ = new BitSet();
    private int termPoint;
    private String termEnd;

    public Builder() {
    }

    /**
     * Goes through the setters so that both bits are set and build() succeeds right away.
     */
    public Builder(TermPointInfo source) {
      termPoint(source.getTermPoint());
      termEnd(source.getTermEnd());
    }

    @Override
    public TermPointInfo.Builder termPoint(int termPoint) {
      this.termPoint = termPoint;
      set$.set(0);
      return this;
    }

    @Override
    public TermPointInfo.Builder termEnd(String termEnd) {
      this.termEnd = termEnd;
      set$.set(1);
      return this;
    }

    @Override
    public TermPointInfo build() {
      // For example, if only termPoint(5) was called, bit 1 is clear and the message is "Missing
      // required properties: termEnd". Calling termEnd(null) still sets its bit, so it passes this
      // check and fails in the constructor instead.
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"termPoint", "termEnd"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_TermPointInfo(termPoint, termEnd);
    }
  }
}
