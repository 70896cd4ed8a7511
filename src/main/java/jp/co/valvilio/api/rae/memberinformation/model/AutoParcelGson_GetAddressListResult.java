/*
 * Holds one required list of address entries, read and written by Gson under the JSON key
 * contacts. Instances come from the Builder, from Gson, or from a Parcel via CREATOR. equals,
 * hashCode and toString all delegate to the list, and through it to each entry.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;
import java.util.List;

final class AutoParcelGson_GetAddressListResult
        extends GetAddressListResult {

    public static final Parcelable.Creator<AutoParcelGson_GetAddressListResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetAddressListResult>() {
        @Override
        public AutoParcelGson_GetAddressListResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetAddressListResult(in);
        }

        @Override
        public AutoParcelGson_GetAddressListResult[] newArray(int size) {
            return new AutoParcelGson_GetAddressListResult[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_GetAddressListResult.class.getClassLoader();

    @SerializedName("contacts")
    private final List<GetAddressListEntry> contacts;

    /**
     * Rejects a null list but stores the given reference without copying it, so later changes the
     * caller makes to that list show through getContacts.
     */
    private AutoParcelGson_GetAddressListResult(
            List<GetAddressListEntry> contacts) {
        if (contacts == null) {
            throw new NullPointerException("Null contacts");
        }
        this.contacts = contacts;
    }

    /**
     * readValue returns a List whose element type cannot be checked at run time, hence the
     * unchecked cast. CL lets each entry in the list be restored.
     */
    @SuppressWarnings("unchecked")
    private AutoParcelGson_GetAddressListResult(Parcel in) {
        this((List<GetAddressListEntry>) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetAddressListResult) {
            GetAddressListResult that = (GetAddressListResult) o;
            // Compares against any GetAddressListResult by list equality, which is element by
            // element in order, using each entry's equals.
            return (this.contacts.equals(that.getContacts()));
        }
        return false;
    }

    @Override
    public List<GetAddressListEntry> getContacts() {
        return contacts;
    }

    @Override
    public int hashCode() {
        // Same multiply-then-XOR scheme as the entry class, with one step: the result is 1000003 ^
        // contacts.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.contacts.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "GetAddressListResult{"
                + "contacts=" + contacts
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole list is written as one value, and each entry is written in turn through its
        // own writeToParcel.
        dest.writeValue(this.contacts);
    }

    public static final class Builder extends GetAddressListResult.Builder {

        private List<GetAddressListEntry> contacts;
        // One bit per required property, in the order of the names listed in build()
        private final BitSet setFields = new BitSet();

        public Builder() {
        }

        /**
         * With one required property, build() throws "Missing required properties: contacts"
         * unless contacts(...) was called. contacts(null) sets the bit and fails in the
         * constructor instead.
         */
        @Override public GetAddressListResult build() {
            if (setFields.cardinality() < 1) {
                String[] fieldNames = {"contacts"};
                StringBuilder missingProperty = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!setFields.get(i)) {
                        missingProperty.append(' ').append(fieldNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missingProperty);
            }
            return new AutoParcelGson_GetAddressListResult(
                    this.contacts);
        }
        @Override public GetAddressListResult.Builder contacts(List<GetAddressListEntry> contacts) {
            this.contacts = contacts;
            setFields.set(0);
            return this;
        }
        /**
         * Copies the source's list reference, which sets the required bit, so build() succeeds
         * unless the source returned null.
         */
        public Builder(GetAddressListResult source) {
            this.contacts(source.getContacts());
        }

    }
}
