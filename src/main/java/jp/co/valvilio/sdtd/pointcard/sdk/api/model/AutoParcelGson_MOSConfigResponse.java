/*
 * Holds two int settings from a configuration response, a barcode delay time and a barcode delay
 * points value. Gson annotations name their JSON keys, and the value can travel through an Android
 * Parcel. The Builder marks each setting in a bit set, and build fails until both have been set.
 * The two values are written to and read from the parcel by position, time first.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MOSConfigResponse extends MOSConfigResponse {

  /**
   * The JSON keys are the same as the field names.
   */
  @SerializedName("barcodeDelayTimeSDK")
  private final int barcodeDelayTimeSDK;
  @SerializedName("barcodeDelayPointsSDK")
  private final int barcodeDelayPointsSDK;

  @Override
  public int getBarcodeDelayTimeSDK() {
    return barcodeDelayTimeSDK;
  }

  @Override
  public int getBarcodeDelayPointsSDK() {
    return barcodeDelayPointsSDK;
  }

  @Override
  public String toString() {
    return "MOSConfigResponse{"
        + "barcodeDelayTimeSDK=" + barcodeDelayTimeSDK
        + ", barcodeDelayPointsSDK=" + barcodeDelayPointsSDK
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MOSConfigResponse) {
      MOSConfigResponse that = (MOSConfigResponse) o;
      // Equal when both ints match, read through the getters of any MOSConfigResponse.
      return (this.barcodeDelayTimeSDK == that.getBarcodeDelayTimeSDK())
          && (this.barcodeDelayPointsSDK == that.getBarcodeDelayPointsSDK());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, barcodeDelayTimeSDK 3 gives 1000003 ^ 3 = 1000000; that is then multiplied by
    // 1000003, which wraps in int, before the second value is XORed in.
    int h = 1;
    h *= 1000003;
    h ^= barcodeDelayTimeSDK;
    h *= 1000003;
    h ^= barcodeDelayPointsSDK;
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Time first, then points; the Parcel constructor reads them back in this same order.
    dest.writeValue(barcodeDelayTimeSDK);
    dest.writeValue(barcodeDelayPointsSDK);
  }

  private AutoParcelGson_MOSConfigResponse(
      int barcodeDelayTimeSDK,
      int barcodeDelayPointsSDK) {
    this.barcodeDelayTimeSDK = barcodeDelayTimeSDK;
    this.barcodeDelayPointsSDK = barcodeDelayPointsSDK;
  }

  public static final Parcelable.Creator<AutoParcelGson_MOSConfigResponse> CREATOR = new Parcelable.Creator<AutoParcelGson_MOSConfigResponse>() {
    @Override
    public AutoParcelGson_MOSConfigResponse createFromParcel(Parcel in) {
      return new AutoParcelGson_MOSConfigResponse(in);
    }

    @Override
    public AutoParcelGson_MOSConfigResponse[] newArray(int size) {
      return new AutoParcelGson_MOSConfigResponse[size];
    }
  };

  private static final ClassLoader CL = AutoParcelGson_MOSConfigResponse.class.getClassLoader();

  private AutoParcelGson_MOSConfigResponse(Parcel in) {
    this(
        (int) in.readValue(CL),
        (int) in.readValue(CL));
  }

  public static final class Builder extends MOSConfigResponse.Builder {
    /**
     * Bit 0 stands for barcodeDelayTimeSDK and bit 1 for barcodeDelayPointsSDK.
     */
    private final BitSet set$ = new BitSet();

    private int barcodeDelayTimeSDK;
    private int barcodeDelayPointsSDK;

    public Builder() {
    }

    @Override
    public MOSConfigResponse.Builder barcodeDelayTimeSDK(int barcodeDelayTimeSDK) {
      this.barcodeDelayTimeSDK = barcodeDelayTimeSDK;
      set$.set(0);
      return this;
    }

    @Override
    public MOSConfigResponse.Builder barcodeDelayPointsSDK(int barcodeDelayPointsSDK) {
      this.barcodeDelayPointsSDK = barcodeDelayPointsSDK;
      set$.set(1);
      return this;
    }

    public Builder(MOSConfigResponse source) {
      barcodeDelayTimeSDK(source.getBarcodeDelayTimeSDK());
      barcodeDelayPointsSDK(source.getBarcodeDelayPointsSDK());
    }

    @Override
    public MOSConfigResponse build() {
      // For example, with only the time set, one bit is present and the message reads "Missing
      // required properties: barcodeDelayPointsSDK".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"barcodeDelayTimeSDK", "barcodeDelayPointsSDK"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_MOSConfigResponse(
          this.barcodeDelayTimeSDK,
          this.barcodeDelayPointsSDK);
    }
  }

}
