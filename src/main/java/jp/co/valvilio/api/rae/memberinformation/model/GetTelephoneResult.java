/*
 * An immutable value that holds a member's telephone, mobile and fax numbers as strings. It is
 * created through builder(), and edit() copies it back into a builder.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
abstract public class GetTelephoneResult implements Parcelable {

    public static GetTelephoneResultBuilder builder() {
        return new AutoParcelGson_GetTelephoneResult.Builder();
    }

    public abstract String getTelephoneNumber();

    public abstract String getMobileNumber();

    public abstract String getFaxNumber();

    public GetTelephoneResultBuilder edit() {
        return new AutoParcelGson_GetTelephoneResult.Builder(this);
    }

    public static abstract class GetTelephoneResultBuilder {
        public abstract GetTelephoneResultBuilder telephoneNumber(String value);

        public abstract GetTelephoneResultBuilder mobileNumber(String value);

        public abstract GetTelephoneResultBuilder faxNumber(String value);


        public abstract GetTelephoneResult build();
    }
}
