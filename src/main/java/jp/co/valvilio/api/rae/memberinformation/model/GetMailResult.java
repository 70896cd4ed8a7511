/*
 * Parcelable result holding a member's email address and mobile email, created through builder()
 * and passed back to a builder with edit().
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

@auto.parcelgson.AutoParcelGson
public abstract class GetMailResult implements Parcelable {

    /**
     * Member's email address.
     *
     * @return Member's email address.
     */
    public abstract String getEmailAddress();

    /**
     * Member's mobile email.
     *
     * @return Member's mobile email.
     */
    public abstract String getMobileEmail();

    /**
     * Hands this result to the constructor of AutoParcelGson_GetMailResult.Builder.
     */
    public Builder edit() {
        return new AutoParcelGson_GetMailResult.Builder(this);
    }

    public static Builder builder() {
        return new AutoParcelGson_GetMailResult.Builder();
    }

    public static abstract class Builder {

        public abstract Builder emailAddress(String emailAddress);

        public abstract Builder mobileEmail(String mobileEmail);

        public abstract GetMailResult build();

    }
}
