/*
 * Holds a member's rank status and works out a target rank, along with how much of that target's
 * point, purchase and card requirements is still open. getTargetRank is the hub. The threshold
 * getters compare its result with the current and higher ranks to pick the thresholds the server
 * supplied, and fall back to the fixed RankThresholds table otherwise. The remaining and cleared
 * checks subtract the gauge values from those thresholds. Nothing derived is cached, so each call
 * recomputes from the stored properties.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.lang.reflect.Type;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetRankResult implements Parcelable {

    /**
     * Returns the generated concrete class, for callers that need a reflective Type, because the
     * abstract type cannot be instantiated.
     */
    public static Type getImplementationType() {
        return AutoParcelGson_GetRankResult.class;
    }

    public static GetRankResultBuilder builder() {
        return new AutoParcelGson_GetRankResult.Builder();
    }

    public abstract RankType getCurrentRank();

    public abstract int getMonthsInCurrentRank();

    public abstract RankType getHigherRank();

    public abstract boolean getHasRakutenCard();

    public abstract RankType getNextMonthRank();

    public abstract int getThresholdPointsForCurrentRank();

    public abstract int getThresholdPurchasesForCurrentRank();

    public abstract int getThresholdPointsForHigherRank();

    public abstract int getThresholdPurchasesForHigherRank();

    public abstract int getThresholdPointsForNextRank();

    public abstract int getThresholdPurchasesForNextRank();

    public abstract int getGaugePoints();

    public abstract int getGaugePurchases();

    public GetRankResultBuilder edit() {
        return new AutoParcelGson_GetRankResult.Builder(this);
    }

    public boolean hasNextMonthRank() {
        // NONE stands for a next-month rank that is absent.
        return getNextMonthRank() != RankType.NONE;
    }


    public RankTransition getNextMonthRankTransition() {
        return RankTransition.of(this.getCurrentRank(), getNextMonthRank());
    }

    /**
     * A fixed per-rank table of points, purchases and card requirement. It is used only when the
     * target rank matches neither the current rank nor the higher rank.
     */
    public static final class RankThresholds {
        public final int thresholdPoints;
        public final int thresholdPurchases;
        public final boolean requiresCard;

        public RankThresholds(int points, int purchases, boolean requiredCard) {
            this.thresholdPoints = points;
            this.thresholdPurchases = purchases;
            this.requiresCard = requiredCard;
        }

        public static RankThresholds forRank(RankType rank) {
            // REGULAR, NONE and any other unlisted rank fall to the default of zero thresholds
            // with no card needed. DIAMOND is the one rank in the table that requires a card.
            switch (rank) {
                case REGULAR:
                default:
                    return new RankThresholds(0, 0, false);
                case SILVER:
                    return new RankThresholds(200, 2, false);
                case GOLD:
                    return new RankThresholds(700, 7, false);
                case PLATINUM:
                    return new RankThresholds(2000, 15, false);
                case DIAMOND:
                    return new RankThresholds(4000, 30, true);
            }
        }
    }

    public boolean hasTarget() {
        return this.getTargetRank() != RankType.NONE;
    }

    /**
     * Example with current GOLD, next-month SILVER and a nonzero next threshold: SILVER ranks
     * below GOLD, so the target is GOLD. Example with current SILVER, next-month SILVER and higher
     * GOLD: the result is max(SILVER, GOLD), which is GOLD.
     */
    public RankType getTargetRank() {
        // No target without a next month rank
        if (getNextMonthRank() == RankType.NONE) {
            return RankType.NONE;
        }

        // No thresholds left for the next rank: target the next month rank itself
        if (getThresholdPointsForNextRank() == 0 && getThresholdPurchasesForNextRank() == 0) {
            return getNextMonthRank();
        }

        // Otherwise guide to one up the current rank conditions.
        if (getNextMonthRank().ordinal() < getCurrentRank().ordinal()) {
            return getCurrentRank();
        }
        // If the higher rank is NONE, max returns the next-month rank unchanged.
        return RankType.max(getNextMonthRank(), getHigherRank());
    }

    public RankTransition getTargetRankTransition() {
        return RankTransition.of(this.getCurrentRank(), getTargetRank());
    }

    /**
     * Arbitrary rank upgrade point requirements
     *
     * @return Points to next (arbitrary) rank up.
     */
    public int getThresholdPointsForTargetRank() {
        // Server-supplied thresholds take precedence when the target is the current rank or the
        // higher rank. For example, a target of PLATINUM that matches neither of them falls
        // through to the table's 2000.
        if (this.getTargetRank() == this.getCurrentRank()) {
            return this.getThresholdPointsForCurrentRank();
        }
        if (this.getTargetRank() == this.getHigherRank()) {
            return this.getThresholdPointsForHigherRank();
        }
        return RankThresholds.forRank(getTargetRank()).thresholdPoints;
    }

    /**
     * Arbitrary rank upgrade purchases requirements
     *
     * @return Purchases to next (arbitrary) rank up
     */
    public int getThresholdPurchasesForTargetRank() {
        if (this.getTargetRank() == this.getCurrentRank()) {
            return this.getThresholdPurchasesForCurrentRank();
        }
        if (this.getTargetRank() == this.getHigherRank()) {
            return this.getThresholdPurchasesForHigherRank();
        }
        return RankThresholds.forRank(getTargetRank()).thresholdPurchases;
    }

    /**
     * The card rule always comes from the fixed table and never from server data.
     */
    public boolean isRequireCardForTargetRank() {
        return RankThresholds.forRank(getTargetRank()).requiresCard;
    }

    public int getRemainingPointsForTargetRank() {
        // The result is clamped at 0. A threshold of 700 with a gauge of 500 leaves 200, and a
        // gauge of 800 leaves 0 rather than -100.
        return Math.max(0, this.getThresholdPointsForTargetRank() - this.getGaugePoints());
    }

    public int getRemainingPurchasesForTargetRank() {
        return Math.max(0, this.getThresholdPurchasesForTargetRank() - this.getGaugePurchases());
    }

    public boolean hasRakutenCard() {
        return getHasRakutenCard();
    }

    public boolean isPointsTargetCleared() {
        // A zero threshold also counts as cleared, because the clamp leaves nothing remaining.
        return this.getRemainingPointsForTargetRank() == 0;
    }

    public boolean isPurchaseTargetCleared() {
        return this.getRemainingPurchasesForTargetRank() == 0;
    }

    public boolean isCardTargetCleared() {
        // Cleared when the member already holds the card or the target rank does not require one.
        return this.hasRakutenCard() || !this.isRequireCardForTargetRank();
    }

    public boolean isAllTargetsCleared() {
        // return true (cleared) if not required
        return isPointsTargetCleared() && isPurchaseTargetCleared() && isCardTargetCleared();
    }

    public abstract static class GetRankResultBuilder {
        public abstract GetRankResultBuilder currentRank(RankType rank);

        public abstract GetRankResultBuilder monthsInCurrentRank(int month);

        public abstract GetRankResultBuilder higherRank(RankType rank);

        public abstract GetRankResultBuilder hasRakutenCard(boolean hasCard);

        public abstract GetRankResultBuilder nextMonthRank(RankType rank);

        public abstract GetRankResultBuilder thresholdPointsForCurrentRank(int points);

        public abstract GetRankResultBuilder thresholdPurchasesForCurrentRank(int purchases);

        public abstract GetRankResultBuilder thresholdPointsForHigherRank(int points);

        public abstract GetRankResultBuilder thresholdPurchasesForHigherRank(int purchases);

        /**
         * @deprecated Use {@link #thresholdPointsForNextRank(int)} instead.
         */
        @Deprecated
        public GetRankResultBuilder thresholdPointsForNextMonthRank(int points) {
            // These deprecated aliases forward to the next-rank setters, so either name sets the
            // same property.
            return this.thresholdPointsForNextRank(points);
        }

        /**
         * @deprecated Use {@link #thresholdPurchasesForNextRank(int)} instead.
         */
        @Deprecated
        public GetRankResultBuilder thresholdPurchasesForNextMonthRank(int purchases) {
            return this.thresholdPurchasesForNextRank(purchases);
        }

        public abstract GetRankResultBuilder thresholdPointsForNextRank(int points);

        public abstract GetRankResultBuilder thresholdPurchasesForNextRank(int purchases);

        public abstract GetRankResultBuilder gaugePoints(int points);

        public abstract GetRankResultBuilder gaugePurchases(int purchases);

        public abstract GetRankResult build();
    }
}
