/*
 * Immutable card record with four fields (name, number, expiry and owner), all held as strings. It
 * maps from JSON by the serialized names, travels through a Parcel, or is assembled with the
 * nested Builder. The private four-argument constructor is the single entry point for every path
 * and rejects any null field, which lets equals, hashCode and toString use the fields directly.
 * Writing to and reading from a Parcel share one fixed field order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GetCreditResult extends GetCreditResult {

    /**
     * Android finds this Creator by the CREATOR name; createFromParcel calls the private Parcel
     * constructor, and newArray only allocates an array.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetCreditResult> CREATOR = new Parcelable
            .Creator<AutoParcelGson_GetCreditResult>() {
        @Override
        public AutoParcelGson_GetCreditResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetCreditResult(in);
        }

        @Override
        public AutoParcelGson_GetCreditResult[] newArray(int size) {
            return new AutoParcelGson_GetCreditResult[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_GetCreditResult.class.getClassLoader();

    @SerializedName("cardName")
    private final String cardName;
    @SerializedName("cardNumber")
    private final String cardNumber;
    /**
     * The expiry is held as an unparsed string, so equality on it is a plain text comparison with
     * no date interpretation.
     */
    @SerializedName("cardExp")
    private final String cardExp;
    @SerializedName("cardOwner")
    private final String cardOwner;

    /**
     * Fields are checked in declaration order; the first null argument ends construction with its
     * name in the exception message.
     */
    private AutoParcelGson_GetCreditResult(String cardName,
                                           String cardNumber,
                                           String cardExp,
                                           String cardOwner) {
        if (cardName == null) {
            throw new NullPointerException("Null cardName");
        }
        this.cardName = cardName;
        if (cardNumber == null) {
            throw new NullPointerException("Null cardNumber");
        }
        this.cardNumber = cardNumber;
        if (cardExp == null) {
            throw new NullPointerException("Null cardExp");
        }
        this.cardExp = cardExp;
        if (cardOwner == null) {
            throw new NullPointerException("Null cardOwner");
        }
        this.cardOwner = cardOwner;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getCardExp() {
        return cardExp;
    }

    @Override
    public String getCardOwner() {
        return cardOwner;
    }

    @Override
    public String toString() {
        return "GetCreditResult{"
                + "cardName=" + cardName + ", "
                + "cardNumber=" + cardNumber + ", "
                + "cardExp=" + cardExp + ", "
                + "cardOwner=" + cardOwner
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GetCreditResult can be the other side; all four strings must be equal when read
        // through its getters.
        if (o instanceof GetCreditResult) {
            GetCreditResult that = (GetCreditResult) o;
            return this.cardName.equals(that.getCardName())
                    && this.cardNumber.equals(that.getCardNumber())
                    && this.cardExp.equals(that.getCardExp())
                    && this.cardOwner.equals(that.getCardOwner());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR chain, in the order equals compares, with int
        // wraparound; the seed 1 becomes 1000003 before cardName's hash is folded in.
        int h = 1;
        h *= 1000003;
        h ^= this.cardName.hashCode();
        h *= 1000003;
        h ^= this.cardNumber.hashCode();
        h *= 1000003;
        h ^= this.cardExp.hashCode();
        h *= 1000003;
        h ^= this.cardOwner.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int ignored) {
        // The order here must mirror the Parcel constructor: cardName, cardNumber, cardExp,
        // cardOwner.
        dest.writeValue(cardName);
        dest.writeValue(cardNumber);
        dest.writeValue(cardExp);
        dest.writeValue(cardOwner);
    }

    /**
     * A null string read back from the Parcel reaches the checking constructor and throws
     * NullPointerException there.
     */
    private AutoParcelGson_GetCreditResult(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    public static final class Builder extends GetCreditResult.Builder {

        private String cardName;
        private String cardNumber;
        private String cardExp;
        private String cardOwner;
        /**
         * Bits 0 to 3 follow cardName, cardNumber, cardExp, cardOwner; each setter marks its bit,
         * even when given null.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {}

        /**
         * Fills every property through the setters, so build on this builder reproduces a value
         * equal to source unless a setter is called again first.
         */
        public Builder(GetCreditResult source) {
            cardName(source.getCardName());
            cardNumber(source.getCardNumber());
            cardExp(source.getCardExp());
            cardOwner(source.getCardOwner());
        }

        @Override
        public GetCreditResult.Builder cardName(String cardName) {
            this.cardName = cardName;
            set$.set(0);
            return this;
        }

        @Override
        public GetCreditResult.Builder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            set$.set(1);
            return this;
        }

        @Override
        public GetCreditResult.Builder cardExp(String cardExp) {
            this.cardExp = cardExp;
            set$.set(2);
            return this;
        }

        @Override
        public GetCreditResult.Builder cardOwner(String cardOwner) {
            this.cardOwner = cardOwner;
            set$.set(3);
            return this;
        }

        @Override
        public GetCreditResult build() {
            // With only cardName and cardOwner set, for example, cardinality is 2 and the message
            // reads "Missing required properties: cardNumber cardExp". A property set explicitly
            // to null passes this count and fails in the constructor instead.
            if (set$.cardinality() < 4) {
                String[] _fieldNames = { "cardName", "cardNumber", "cardExp", "cardOwner" };
                StringBuilder _missing = new StringBuilder();
                for (int _i = 0; _i < 4; _i++) {
                    if (!set$.get(_i)) {
                        _missing.append(' ').append(_fieldNames[_i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + _missing);
            }
            return new AutoParcelGson_GetCreditResult(
                cardName,
                cardNumber,
                cardExp,
                cardOwner);
        }
    }
}
