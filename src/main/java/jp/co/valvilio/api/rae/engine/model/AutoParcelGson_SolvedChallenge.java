/*
 * Immutable value class behind SolvedChallenge, with a Builder, equality, hashing, JSON key names
 * and Parcel support. The Builder records in a BitSet which of the three properties were set,
 * build lists any left unset, and the constructor rejects null values. Gson writes the fields
 * under the SerializedName keys, and the Parcel constructor reads the values back in the order
 * writeToParcel wrote them.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.e;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"NullableProblems", "ImplicitSubclassInspection"})
final class AutoParcelGson_SolvedChallenge extends SolvedChallenge {
    @SerializedName("pageIdentifier")
    private final String pageId;
    @SerializedName("challengeId")
    private final String sealedEnvelope;
    @SerializedName("challengeResult")
    private final String guess;
    // Class loader handed to Parcel.readValue when the three strings are read back.
    private static final ClassLoader CL = AutoParcelGson_SolvedChallenge.class.getClassLoader();

    private AutoParcelGson_SolvedChallenge(
            String pageId,
            String sealedEnvelope,
            String guess) {
        // A Builder setter called with null still marks its property as set, so such a null passes
        // build's count check and is stopped here.
        if (pageId == null) {
            throw new NullPointerException("Null pageId");
        }
        this.pageId = pageId;
        if (sealedEnvelope == null) {
            throw new NullPointerException("Null sealedEnvelope");
        }
        this.sealedEnvelope = sealedEnvelope;
        if (guess == null) {
            throw new NullPointerException("Null guess");
        }
        this.guess = guess;
    }

    @Override
    public String getGuess() {
        return this.guess;
    }

    @Override
    public String getPageId() {
        return this.pageId;
    }

    @Override
    public String getSealedEnvelope() {
        return this.sealedEnvelope;
    }

    @Override
    public String toString() {
        return "SolvedChallenge{"
                + "pageId=" + this.pageId + ", "
                + "sealedEnvelope=" + this.sealedEnvelope + ", "
                + "guess=" + this.guess
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Compares against any SolvedChallenge through its getters, not only this class, matching
        // on all three values.
        if (o instanceof SolvedChallenge) {
            SolvedChallenge that = (SolvedChallenge) o;
            return (this.pageId.equals(that.getPageId()))
                    && (this.sealedEnvelope.equals(that.getSealedEnvelope()))
                    && (this.guess.equals(that.getGuess()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field, in the fields' order, so equal objects
        // hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.pageId.hashCode();
        h *= 1000003;
        h ^= this.sealedEnvelope.hashCode();
        h *= 1000003;
        h ^= this.guess.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the values in this same order; reordering either side would
        // swap the fields.
        dest.writeValue(this.pageId);
        dest.writeValue(this.sealedEnvelope);
        dest.writeValue(this.guess);
    }

    public static final class Builder extends SolvedChallenge.SolvedChallengeBuilder {
        private String pageId;
        private String sealedEnvelope;
        private String guess;
        /**
         * Bits 0, 1 and 2 stand for pageId, sealedEnvelope and guess, in the order of NAMES in
         * build.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        public Builder(SolvedChallenge source) {
            // Copying through the setters also marks all three bits, so a copy builds without
            // further calls.
            pageId(source.getPageId());
            sealedEnvelope(source.getSealedEnvelope());
            guess(source.getGuess());
        }

        @Override
        public SolvedChallenge.SolvedChallengeBuilder pageId(String pageId) {
            this.pageId = pageId;
            this.set$.set(0);
            return this;
        }

        @Override
        public SolvedChallenge.SolvedChallengeBuilder sealedEnvelope(String sealedEnvelope) {
            this.sealedEnvelope = sealedEnvelope;
            this.set$.set(1);
            return this;
        }

        @Override
        public SolvedChallenge.SolvedChallengeBuilder guess(String guess) {
            this.guess = guess;
            this.set$.set(2);
            return this;
        }

        @Override
        public SolvedChallenge build() {
            // With fewer than three bits set, each missing name is appended after a space, e.g.
            // setting only pageId leaves " sealedEnvelope guess" in missing.
            if (this.set$.cardinality() < 3) {
                String[] NAMES = {"pageId", "sealedEnvelope", "guess"};
                StringBuilder missing = new StringBuilder();

                for (int i = 0; i < 3; ++i) {
                    if (!this.set$.get(i)) {
                        missing.append(' ');
                        missing.append(NAMES[i]);
                    }
                }

                throw new IllegalStateException(e.c("Missing required properties:", missing));
            }
            return new AutoParcelGson_SolvedChallenge(this.pageId, this.sealedEnvelope, this.guess);
        }
    }

    public static final Parcelable.Creator<AutoParcelGson_SolvedChallenge> CREATOR = new Parcelable.Creator<AutoParcelGson_SolvedChallenge>() {
        @Override
        public AutoParcelGson_SolvedChallenge createFromParcel(Parcel source) {
            return new AutoParcelGson_SolvedChallenge(source);
        }

        @Override
        public AutoParcelGson_SolvedChallenge[] newArray(int size) {
            return new AutoParcelGson_SolvedChallenge[size];
        }
    };

    // Reads the three values in write order and goes through the main constructor, so unparcelled
    // nulls are also rejected.
    private AutoParcelGson_SolvedChallenge(Parcel in) {
        this((String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

}
