/*
 * Declares the parcelable result that holds one openId string. builder() gives an empty builder,
 * and edit() gives one pre-filled from this instance for building a modified copy.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

@auto.parcelgson.AutoParcelGson
public abstract class GetOpenIdResult implements Parcelable {

    public abstract String getOpenId();

    /**Creates a new Builder.*/
    public static Builder builder() {
        return new AutoParcelGson_GetOpenIdResult.Builder();
    }

    public Builder edit() {
        return new AutoParcelGson_GetOpenIdResult.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder openId(String value);

        public abstract GetOpenIdResult build();
    }

}
