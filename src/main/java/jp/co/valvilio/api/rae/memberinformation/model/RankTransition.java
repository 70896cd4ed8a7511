/*
 * Holds an immutable pair of ranks, origin and destination. The static factory only calls the
 * constructor, and nothing checks either rank for null.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

/**
 * A move from one rank to another, e.g. from the current rank to next month's.
 */
public final class RankTransition {
    public final RankType from;
    public final RankType to;

    public RankTransition(RankType from, RankType to) {
        this.from = from;
        this.to = to;
    }

    public static RankTransition of(RankType from, RankType to) {
        return new RankTransition(from, to);
    }
}
