/*
 * Holds an email address and a mobile email as an immutable value. Gson fills it from the JSON
 * keys emailAddress and mobileEmail, and Android can pass it through a Parcel. Every construction
 * path ends in the private two-argument constructor, which rejects null for both fields: the
 * Builder, the copying Builder and the Parcel creator all go through it. The two strings are
 * written to the Parcel and read back in one fixed order, so writeToParcel and the Parcel
 * constructor must stay matched.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_GetMailResult extends GetMailResult {
    /**
     * Class loader handed to Parcel.readValue when rebuilding an instance, so values are resolved
     * against the loader that loaded this class.
     */
    private static final ClassLoader CL = AutoParcelGson_GetMailResult.class.getClassLoader();

    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("mobileEmail")
    private final String mobileEmail;

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public String getMobileEmail() {
        return mobileEmail;
    }

    @Override
    public String toString() {
        return "GetMailResult{"
                + "emailAddress=" + emailAddress
                + ", mobileEmail=" + mobileEmail
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetMailResult) {
            GetMailResult that = (GetMailResult) o;
            // Compares through the other object's getters, so any GetMailResult with equal strings
            // counts as equal, not only this class; the constructor has already rejected null for
            // both fields.
            return (this.emailAddress.equals(that.getEmailAddress()))
                    && (this.mobileEmail.equals(that.getMobileEmail()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is mixed in by multiplying by 1000003 and XOR-ing in its hash, with int
        // overflow simply wrapping; starting from 1 the result is ((1000003 ^ e) * 1000003) ^ m
        // for email hash e and mobile hash m.
        h *= 1000003;
        h ^= this.emailAddress.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        return h;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads emailAddress first and mobileEmail second, so these writes
        // must keep this order.
        dest.writeValue(emailAddress);
        dest.writeValue(mobileEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_GetMailResult> CREATOR =
            new Parcelable.Creator<AutoParcelGson_GetMailResult>() {
        @Override
        public AutoParcelGson_GetMailResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetMailResult(in);
        }

        @Override
        public AutoParcelGson_GetMailResult[] newArray(int size) {
            return new AutoParcelGson_GetMailResult[size];
        }
    };

    private AutoParcelGson_GetMailResult(
            String emailAddress,
            String mobileEmail) {
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
    }

    private AutoParcelGson_GetMailResult(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    public static final class Builder extends GetMailResult.Builder {
        private String emailAddress;
        private String mobileEmail;
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        @Override
        public GetMailResult.Builder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            set$.set(0);
            return this;
        }

        @Override
        public GetMailResult.Builder mobileEmail(String mobileEmail) {
            this.mobileEmail = mobileEmail;
            set$.set(1);
            return this;
        }

        @Override
        public GetMailResult build() {
            // Each of the two setters sets its own bit, so a count of 2 means both were called; a
            // setter called with null still counts, and the constructor then throws
            // NullPointerException.
            if (set$.cardinality() >= 2) {
                return new AutoParcelGson_GetMailResult(
                        this.emailAddress,
                        this.mobileEmail);
            }
            String[] missing = {"emailAddress", "mobileEmail"};
            StringBuilder msg = new StringBuilder();
            // Lists every unset property in order, so with only emailAddress set the message reads
            // Missing required properties: mobileEmail.
            for (int i = 0; i < missing.length; i++) {
                if (!set$.get(i)) {
                    msg.append(' ').append(missing[i]);
                }
            }
            throw new IllegalStateException("Missing required properties:" + msg);
        }

        /**
         * Copies through the setters so both bits get set and build() on the copy succeeds.
         */
        public Builder(GetMailResult source) {
            this();
            emailAddress(source.getEmailAddress());
            mobileEmail(source.getMobileEmail());
        }
    }

}
