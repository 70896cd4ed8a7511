/*
 * Holds a user's point summary as six int values: fixed, pending, future and limited-time points,
 * a rank, and a cash amount. Gson annotations map these fields to JSON keys that differ from the
 * field names. The value can travel through an Android Parcel, always in the same six-field order.
 * Because every field is primitive, there are no null checks. The Builder instead requires each of
 * the six setters to be called before build, so no value silently defaults to 0.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetPointResult extends GetPointResult {

  /**
   * The JSON keys are not the field names: for instance, "temporaryPoint" fills pendingPoints,
   * "limitedPoint" fills limitedTimePoints, and "cash" fills the last field. Renaming a field
   * keeps the key, but changing a key changes which JSON entry is read.
   */
  @SerializedName("fixedPoint")
  private final int fixedPoints;
  @SerializedName("temporaryPoint")
  private final int pendingPoints;
  @SerializedName("futurePoint")
  private final int futurePoints;
  @SerializedName("limitedPoint")
  private final int limitedTimePoints;
  @SerializedName("rank")
  private final int rank;
  @SerializedName("cash")
  private final int rakutenCash;

  @Override
  public int getFixedPoints() {
    return fixedPoints;
  }

  /**
   * Although the getter is deprecated, the value still takes part in equals, hashCode, parcelling
   * and the Builder's required set.
   */
  @Override
  @Deprecated
  public int getPendingPoints() {
    return pendingPoints;
  }

  @Override
  public int getFuturePoints() {
    return futurePoints;
  }

  @Override
  public int getLimitedTimePoints() {
    return limitedTimePoints;
  }

  @Override
  public int getRank() {
    return rank;
  }

  @Override
  public int getRakutenCash() {
    return rakutenCash;
  }

  @Override
  public String toString() {
    return "GetPointResult{"
        + "fixedPoints=" + fixedPoints
        + ", pendingPoints=" + pendingPoints
        + ", futurePoints=" + futurePoints
        + ", limitedTimePoints=" + limitedTimePoints
        + ", rank=" + rank
        + ", rakutenCash=" + rakutenCash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetPointResult) {
      GetPointResult that = (GetPointResult) o;
      // Compares all six ints through the getters of any GetPointResult, so another subclass with
      // equal numbers counts as equal.
      return (this.fixedPoints == that.getFixedPoints())
          && (this.pendingPoints == that.getPendingPoints())
          && (this.futurePoints == that.getFuturePoints())
          && (this.limitedTimePoints == that.getLimitedTimePoints())
          && (this.rank == that.getRank())
          && (this.rakutenCash == that.getRakutenCash());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-then-XOR chain as the other models. For example, fixedPoints 5 gives 1000003 ^
    // 5 = 1000006 before the next multiplication, which wraps around in int.
    int h = 1;
    h *= 1000003;
    h ^= fixedPoints;
    h *= 1000003;
    h ^= pendingPoints;
    h *= 1000003;
    h ^= futurePoints;
    h *= 1000003;
    h ^= limitedTimePoints;
    h *= 1000003;
    h ^= rank;
    h *= 1000003;
    h ^= rakutenCash;
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Six boxed ints written in field order; the Parcel constructor unboxes them in this same
    // order, so swapping two lines on one side would silently exchange values.
    dest.writeValue(fixedPoints);
    dest.writeValue(pendingPoints);
    dest.writeValue(futurePoints);
    dest.writeValue(limitedTimePoints);
    dest.writeValue(rank);
    dest.writeValue(rakutenCash);
  }

  /**
   * Values are stored as given, with no range checks; zero and negative numbers are accepted.
   */
  private AutoParcelGson_GetPointResult(
      int fixedPoints,
      int pendingPoints,
      int futurePoints,
      int limitedTimePoints,
      int rank,
      int rakutenCash) {
    this.fixedPoints = fixedPoints;
    this.pendingPoints = pendingPoints;
    this.futurePoints = futurePoints;
    this.limitedTimePoints = limitedTimePoints;
    this.rank = rank;
    this.rakutenCash = rakutenCash;
  }

  public static final Parcelable.Creator<AutoParcelGson_GetPointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetPointResult>() {
    @Override
    public AutoParcelGson_GetPointResult createFromParcel(Parcel in) {
      return new AutoParcelGson_GetPointResult(in);
    }

    @Override
    public AutoParcelGson_GetPointResult[] newArray(int size) {
      return new AutoParcelGson_GetPointResult[size];
    }
  };

  private static final ClassLoader CL = AutoParcelGson_GetPointResult.class.getClassLoader();

  private AutoParcelGson_GetPointResult(Parcel in) {
    this(
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (int) in.readValue(CL));
  }

  public static final class Builder extends GetPointResult.Builder {
    /**
     * Bits 0 to 5 follow the order of propertyNames in build, from fixedPoints through the cash
     * amount.
     */
    private final BitSet set$ = new BitSet();

    private int fixedPoints;
    private int pendingPoints;
    private int futurePoints;
    private int limitedTimePoints;
    private int rank;
    private int rakutenCash;

    public Builder() {
    }

    @Override
    public GetPointResult.Builder fixedPoints(int fixedPoints) {
      this.fixedPoints = fixedPoints;
      set$.set(0);
      return this;
    }

    @Override
    public GetPointResult.Builder pendingPoints(int pendingPoints) {
      this.pendingPoints = pendingPoints;
      set$.set(1);
      return this;
    }

    @Override
    public GetPointResult.Builder futurePoints(int futurePoints) {
      this.futurePoints = futurePoints;
      set$.set(2);
      return this;
    }

    @Override
    public GetPointResult.Builder limitedTimePoints(int limitedTimePoints) {
      this.limitedTimePoints = limitedTimePoints;
      set$.set(3);
      return this;
    }

    @Override
    public GetPointResult.Builder rank(int rank) {
      this.rank = rank;
      set$.set(4);
      return this;
    }

    @Override
    public GetPointResult.Builder rakutenCash(int rakutenCash) {
      this.rakutenCash = rakutenCash;
      set$.set(5);
      return this;
    }

    /**
     * Copies every value from the source through the setters, marking all six bits.
     */
    public Builder(GetPointResult source) {
      fixedPoints(source.getFixedPoints());
      pendingPoints(source.getPendingPoints());
      futurePoints(source.getFuturePoints());
      limitedTimePoints(source.getLimitedTimePoints());
      rank(source.getRank());
      rakutenCash(source.getRakutenCash());
    }

    @Override
    public GetPointResult build() {
      // For example, if every setter except rank was called, five bits are set and the message
      // reads "Missing required properties: rank".
      if (set$.cardinality() < 6) {
        String[] propertyNames = {"fixedPoints", "pendingPoints", "futurePoints", "limitedTimePoints", "rank", "rakutenCash"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 6; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_GetPointResult(
          this.fixedPoints,
          this.pendingPoints,
          this.futurePoints,
          this.limitedTimePoints,
          this.rank,
          this.rakutenCash);
    }
  }

}
