package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

/**
 * GetCredit API result.
 */
@Deprecated
@auto.parcelgson.AutoParcelGson
public abstract class GetCreditResult implements Parcelable {

    /**
     * Credit card number.
     *
     * @return Credit card number.
     */
    public abstract String getCardNumber();

    /**
     * Credit card expiry date.
     *
     * @return Credit card expiry date.
     */
    public abstract String getCardExp();

    /**
     * Name of the credit card.
     *
     * @return Name of the credit card.
     */
    public abstract String getCardName();

    /**
     * Owner of the account.
     *
     * @return Owner of the account.
     */
    public abstract String getCardOwner();

    /**
     * Returns a builder seeded from this result. Like the class itself, this method is marked
     * deprecated.
     */
    public Builder edit() {
        return new AutoParcelGson_GetCreditResult.Builder(this);
    }

    /**
     * Returns an empty builder for the four card fields.
     */
    public static Builder builder() {
        return new AutoParcelGson_GetCreditResult.Builder();
    }

    /**
     * Fluent setters. The build method of the AutoParcelGson_GetCreditResult builder creates the
     * instance.
     */
    public static abstract class Builder {

        public abstract Builder cardNumber(String cardNumber);

        public abstract Builder cardExp(String cardExp);

        public abstract Builder cardName(String cardName);

        public abstract Builder cardOwner(String cardOwner);

        public abstract GetCreditResult build();

    }
}
