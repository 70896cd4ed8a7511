/*
 * Immutable point summary whose fields are matched to JSON keys for Gson by @SerializedName and
 * which Android can pass between components as a Parcelable. Instances come from the CREATOR
 * reading a Parcel through the private Parcel constructor, or from the nested Builder collecting
 * values and calling the checked constructor in build(). The Parcel constructor must read values
 * in exactly the order writeToParcel writes them. The checked constructor rejects a null
 * accountNumber or limitedTimePointDetails, so equals and hashCode use those two directly and
 * treat only responseDateTime as possibly null.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.ZonedDateTime;

/**
 * Package-private and final, so code outside the package sees it only as PointSummary.
 */
final class AutoParcelGson_PointSummary extends PointSummary {
  /**
   * Android uses this to rebuild instances: createFromParcel delegates to the private Parcel
   * constructor, and newArray only allocates an array of nulls.
   */
  public static final Parcelable.Creator<AutoParcelGson_PointSummary> CREATOR =
      new Parcelable.Creator<AutoParcelGson_PointSummary>() {
        @Override public AutoParcelGson_PointSummary createFromParcel(Parcel in) {
          return new AutoParcelGson_PointSummary(in);
        }

        @Override public AutoParcelGson_PointSummary[] newArray(int size) {
          return new AutoParcelGson_PointSummary[size];
        }
      };

  /**
   * Class loader passed to every readValue call so that values which are not basic types can be
   * resolved when read back.
   */
  private static final ClassLoader CL = AutoParcelGson_PointSummary.class.getClassLoader();

  @SerializedName("account_number")
  private final String accountNumber;
  @SerializedName("total_point")
  private final int totalPoints;
  @SerializedName("rakuten_super_point")
  private final int rakutenSuperPoints;
  @SerializedName("in_fixed_std_point")
  private final int fixedPoints;
  @SerializedName("in_unfixed_std_point")
  private final int pendingPoints;
  @SerializedName("in_term_point")
  private final int limitedTimePoints;
  @SerializedName("term_point_details")
  private final LimitedTimePointDetails limitedTimePointDetails;
  @SerializedName("rakuten_cash")
  private final int rakutenCash;
  @SerializedName("sec_able_point")
  private final int useablePoints;
  /**
   * This is the one property that the constructor and the builder treat as optional; it may be
   * null.
   */
  @SerializedName("res_time")
  private final ZonedDateTime responseDateTime;

  /**
   * Used by build() and by the Parcel constructor. A null accountNumber or limitedTimePointDetails
   * throws NullPointerException naming that property, while the int fields accept any value,
   * including negatives.
   */
  private AutoParcelGson_PointSummary(String accountNumber, int totalPoints, int rakutenSuperPoints, int fixedPoints, int pendingPoints, int limitedTimePoints, LimitedTimePointDetails limitedTimePointDetails, int rakutenCash, int useablePoints, ZonedDateTime responseDateTime) {
    if (accountNumber == null) {
      throw new NullPointerException("Null accountNumber");
    }
    this.accountNumber = accountNumber;
    this.totalPoints = totalPoints;
    this.rakutenSuperPoints = rakutenSuperPoints;
    this.fixedPoints = fixedPoints;
    this.pendingPoints = pendingPoints;
    this.limitedTimePoints = limitedTimePoints;
    if (limitedTimePointDetails == null) {
      throw new NullPointerException("Null limitedTimePointDetails");
    }
    this.limitedTimePointDetails = limitedTimePointDetails;
    this.rakutenCash = rakutenCash;
    this.useablePoints = useablePoints;
    this.responseDateTime = responseDateTime;
  }

