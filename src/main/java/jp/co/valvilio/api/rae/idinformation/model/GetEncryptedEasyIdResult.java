/*
 * Declares the parcelable result that holds one easyId string. builder() returns an empty builder
 * of the concrete implementation, and edit() returns one filled with this instance's value, so a
 * changed copy can be built.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

@auto.parcelgson.AutoParcelGson
public abstract class GetEncryptedEasyIdResult implements Parcelable {

    public abstract String getEasyId();

    /**Creates a new Builder.*/
    public static Builder builder() {
        return new AutoParcelGson_GetEncryptedEasyIdResult.Builder();
    }

    public Builder edit() {
        return new AutoParcelGson_GetEncryptedEasyIdResult.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder easyId(String value);

        public abstract GetEncryptedEasyIdResult build();
    }

}
