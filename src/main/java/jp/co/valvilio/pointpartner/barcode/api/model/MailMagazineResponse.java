package jp.co.valvilio.pointpartner.barcode.api.model;

import android.os.Parcelable;

import java.lang.reflect.Type;

import auto.parcelgson.AutoParcelGson;

/**
 * Contains all data associated with a Mail Magazine request.
 */
@AutoParcelGson
public abstract class MailMagazineResponse implements Parcelable {

    public abstract Result getResultStatus();

    public abstract Result getResultDetail();

    @SuppressWarnings("WeakerAccess")
    public static Type getImplementationType() {
        return AutoParcelGson_MailMagazineResponse.class;
    }

    /**
     *  Creates a builder initialised with this instance's values.
     */
    public Builder edit() {
        return new AutoParcelGson_MailMagazineResponse.Builder(this);
    }

    /**
     * A fresh builder needs both setters called before build(), otherwise it throws
     * IllegalStateException.
     */
    public static Builder builder() {
        return new AutoParcelGson_MailMagazineResponse.Builder();
    }

    /**
     * This is the main Details class that is used to build
     * or modify the particulars of {@link MailMagazineResponse}
     */
    public static abstract class Builder {
        public abstract Builder resultStatus(Result status);
        public abstract Builder resultDetail(Result detail);
        public abstract MailMagazineResponse build();
    }
}
