/*
 * Finds which course a tee set belongs to by running ordered lists of checkers over the courses'
 * combination sets. findMatch picks the list by which tee sets are given: the current one alone,
 * current and previous together, or the previous one alone. matchTeeSetIn returns the first course
 * a checker accepts, paired with the match type stored with that checker.
 */
package app.common;

import app.callbacks.CallbackDispatcher;
import app.callbacks.ComponentDispatcher;
import app.callbacks.DispatchAdapter;
import app.leaderboard.callbacks.MultiPurposeTask;

import selection.ClubSelector;

import checkers.TeeSetCheckers;

import functions.ResultFunction;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

public final class TeeSetMatcher {
    public final ComponentDispatcher secondaryMatcher;
    public final MultiPurposeTask masterMatcher;
    /**
     * Each entry pairs a checker with the MatchType reported when it matches, and list order is
     * priority order.
     */
    public final List<Pair<ResultFunction<Object[], Boolean>, MatchType>> normalMatches;
    public final List<Pair<ResultFunction<Object[], Boolean>, MatchType>> reverseMatches;
    public final List<Pair<ResultFunction<Object[], Boolean>, MatchType>> combinationMatches;

    public TeeSetMatcher() {
        DispatchAdapter primaryMatcher = new DispatchAdapter(27);
        this.secondaryMatcher = new ComponentDispatcher(17);
        this.masterMatcher = new MultiPurposeTask(18);
        CallbackDispatcher combinationMatcher = new CallbackDispatcher(20, this);
        ClubSelector reverseCombinationMatcher = new ClubSelector(19, this);

        // normalMatches and reverseMatches share their first checker but swap the second and
        // third, so a different checker reports REVERSE_MATCH in each.
        this.normalMatches = Arrays.asList(
                new Pair<>(TeeSetCheckers.single(primaryMatcher), MatchType.NORMAL_MATCH),
                new Pair<>(TeeSetCheckers.single(this.secondaryMatcher), MatchType.NORMAL_MATCH),
                new Pair<>(TeeSetCheckers.single(this.masterMatcher), MatchType.REVERSE_MATCH)
        );
        this.reverseMatches = Arrays.asList(
                new Pair<>(TeeSetCheckers.single(primaryMatcher), MatchType.NORMAL_MATCH),
                new Pair<>(TeeSetCheckers.single(this.masterMatcher), MatchType.NORMAL_MATCH),
                new Pair<>(TeeSetCheckers.single(this.secondaryMatcher), MatchType.REVERSE_MATCH)
        );

        this.combinationMatches = Arrays.asList(
                new Pair<>(TeeSetCheckers.pair(combinationMatcher), MatchType.NORMAL_MATCH),
                new Pair<>(TeeSetCheckers.pair(reverseCombinationMatcher), MatchType.REVERSE_MATCH)
        );
    }

    /**
     * Checkers form the outer loop, so an earlier checker matching any course beats a later
     * checker matching an earlier course. Each checker receives the targets followed by the
     * course's combination set as the last element. Null courses or sets are skipped, and a
     * checker that throws counts as no match.
     */
    public static Pair matchTeeSetIn(
            final List<CourseInfo> courseInfos,
            final String[] targets,
            final List<Pair<ResultFunction<Object[], Boolean>,
                    MatchType>> matches) {
        timber.log.Timber.v("matchTeeSetIn targets:%s", Arrays.asList(targets));
        // courseInfos must not be null, and targets is already dereferenced by the log call above.
        // Returns null when nothing matches.
        if (courseInfos.isEmpty() || matches == null || matches.isEmpty()) {
            return null;
        }

        for (Pair<ResultFunction<Object[], Boolean>, MatchType> match : matches) {
            for (CourseInfo courseInfo : courseInfos) {
                if (courseInfo == null || courseInfo.getCombinationSet() == null) continue;
                ResultFunction<Object[], Boolean> checker = match.first;
                List<Object> arg = new ArrayList<>(Arrays.asList(targets));
                arg.add(courseInfo.getCombinationSet());
                try {
                    if (Boolean.TRUE.equals(checker.apply(arg.toArray()))) {
                        return new Pair<>(courseInfo, match.second);
                    }
                } catch (Exception e) {
                    timber.log.Timber.e(e, "matchTeeSetIn:checker applied error");
                }
            }
        }
        return null;
    }

    /**
     * Missing tee set ids become empty strings. For example, current "A" with previous "B" checks
     * ["A", "B", set] against combinationMatches. With both tee sets null the result is null.
     */
    public final Pair<CourseInfo, MatchType> findMatch(
            final List<CourseInfo> courseInfos,
            final TeeSet teeSet,
            final TeeSet previousTeeSet) {
        if (courseInfos.isEmpty()) return null;
        if (teeSet != null && previousTeeSet == null) {
            String c = teeSet.getTeeSetId() == null ? "" : teeSet.getTeeSetId();
            return matchTeeSetIn(courseInfos, new String[]{c}, this.normalMatches);
        } else if (teeSet != null) {
            String c1 = teeSet.getTeeSetId() == null ? "" : teeSet.getTeeSetId();
            String c2 = previousTeeSet.getTeeSetId() == null ? "" : previousTeeSet.getTeeSetId();
            return matchTeeSetIn(courseInfos, new String[]{c1, c2}, this.combinationMatches);
        } else if (previousTeeSet != null) {
            String c = previousTeeSet.getTeeSetId() == null ? "" : previousTeeSet.getTeeSetId();
            return matchTeeSetIn(courseInfos, new String[]{c}, this.reverseMatches);
        }
        return null;
    }

    public enum MatchType {
        NORMAL_MATCH,
        REVERSE_MATCH,
        NO_MATCH
    }
}