  /**
   * Reads the ten values in the order writeToParcel writes them and unboxes each Integer.
   * Reordering either side would silently swap int values, or fail with ClassCastException where
   * the types differ.
   */
  private AutoParcelGson_PointSummary(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (LimitedTimePointDetails) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (ZonedDateTime) in.readValue(CL)
    );
  }

  @Override public String getAccountNumber() {
    return accountNumber;
  }

  @Override public int getTotalPoints() {
    return totalPoints;
  }

  @Override public int getRakutenSuperPoints() {
    return rakutenSuperPoints;
  }

  @Override public int getFixedPoints() {
    return fixedPoints;
  }

  @Override public int getPendingPoints() {
    return pendingPoints;
  }

  @Override public int getLimitedTimePoints() {
    return limitedTimePoints;
  }

  @Override public LimitedTimePointDetails getLimitedTimePointDetails() {
    return limitedTimePointDetails;
  }

  @Override public int getRakutenCash() {
    return rakutenCash;
  }

  @Override public int getUseablePoints() {
    return useablePoints;
  }

  @Override public ZonedDateTime getResponseDateTime() {
    return responseDateTime;
  }

  @Override public String toString() {
    return "PointSummary{"
        + "accountNumber=" + accountNumber
        + ", totalPoints=" + totalPoints
        + ", rakutenSuperPoints=" + rakutenSuperPoints
        + ", fixedPoints=" + fixedPoints
        + ", pendingPoints=" + pendingPoints
        + ", limitedTimePoints=" + limitedTimePoints
        + ", limitedTimePointDetails=" + limitedTimePointDetails
        + ", rakutenCash=" + rakutenCash
        + ", useablePoints=" + useablePoints
        + ", responseDateTime=" + responseDateTime
        + "}";
  }

  /**
   * Accepts any PointSummary, not only this class, and compares through its getters;
   * responseDateTime is compared null-safely.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PointSummary) {
      PointSummary that = (PointSummary) o;
      return accountNumber.equals(that.getAccountNumber())
          && totalPoints == that.getTotalPoints()
          && rakutenSuperPoints == that.getRakutenSuperPoints()
          && fixedPoints == that.getFixedPoints()
          && pendingPoints == that.getPendingPoints()
          && limitedTimePoints == that.getLimitedTimePoints()
          && limitedTimePointDetails.equals(that.getLimitedTimePointDetails())
          && rakutenCash == that.getRakutenCash()
          && useablePoints == that.getUseablePoints()
          && (responseDateTime == null
              ? that.getResponseDateTime() == null
              : responseDateTime.equals(that.getResponseDateTime()));
    }
    return false;
  }

  /**
   * Folds in each property in turn: multiply by 1000003, then XOR in the field's hash, letting int
   * overflow wrap. With an accountNumber hash of 0, the first step gives 1 * 1000003 ^ 0 =
   * 1000003, and the next multiply already overflows.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= accountNumber.hashCode();
    h *= 1000003;
    h ^= totalPoints;
    h *= 1000003;
    h ^= rakutenSuperPoints;
    h *= 1000003;
    h ^= fixedPoints;
    h *= 1000003;
    h ^= pendingPoints;
    h *= 1000003;
    h ^= limitedTimePoints;
    h *= 1000003;
    h ^= limitedTimePointDetails.hashCode();
    h *= 1000003;
    h ^= rakutenCash;
    h *= 1000003;
    h ^= useablePoints;
    h *= 1000003;
    h ^= (responseDateTime == null) ? 0 : responseDateTime.hashCode();
    return h;
  }

  /**
   * Writes all ten values as boxed objects through writeValue, in the order the Parcel constructor
   * reads them; flags is ignored.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(accountNumber);
    dest.writeValue(totalPoints);
    dest.writeValue(rakutenSuperPoints);
    dest.writeValue(fixedPoints);
    dest.writeValue(pendingPoints);
    dest.writeValue(limitedTimePoints);
    dest.writeValue(limitedTimePointDetails);
    dest.writeValue(rakutenCash);
    dest.writeValue(useablePoints);
    dest.writeValue(responseDateTime);
  }

  /**
   * No file descriptors are written, so the content flags are zero.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Mutable builder: each setter stores its value and marks it in set$, and build() refuses to
   * construct until all nine required properties have been given.
   */
  public static final class Builder extends PointSummary.PointSummaryBuilder {
    private String accountNumber;
    private int totalPoints;
    private int rakutenSuperPoints;
    private int fixedPoints;
    private int pendingPoints;
    private int limitedTimePoints;
    private LimitedTimePointDetails limitedTimePointDetails;
    private int rakutenCash;
    private int useablePoints;
    private ZonedDateTime responseDateTime;
    // Tracks which required properties have been set.
    private final BitSet set$ = new BitSet();

    public Builder() {
    }

    /**
     * Copies every property from source, including responseDateTime, so all nine bits are set and
     * build() passes its check at once.
     */
    public Builder(PointSummary source) {
      accountNumber(source.getAccountNumber());
      totalPoints(source.getTotalPoints());
      rakutenSuperPoints(source.getRakutenSuperPoints());
      fixedPoints(source.getFixedPoints());
      pendingPoints(source.getPendingPoints());
      limitedTimePoints(source.getLimitedTimePoints());
      limitedTimePointDetails(source.getLimitedTimePointDetails());
      rakutenCash(source.getRakutenCash());
      useablePoints(source.getUseablePoints());
      responseDateTime(source.getResponseDateTime());
    }

    /**
     * Each setter overwrites its value on repeat calls, sets its own bit (0 to 8 in declaration
     * order, matching propertyNames in build()), and returns this for chaining.
     */
    @Override public PointSummary.PointSummaryBuilder accountNumber(String accountNumber) {
      this.accountNumber = accountNumber;
      set$.set(0);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder totalPoints(int totalPoints) {
      this.totalPoints = totalPoints;
      set$.set(1);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder rakutenSuperPoints(int rakutenSuperPoints) {
      this.rakutenSuperPoints = rakutenSuperPoints;
      set$.set(2);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder fixedPoints(int fixedPoints) {
      this.fixedPoints = fixedPoints;
      set$.set(3);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder pendingPoints(int pendingPoints) {
      this.pendingPoints = pendingPoints;
      set$.set(4);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder limitedTimePoints(int limitedTimePoints) {
      this.limitedTimePoints = limitedTimePoints;
      set$.set(5);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder limitedTimePointDetails(LimitedTimePointDetails limitedTimePointDetails) {
      this.limitedTimePointDetails = limitedTimePointDetails;
      set$.set(6);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder rakutenCash(int rakutenCash) {
      this.rakutenCash = rakutenCash;
      set$.set(7);
      return this;
    }

    @Override public PointSummary.PointSummaryBuilder useablePoints(int useablePoints) {
      this.useablePoints = useablePoints;
      set$.set(8);
      return this;
    }

    /**
     * Sets no bit, because responseDateTime is optional and stays null unless given.
     */
    @Override public PointSummary.PointSummaryBuilder responseDateTime(ZonedDateTime responseDateTime) {
      this.responseDateTime = responseDateTime;
      return this;
    }

    @Override public PointSummary build() {
      // A bit records that the setter was called, not that the value is non-null, so a null
      // accountNumber passes this check and then fails in the constructor.
      if (set$.cardinality() < 9) {
        final String[] propertyNames = {
            "accountNumber", "totalPoints", "rakutenSuperPoints", "fixedPoints", "pendingPoints", "limitedTimePoints", "limitedTimePointDetails", "rakutenCash", "useablePoints"
        };
        StringBuilder missing = new StringBuilder();
        // Collects missing names in bit order; for example, with only bits 0 and 6 unset the
        // message is "Missing required properties: accountNumber limitedTimePointDetails".
        for (int i = 0; i < 9; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_PointSummary(
          accountNumber,
          totalPoints,
          rakutenSuperPoints,
          fixedPoints,
          pendingPoints,
          limitedTimePoints,
          limitedTimePointDetails,
          rakutenCash,
          useablePoints,
          responseDateTime
          );
    }
  }
}
