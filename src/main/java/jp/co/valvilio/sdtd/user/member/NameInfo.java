package jp.co.valvilio.sdtd.user.member;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import auth.AccountBase;

import jp.co.valvilio.golf.playersapp.R;

/**
 * Class representing a user's name.
 */
public class NameInfo implements Parcelable {
    /**
     * Rebuilds instances with the Parcel constructor, which must read the fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<NameInfo> CREATOR = new Creator<NameInfo>() {
        @Override
        public NameInfo createFromParcel(Parcel in) {
            return new NameInfo(in);
        }

        @Override
        public NameInfo[] newArray(int size) {
            return new NameInfo[size];
        }
    };

    public final String firstName;

    public final String lastName;

    public NameInfo(final String firstName, final String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /* Create the object from storage. */
    public static NameInfo fromStorage(final AccountBase storage) {
        // A null storage gives a NameInfo with both names null. getDisplayName then returns the
        // default username.
        final String firstName = storage == null ? null : storage.getString("_firstName", null); //$NON-NLS-1$
        final String lastName = storage == null ? null : storage.getString("_lastName", null); //$NON-NLS-1$

        return new NameInfo(firstName, lastName);
    }

    /**
     * Gets the user's display name.
     *
     * @param context         A {@link Context} to retrieve resources.
     * @param defaultUsername Default username to use if the first name is missing.
     *
     * @return The user's display name. When the first name is empty, the default username is
     * shown. When the last name is empty, only the first name is shown. Otherwise both names are
     * formatted with the display name resource.
     */
    public final String getDisplayName(final Context context, final String defaultUsername) {
        final String firstName = this.firstName;
        // An empty or null first name wins over any last name, so a last name alone is never
        // shown.
        if (TextUtils.isEmpty(firstName)) {
            return defaultUsername;
        }
        final String lastName = this.lastName;
        if (TextUtils.isEmpty(lastName)) {
            return firstName;
        }
        // Trimmed so that padding in the format resource does not reach the caller.
        return context.getResources().getString(R.string.user__displayname,firstName, lastName).trim();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order, firstName then lastName, must match the read order in the Parcel
        // constructor.
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    public NameInfo(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
    }
}
