package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Represents a solved challenge.
 *
 */
@AutoParcelGson
public abstract class SolvedChallenge implements Parcelable {

    /**
     * Gets the pageId.
     *
     * @return the pageId
     */
    public abstract String getPageId();

    /**
     * Gets the guess.
     *
     * @return the guess
     */
    public abstract String getGuess();

    /**
     * Gets the sealedEnvelope.
     *
     * @return the sealedEnvelope
     */
    public abstract String getSealedEnvelope();

    /**
     * Initiates a new instance of a builder of this class.
     *
     * @return the instance
     */
    public static SolvedChallengeBuilder builder() {
        // Each call returns a new builder with nothing set.
        return new AutoParcelGson_SolvedChallenge.Builder();
    }

    /**
     * Create a new builder which uses the properties of this instance.
     *
     * @return the builder
     */
    public SolvedChallengeBuilder edit() {
        // Starts a builder prefilled with this instance's pageId, guess and sealedEnvelope, for
        // deriving a modified copy.
        return new AutoParcelGson_SolvedChallenge.Builder(this);
    }

    /**
     * The builder of ${@link SolvedChallenge}.
     */
    public abstract static class SolvedChallengeBuilder {

        /**
         * Initiates a new instance of a ${@link SolvedChallenge}.
         *
         * @return the instance
         */
        public abstract SolvedChallenge build();

        /**
         * Sets the pageId.
         *
         * @param pageId the pageId
         * @return the builder
         */
        public abstract SolvedChallengeBuilder pageId(String pageId);

        /**
         * Sets the guess.
         *
         * @param guess the guess
         * @return the builder
         */
        public abstract SolvedChallengeBuilder guess(String guess);

        /**
         * Sets the sealedEnvelope.
         *
         * @param sealedEnvelope the sealedEnvelope
         * @return the builder
         */
        public abstract SolvedChallengeBuilder sealedEnvelope(String sealedEnvelope);

    }

}
