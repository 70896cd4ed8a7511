/*
 * Holds one banner entry as an immutable value: an int type plus four strings that must not be
 * null. The value can travel through an Android Parcel. The Builder collects values and marks each
 * one in a bit set as it is set. build refuses to continue until all five are marked, and the
 * private constructor then rejects any null string. writeToParcel and the Parcel constructor read
 * and write the fields by position, so both must keep the same order.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcelGson_BannerListEntry extends BannerListEntry {

  private final int type;
  private final String image;
  private final String description;
  private final String details;
  private final String url;

  @Override
  public int getType() {
    return type;
  }

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getDetails() {
    return details;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "BannerListEntry{"
        + "type=" + type
        + ", image=" + image
        + ", description=" + description
        + ", details=" + details
        + ", url=" + url
        + "}";
  }

  /**
   * Compares through the getters of any BannerListEntry, so an instance of another subclass with
   * the same five values counts as equal; the strings can be dereferenced without checks because
   * the constructor never stores null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BannerListEntry) {
      BannerListEntry that = (BannerListEntry) o;
      return (this.type == that.getType())
          && (this.image.equals(that.getImage()))
          && (this.description.equals(that.getDescription()))
          && (this.details.equals(that.getDetails()))
          && (this.url.equals(that.getUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field, in field order. For example, type 5
    // gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006; the later products wrap around in
    // int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= details.hashCode();
    h *= 1000003;
    h ^= url.hashCode();
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each value is boxed and written with a type tag; the Parcel constructor below reads them back
   * in exactly this order (type, image, description, details, url), so reordering one side alone
   * would mix up the fields.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(type);
    dest.writeValue(image);
    dest.writeValue(description);
    dest.writeValue(details);
    dest.writeValue(url);
  }

  private AutoParcelGson_BannerListEntry(
      int type,
      String image,
      String description,
      String details,
      String url) {
    // The strings are checked in declaration order, so if both image and url are null the
    // exception names image. Both build and the Parcel constructor pass through these checks.
    this.type = type;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (details == null) {
      throw new NullPointerException("Null details");
    }
    this.details = details;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  public static final Parcelable.Creator<AutoParcelGson_BannerListEntry> CREATOR = new Parcelable.Creator<AutoParcelGson_BannerListEntry>() {
    @Override
    public AutoParcelGson_BannerListEntry createFromParcel(Parcel in) {
      return new AutoParcelGson_BannerListEntry(in);
    }

    @Override
    public AutoParcelGson_BannerListEntry[] newArray(int size) {
      return new AutoParcelGson_BannerListEntry[size];
    }
  };

  /**
   * Class loader handed to Parcel.readValue so it can resolve classes of values stored in the
   * parcel.
   */
  private static final ClassLoader CL = AutoParcelGson_BannerListEntry.class.getClassLoader();

  private AutoParcelGson_BannerListEntry(Parcel in) {
    this(
        (int) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  public static final class Builder extends BannerListEntry.Builder {
    /**
     * Bit i is set by the setter for propertyNames[i] in build: 0 type, 1 image, 2 description, 3
     * details, 4 url. Setting a property twice leaves the count unchanged.
     */
    private final BitSet set$ = new BitSet();

    private int type;
    private String image;
    private String description;
    private String details;
    private String url;

    public Builder() {
    }

    @Override
    public BannerListEntry.Builder type(int type) {
      this.type = type;
      set$.set(0);
      return this;
    }

    /**
     * Passing null here still marks bit 1, so build gets past the missing-property check and then
     * fails in the constructor with "Null image".
     */
    @Override
    public BannerListEntry.Builder image(String image) {
      this.image = image;
      set$.set(1);
      return this;
    }

    @Override
    public BannerListEntry.Builder description(String description) {
      this.description = description;
      set$.set(2);
      return this;
    }

    @Override
    public BannerListEntry.Builder details(String details) {
      this.details = details;
      set$.set(3);
      return this;
    }

    @Override
    public BannerListEntry.Builder url(String url) {
      this.url = url;
      set$.set(4);
      return this;
    }

    /**
     * Copies a source by calling every setter, so all five bits are set and build can succeed at
     * once.
     */
    public Builder(BannerListEntry source) {
      type(source.getType());
      image(source.getImage());
      description(source.getDescription());
      details(source.getDetails());
      url(source.getUrl());
    }

    @Override
    public BannerListEntry build() {
      // Fewer than five marked bits means something is unset. For example, with only type and url
      // set, the loop appends the other names in index order and the message reads "Missing
      // required properties: image description details".
      if (set$.cardinality() < 5) {
        String[] propertyNames = {"type", "image", "description", "details", "url"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 5; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_BannerListEntry(
          this.type,
          this.image,
          this.description,
          this.details,
          this.url);
    }
  }

}
