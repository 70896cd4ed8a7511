/*
 * Parcelable holder for a list of GetAddressListEntry contacts, built through the Builder that
 * builder() or edit() returns.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.util.List;

@auto.parcelgson.AutoParcelGson
public abstract class GetAddressListResult implements Parcelable {

    public abstract List<GetAddressListEntry> getContacts();

    public Builder edit() {
        return new AutoParcelGson_GetAddressListResult.Builder(this);
    }

    public static Builder builder() {
        return new AutoParcelGson_GetAddressListResult.Builder();
    }

    public static abstract class Builder {

        /**
         * The parameter is named addressListEntry, but the setter sets the contacts property.
         */
        public abstract Builder contacts(List<GetAddressListEntry> addressListEntry);

        public abstract GetAddressListResult build();

    }
}
