/*
 * Holds one campaign record. Gson fills its twelve fields from JSON using the key constants, and
 * the same constants serve as Bundle keys when the record crosses a Parcel. writeToParcel packs
 * every field into one Bundle, and the Parcel constructor, reached through CREATOR, reads them
 * back by key. The getters return the stored values unchanged, with two exceptions: getTags splits
 * the comma-separated tag string into a list, and isAndroidTargeted tests one bit of the device
 * mask.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data Response Class.
 */
public class DataResponse implements Parcelable {
    /**
     * These key strings are used both as JSON field names for Gson and as Bundle keys in
     * writeToParcel and the Parcel constructor, so changing one changes the JSON binding and the
     * parcel layout together.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String DEVICE = "device_v2";

    @SuppressWarnings("WeakerAccess")
    public static final String DESCRIPTION = "description";

    @SuppressWarnings("WeakerAccess")
    public static final String START_DATETIME = "start_datetime_v2";

    @SuppressWarnings("WeakerAccess")
    public static final String END_DATETIME = "end_datetime_v2";

    @SuppressWarnings("WeakerAccess")
    public static final String LINK = "link";

    @SuppressWarnings("WeakerAccess")
    public static final String IMAGE = "image";

    @SuppressWarnings("WeakerAccess")
    public static final String SC_CODE = "sc_code";

    /**
     * Date-time pattern with a literal T and a numeric zone offset. The start and end fields are
     * kept as raw strings and are not parsed in this class.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String SOURCE_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    @SuppressWarnings("WeakerAccess")
    public static final String DISPLAY_DATETIME_FORMAT = "yyyy/MM/dd";

    public static final String BROWSER = "browser";
    public static final String PRIORITY = "priority";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String TAGS = "tags";
    /**
     * Bit mask that isAndroidTargeted tests against mDevice.
     */
    public static final byte DEVICE_ANDROID = 0x02;

    @SuppressWarnings("WeakerAccess")
    public static final Creator<DataResponse> CREATOR = new Creator<DataResponse>() {
        @Override
        public DataResponse createFromParcel(final Parcel source) {
            return new DataResponse(source);
        }

        @Override
        public DataResponse[] newArray(final int size) {
            return new DataResponse[size];
        }
    };

    @SerializedName(DESCRIPTION)
    private String mDescription;

    @SerializedName(START_DATETIME)
    private String mStartDatetime;

    @SerializedName(END_DATETIME)
    private String mEndDatetime;

    @SerializedName(LINK)
    private String mLink;

    @SerializedName(IMAGE)
    private String mImage;

    @SerializedName(SC_CODE)
    private String mScCode;

    /**
     * Treated as a set of device bits rather than a single value; see isAndroidTargeted.
     */
    @SerializedName(DEVICE)
    private int mDevice;

    @SerializedName(BROWSER)
    private int mBrowser;

    @SerializedName(PRIORITY)
    private int mPriority;

    @SerializedName(TITLE)
    private String mTitle;

    @SerializedName(TYPE)
    private String mType;

    @SerializedName(TAGS)
    private String mTag;

    /**
     * Constructor.
     */
    public DataResponse(final Parcel source) {
        // Keys missing from the bundle yield null for strings and 0 for ints, so a partly filled
        // bundle still produces an object.
        final Bundle data = source.readBundle(getClass().getClassLoader());
        mTitle = data.getString(TITLE);
        mType = data.getString(TYPE);
        mDescription = data.getString(DESCRIPTION);
        mStartDatetime = data.getString(START_DATETIME);
        mEndDatetime = data.getString(END_DATETIME);
        mLink = data.getString(LINK);
        mImage = data.getString(IMAGE);
        mScCode = data.getString(SC_CODE);
        mDevice = data.getInt(DEVICE);
        mBrowser = data.getInt(BROWSER);
        mPriority = data.getInt(PRIORITY);
        mTag = data.getString(TAGS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return DataResponse Description
     */
    @SuppressWarnings("WeakerAccess")
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return DataResponse Start Date Time
     */
    @SuppressWarnings("WeakerAccess")
    public String getStartDatetime() {
        return mStartDatetime;
    }

    /**
     * @return DataResponse End Date Time
     */
    @SuppressWarnings("WeakerAccess")
    public String getEndDatetime() {
        return mEndDatetime;
    }

    /**
     * @return DataResponse Link
     */
    @SuppressWarnings("WeakerAccess")
    public String getLink() {
        return mLink;
    }

    /**
     * @return DataResponse Image
     */
    @SuppressWarnings("WeakerAccess")
    public String getImage() {
        return mImage;
    }

    /**
     * @return DataResponse SC Code
     */
    @SuppressWarnings("WeakerAccess")
    public String getScCode() {
        return mScCode;
    }

    /**
     * @return DataResponse Device
     */
    @SuppressWarnings("WeakerAccess")
    public int getDevice() {
        return mDevice;
    }

    /**
     * @return DataResponse Browser
     */
    @SuppressWarnings("WeakerAccess")
    public int getBrowser() {
        return mBrowser;
    }

    /**
     * @return DataResponse Priority
     */
    public int getPriority() {
        return mPriority;
    }

    /**
     * @return DataResponse Title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return DataResponse Type
     */
    @SuppressWarnings("WeakerAccess")
    public String getType() {
        return mType;
    }

    /**
     * Returns the list of tags that are associated to the campaign.
     *
     * @return A list of tags.
     */
    public List<String> getTags() {
        final List<String> tagsList = new ArrayList<>();
        // Splits on commas with no trimming, and String.split drops trailing empty pieces, so "a,
        // b," gives ["a", " b"]. The split result is a fixed-size list, while null or empty input
        // gives a new empty ArrayList.
        return !TextUtils.isEmpty(mTag) ? Arrays.asList(mTag.split(",")) : tagsList;
    }

    /**
     * @return True if Android is targeted in the device.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean isAndroidTargeted() {
        // Tests bit 0x02 only. For example, mDevice 3 gives 3 & 2 = 2, so the result is true;
        // mDevice 1 gives 0, so the result is false.
        return (mDevice & DEVICE_ANDROID) > 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // All twelve fields go into one Bundle under the same keys the constructor reads. Only the
        // keys must match, not the order in which fields are put.
        Bundle data = new Bundle();
        data.putString(TITLE, mTitle);
        data.putString(TYPE, mType);
        data.putString(DESCRIPTION, mDescription);
        data.putString(START_DATETIME, mStartDatetime);
        data.putString(END_DATETIME, mEndDatetime);
        data.putString(LINK, mLink);
        data.putString(IMAGE, mImage);
        data.putString(SC_CODE, mScCode);
        data.putInt(DEVICE, mDevice);
        data.putInt(BROWSER, mBrowser);
        data.putInt(PRIORITY, mPriority);
        data.putString(TAGS, mTag);
        dest.writeBundle(data);
    }
}
