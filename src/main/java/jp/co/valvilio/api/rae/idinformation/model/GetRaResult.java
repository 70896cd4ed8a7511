/*
 * Declares the parcelable result that holds one ra string. builder() gives an empty builder, and
 * edit() gives one pre-filled from this instance for building a changed copy.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

@auto.parcelgson.AutoParcelGson
public abstract class GetRaResult implements Parcelable {

    public abstract String getRa();

    /**Creates a new Builder.*/
    public static Builder builder() {
        return new AutoParcelGson_GetRaResult.Builder();
    }

    public Builder edit() {
        return new AutoParcelGson_GetRaResult.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder ra(String value);

        public abstract GetRaResult build();
    }

}
