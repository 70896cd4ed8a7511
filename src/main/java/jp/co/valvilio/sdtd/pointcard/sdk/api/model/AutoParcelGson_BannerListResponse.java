/*
 * Wraps a list of banner entries, which may be null, as an immutable value that can travel through
 * an Android Parcel. Unlike the entry type, nothing here is required. The data setter marks no
 * bit, so build succeeds even when data was never set, and the result then holds null.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcelGson_BannerListResponse extends BannerListResponse {

  private final List<BannerListEntry> data;

  @Override
  public List<BannerListEntry> getData() {
    return data;
  }

  @Override
  public String toString() {
    return "BannerListResponse{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BannerListResponse) {
      BannerListResponse that = (BannerListResponse) o;
      // A null list equals only another null list; otherwise the lists are compared with
      // List.equals, element by element.
      return (this.data == null ? that.getData() == null : this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list adds 0, so a response with no data hashes to 1000003.
    h ^= (data == null) ? 0 : data.hashCode();
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel.writeValue writes a List as its size followed by each element through writeValue, so
    // every entry must itself be something a Parcel can write, such as the Parcelable entry type.
    dest.writeValue(data);
  }

  private AutoParcelGson_BannerListResponse(
      List<BannerListEntry> data) {
    this.data = data;
  }

  public static final Parcelable.Creator<AutoParcelGson_BannerListResponse> CREATOR = new Parcelable.Creator<AutoParcelGson_BannerListResponse>() {
    @Override
    public AutoParcelGson_BannerListResponse createFromParcel(Parcel in) {
      return new AutoParcelGson_BannerListResponse(in);
    }

    @Override
    public AutoParcelGson_BannerListResponse[] newArray(int size) {
      return new AutoParcelGson_BannerListResponse[size];
    }
  };

  private static final ClassLoader CL = AutoParcelGson_BannerListResponse.class.getClassLoader();

  /**
   * The cast is unchecked: readValue returns whatever list the parcel held, and the element types
   * are not verified here.
   */
  private AutoParcelGson_BannerListResponse(Parcel in) {
    this(
        (List<BannerListEntry>) in.readValue(CL));
  }

  public static final class Builder extends BannerListResponse.Builder {
    private final BitSet set$ = new BitSet();

    private List<BannerListEntry> data;

    public Builder() {
    }

    @Override
    public BannerListResponse.Builder data(List<BannerListEntry> data) {
      this.data = data;
      return this;
    }

    public Builder(BannerListResponse source) {
      data(source.getData());
    }

    @Override
    public BannerListResponse build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_BannerListResponse(
          this.data);
    }
  }

}
