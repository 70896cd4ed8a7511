/*
 * Stores golf rounds, their players, holes, scores and shots, and photo scores in a local database
 * through the DAO from RakDatabase. Most reads and writes run on the diskIO executor of
 * BackgroundExecutor and pass their result to an OnQueryListener through the mainThread executor,
 * while the two list queries are observed against a LifecycleOwner instead. A round is loaded in
 * two hops: getUnfinishedRound reads the round row and its players, then getRoundScoresAndShots
 * fills in holes, scores and shots. For a non-guest session, rounds stored under the user id
 * "XXXX" are reloaded and sent to the saveScores API. Rounds that upload or fail with a
 * future-date error are then deleted one at a time. The fields roundDataToDelete,
 * pendingGuestUploads and isRoundUploadInProgress hold the state of that upload pass.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import android.content.Context;

import androidx.datastore.preferences.protobuf.i_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.AnalyticsTracker;
import app.api.RetryingCallback;
import apiclient.ApiClientProvider;
import app.common.ApiErrorHandler;
import app.common.BackgroundExecutor;
import app.dialogs.LoginDialogFragment;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.Shot;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.SaveScoresResponse;
import jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicGolfRound;

import retrofit2.Call;
import retrofit2.Response;

/**
 * getInstance hands out one shared instance, but the constructor is public too, and every instance
 * carries its own copy of the upload and score-update state below.
 */
public class RakDBRepository {

    /**
     * Reassigned in the constructor; its only use is trackRoundResult after a successful
     * saveScores HTTP response.
     */
    private AnalyticsTracker ratTagging = new AnalyticsTracker();

    /**
     * Reason a round is queued for deletion after an upload attempt: NORMAL when the server
     * accepted it, FUTURE_DATE_ERROR when the error body is a future-date error.
     */
    public enum DeleteCause {
        NORMAL,
        FUTURE_DATE_ERROR,
        NONE,
    }

    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * built instance.
     */
    private static volatile RakDBRepository mInstance;
    private RakDao rakDao;
    /**
     * Kept only in memory through its setter and getter; it starts at 0 and is never read from or
     * written to the DB here.
     */
    private long currentRoundIdOnDB;

    /**
     * FIFO of one-entry maps (cause to round), rebuilt by uploadGuestRounds for each non-empty
     * list. Entries are appended as uploads answer and removed from index 0 by
     * DeleteRoundCallback. It is null until the first upload pass.
     */
    private ArrayList<HashMap<DeleteCause, GolfRound>> roundDataToDelete;
    /**
     * While true, uploadGuestRounds returns at once. It is set only when the given list holds a
     * submitted round, and cleared when a pass ends with nothing to delete or when the delete
     * queue runs empty.
     */
    private boolean isRoundUploadInProgress = false;
    /**
     * Number of rounds in the current pass that have not reported back yet; every lookup or upload
     * path ends in finishGuestUploadPass, which decrements it.
     */
    private int pendingGuestUploads;
    /**
     * Set while dispatchUpdateScoresTask runs, so that updateScores drops requests made during
     * that time.
     */
    private boolean isUpdateScoreOngoing = false;
    private OnUploadGuestRoundsListener mGuestListener;

    /**
     * Only getPhotosHistory and getRoundList call onStartQuery. The diskIO tasks call only
     * onFinishQuery, and always on the main-thread executor.
     */
    public interface OnQueryListener<T> {
        void onStartQuery();

        void onFinishQuery(T result);
    }

    /**
     * Single receiver set through setGuestListener; each callback is skipped when none is set.
     */
    public interface OnUploadGuestRoundsListener {
        void onGuestRoundUploaded(long roundId, String scoreIdOnServer);

        void onGuestRoundUploadFailure();

        void onGuestRoundDeleted(long deletedRoundId, DeleteCause deleteCause);
    }

    /**
     * The context only reaches RakDatabase.getInstance, and the DAO is taken once and kept for
     * every query.
     */
    public RakDBRepository(Context context) {
        ratTagging = new AnalyticsTracker();
        RakDatabase localDB = RakDatabase.getInstance(context);
        rakDao = localDB.rakDao();
    }

    /**
     * Double-checked locking: only the first call builds the instance, so the context given on
     * later calls is ignored.
     */
    public static RakDBRepository getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RakDBRepository.class) {
                if (mInstance == null) {
                    mInstance = new RakDBRepository(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Inserts on diskIO; the listener gets the long that addPhoto returns, on the main thread.
     */
    public void createNewPhotoScore(final PhotoScore created, final OnQueryListener<Long> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchCreatePhotoScoreTask(created, listener));
    }

    /**
     * A null listener is allowed; the result is then dropped, as in the other dispatch...Result
     * helpers.
     */
    public static void dispatchPhotoScoreCreatedResult(final OnQueryListener<Long> listener, final long created) {
        if (listener != null) listener.onFinishQuery(created);
    }

    private void dispatchCreatePhotoScoreTask(final PhotoScore created, final OnQueryListener<Long> listener) {
        long result = rakDao.addPhoto(created);
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchPhotoScoreCreatedResult(listener, result));
    }

    public void createNewRound(final GolfRound created, final OnQueryListener<Long> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchCreateNewRoundTask(created, listener));
    }

    private static void dispatchCreateNewRoundResult(final OnQueryListener<Long> listener, final long created) {
        if (listener != null) listener.onFinishQuery(created);
    }

    /**
     * Inserts the round row first, because every player and hole row is keyed by the id that
     * insert returns.
     */
    private void dispatchCreateNewRoundTask(final GolfRound created, final OnQueryListener<Long> listener) {

        // Add the round to the round table
        BasicGolfRound basicGolfRound = new BasicGolfRound(created);
        long roundId = rakDao.addRoundToTable(basicGolfRound); // returns a round id to identify the round table in the DB.
        // Check that the round was stored
        int roundExists = rakDao.checkIfRoundExist(roundId);

        // Add any player associated with this round
        ArrayList<Player> players = new ArrayList<>(created.getPlayers());

        // Players and holes are written only when checkIfRoundExist finds the new id. Otherwise
        // only a warning is logged, yet the listener still receives roundId.
        if (roundExists > 0) {
            for (Player p : players) {
                DBTables.TablePlayer playerTable = new DBTables.TablePlayer(p, roundId);
                int playerExists = rakDao.checkIfPlayerExists(i_2.e(p), roundId);
                // A count of 0 means this player has no row for the round yet, so it is inserted;
                // any other count overwrites the row.
                if (playerExists == 0) {
                    rakDao.addPlayer(playerTable);
                } else {
                    rakDao.updatePlayer(playerTable);
                }
            }

            // Add Hole information
            List<HoleInfo> holes = created.getHoleInfoList();
            // Each hole is inserted through addHoleInfo with no existence check, once per hole in
            // the round's list.
            for (HoleInfo h : holes) {
                DBTables.TableHole hole = new DBTables.TableHole(h, roundId);
                rakDao.addHoleInfo(hole);
            }
        } else {
            Timber.w("RoundResponse Round does not exists");
        }
        // Posted back even when the existence check failed, so the listener always gets the id
        // that the insert returned.
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchCreateNewRoundResult(listener, roundId));

    }

    public void deletePhotoScore(final PhotoScore photoScore, final OnQueryListener<Long> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchDeletePhotoScoreTask(photoScore, listener));
    }

    public static void dispatchPhotoScoreDeletedResult(final OnQueryListener<Long> listener, final long deleted) {
        if (listener != null) listener.onFinishQuery(deleted);
    }

    /**
     * The listener gets whatever long deletePhoto returns for this photo.
     */
    private void dispatchDeletePhotoScoreTask(final PhotoScore toDelete, final OnQueryListener<Long> listener) {
        long result = rakDao.deletePhoto(toDelete);
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchPhotoScoreDeletedResult(listener, result));
    }

    /**
     * deleteRoundListOneByOne uses this to remove uploaded rounds, with a DeleteRoundCallback as
     * the listener.
     */
    public void deleteRound(final GolfRound toDelete, final OnQueryListener<Integer> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchDeleteRoundTask(toDelete, listener));
    }

    public static void dispatchDeleteRoundResult(final OnQueryListener<Integer> listener, final int deleted) {
        if (listener != null) listener.onFinishQuery(deleted);
    }

    /**
     * Only the round row is deleted, identified by a BasicGolfRound built from the GolfRound. The
     * listener gets the int that deleteRound returns.
     */
    private void dispatchDeleteRoundTask(final GolfRound toDelete, final OnQueryListener<Integer> listener) {
        BasicGolfRound basicGolfRound = new BasicGolfRound(toDelete);
        int result = rakDao.deleteRound(basicGolfRound);
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchDeleteRoundResult(listener, result));
    }

    /**
     * The listener gets, on the main thread, the id that getLastIncompleteRoundId returns for the
     * user.
     */
    public void getLastUnfinishedRoundId(final String userId, final OnQueryListener<Long> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchLastUnfinishedRoundIdTask(userId, listener));
    }

    private static void dispatchLastUnfinishedRoundIdResult(final OnQueryListener<Long> listener, final long roundId) {
        if (listener != null) listener.onFinishQuery(roundId);
    }

    private void dispatchLastUnfinishedRoundIdTask(final String userId, final OnQueryListener<Long> listener) {
        long roundId = rakDao.getLastIncompleteRoundId(userId);
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchLastUnfinishedRoundIdResult(listener, roundId));
    }

    /**
     * Asynchronously wait and do an UI update once the retrieval from the DB is finished
     * @param userId owner of the photos
     * @param search search text, empty for all photos
     * @param activity lifecycle owner observing the query
     * @param listener receives the photo list
     */
    public void getPhotosHistory(String userId, String search, LifecycleOwner activity,
                                 final OnQueryListener<List<PhotoScore>> listener) {
        // init
        listener.onStartQuery();

        // Observe the photo history stored in the local DB
        if (search.isEmpty()) {
            // search must not be null, since isEmpty is called on it. An empty string selects the
            // query without search text. The observer stays registered for the owner's lifecycle,
            // so onFinishQuery can run again whenever the stored data changes.
            rakDao.getPhotosHistory(userId).observe(activity, listener::onFinishQuery);
        } else {
            rakDao.getPhotosHistory(userId, search).observe(activity, listener::onFinishQuery);

        }
    }

    /**
     * @param activity lifecycle owner observing the query
     * @param listener receives the round list
     */
    public void getRoundList(String userId, LifecycleOwner activity, final OnQueryListener<List<GolfRound>> listener) {
        // Observe the round list stored in the local DB
        listener.onStartQuery();
        // onStartQuery runs once, but onFinishQuery runs for every list the query emits while the
        // owner is active; observeGuestsRoundChangeInDB relies on that to react to each change.
        rakDao.getRoundList(userId).observe(activity, listener::onFinishQuery);
    }

    /**
     * Asynchronously wait and do an UI update once the retrieval from the DB is finished
     * @param round round whose holes, scores and shots are loaded
     * @param listener receives the completed round, or null
     */
    public void getRoundScoresAndShots(final GolfRound round, final OnQueryListener<GolfRound> listener) {
        // A non-null round is filled in place on diskIO and then handed back. A null round makes
        // the listener receive null on the main thread with no DB access.
        if (round != null) {
            long roundId = round.getRoundIdOnDB();
            BackgroundExecutor.getInstance().diskIO.execute(() -> {

                Timber.tag("[e]").i("DB load hole/score/shot from db");

                // retrieve shots and scores from the local DB
                List<HoleInfo> holes = rakDao.getHolesFromRoundID(roundId);
                // All three queries are keyed only by the round's DB id and run before the round
                // is touched.
                List<DBTables.TableScore> scores = rakDao.getScoresFromRoundID(roundId);
                List<DBTables.TableShot> shots = rakDao.getShotsFromRoundID(roundId);

                // Update the hole with list scores and shots
                for (HoleInfo hole : holes) {
                    // Hole numbers are 1-based and the list is 0-based, so hole 1 replaces index 0
                    // and hole 18 replaces index 17. The round's hole list must already hold at
                    // least that many entries.
                    round.getHoleInfoList().set(hole.getHoleNumber() - 1, hole);
                }

                for (DBTables.TableScore score : scores) {
                    // Scores and shots are added after all holes are replaced, so they land on the
                    // hole objects just read from the DB rather than on the old ones.
                    round.getHoleInfoList().get(score.getHole() - 1).getHoleScores().add(score);
                }

                for (DBTables.TableShot shot : shots) {
                    round.getHoleInfoList().get(shot.getHoleNumber() - 1).getRoundShots().add(shot);
                }

                // Update the UI
                BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchRoundScoresResult(listener, round));

            });
        } else {
            BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchRoundScoresEmpty(listener));
        }
    }

    /**
     * Work starts on diskIO; the listener is reached only after the second hop through
     * getRoundScoresAndShots.
     */
    public void getUnfinishedRound(final String userId, final long roundId, final OnQueryListener<GolfRound> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> {

            GolfRound round;

            // A roundId of -1 asks for the user's last round instead of a specific one.
            if (roundId == -1) round = rakDao.getLastRound(userId);
            else round = rakDao.getRound(userId, roundId);

            Timber.tag("[e]").i("DB getUnfinishedRound isNull?%b", (round == null));

            if (round != null) {
                // now set the players
                round.setPlayers(rakDao.getPlayers(round.getRoundIdOnDB()));
                // We will fetch the rest of the part later
                BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchUnfinishedRoundTask(round, listener));
            } else {
                BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchUnfinishedRoundEmpty(listener));
            }
        });
    }

    public static void dispatchRoundScoresResult(final OnQueryListener<GolfRound> listener, GolfRound round) {
        if (listener != null) listener.onFinishQuery(round);
    }

    public static void dispatchRoundScoresEmpty(final OnQueryListener<GolfRound> listener) {
        if (listener != null) listener.onFinishQuery(null);
    }

    private void dispatchUnfinishedRoundTask(final GolfRound round, final OnQueryListener<GolfRound> listener) {
        this.getRoundScoresAndShots(round, listener);
    }

    /**
     * This one calls the listener without a null check, so a caller of getUnfinishedRound must
     * pass a listener whenever the round may be missing.
     */
    private static void dispatchUnfinishedRoundEmpty(final OnQueryListener<GolfRound> listener) {
        listener.onFinishQuery(null);
    }

    public void getUploadedScoresCount(String userId, final OnQueryListener<Integer> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchUploadedScoresCountTask(userId, listener));
    }

    public static void dispatchUploadedScoresCountResult(final OnQueryListener<Integer> listener, final int count) {
        if (listener != null) listener.onFinishQuery(count);
    }

    /**
     * The listener gets the count that getUploadedRounds returns for the user.
     */
    private void dispatchUploadedScoresCountTask(String userId, final OnQueryListener<Integer> listener) {
        int count = rakDao.getUploadedRounds(userId);
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchUploadedScoresCountResult(listener, count));
    }

    /**
     * No result is reported. The player row to delete is built from the player and the round's DB
     * id.
     */
    public void removePlayer(final GolfRound round, final Player player) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchRemovePlayerTask(player, round));
    }

    private void dispatchRemovePlayerTask(Player player, GolfRound round) {
        DBTables.TablePlayer tablePlayer = new DBTables.TablePlayer(player, round.getRoundIdOnDB());
        rakDao.deletePlayer(tablePlayer);
    }

    public void setCurrentRoundIdOnDB(long roundId) {
        currentRoundIdOnDB = roundId;
    }

    public long getCurrentRoundIdOnDB() {
        return currentRoundIdOnDB;
    }

    /**
     * Only the round row is updated, not its players, holes or scores. The listener gets
     * updateRound's int result widened to long.
     */
    public void updateBasicRoundInfo(final GolfRound round, final OnQueryListener<Long> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchUpdateBasicRoundInfoTask(round, listener));
    }

    public static void dispatchBasicRoundInfoResult(final OnQueryListener<Long> listener, final long result) {
        if (listener != null) listener.onFinishQuery(result);
    }


    private void dispatchUpdateBasicRoundInfoTask(final GolfRound round, final OnQueryListener<Long> listener) {
        BasicGolfRound basicGolfRound = new BasicGolfRound(round);
        long result = rakDao.updateRound(basicGolfRound);
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchBasicRoundInfoResult(listener, result));
    }

    public void updateRound(final GolfRound round) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchUpdateRoundTask(round));
    }

    /**
     * updateRound returns an int count here; players and holes are written only when that count is
     * above 0.
     */
    private void dispatchUpdateRoundTask(final GolfRound round) {
        BasicGolfRound basicGolfRound = new BasicGolfRound(round);
        int roundExists = rakDao.updateRound(basicGolfRound);

        // Add any player associated with this round
        ArrayList<Player> players = new ArrayList<>(round.getPlayers());

        if (roundExists > 0) {
            for (Player p : players) {
                DBTables.TablePlayer playerTable = new DBTables.TablePlayer(p, round.getRoundIdOnDB());
                // Same insert-or-update rule as when a round is created, keyed by the round's
                // existing DB id.
                int playerExists = rakDao.checkIfPlayerExists(i_2.e(p), round.getRoundIdOnDB());
                if (playerExists == 0) {
                    rakDao.addPlayer(playerTable);
                } else {
                    rakDao.updatePlayer(playerTable);
                }
            }

            // Add Hole information
            List<HoleInfo> holes = round.getHoleInfoList();
            // Holes are inserted again through addHoleInfo on every call, with no existence check.
            for (HoleInfo h : holes) {
                DBTables.TableHole hole = new DBTables.TableHole(h, round.getRoundIdOnDB());
                rakDao.addHoleInfo(hole);
            }
        }
    }

    /**
     * A request that arrives while a score task runs is dropped, not queued. Each task writes the
     * scores of every hole, so a later call still stores the latest state.
     */
    public void updateScores(final GolfRound round) {
        if (isUpdateScoreOngoing) return;
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchUpdateScoresTask(round));
    }

    /**
     * Walks holes from last to first. A score flagged as deleted is removed. Any other score is
     * written only if it has a user id and either a score other than -1 or some penalties, and
     * only if its player already has a row for the round. For example, score -1 with no penalties
     * is skipped, while score 5 is inserted the first time and updated afterwards.
     */
    private void dispatchUpdateScoresTask(final GolfRound round) {
        isUpdateScoreOngoing = true;
        try {

            List<HoleInfo> holeInfoList = round.getHoleInfoList();
            // Holds the list's monitor for the whole walk, so other code that locks the same list
            // waits until all scores are written.
            synchronized (holeInfoList) {
                for (int h = holeInfoList.size() - 1; h >= 0; h--) {
                    HoleInfo hole = holeInfoList.get(h);
                    List<ScoreInfo> scoreList = hole.getHoleScores();
                    if (scoreList != null) {
                        for (ScoreInfo s : scoreList) {
                            DBTables.TableScore scoreToUpdate = new DBTables.TableScore(s, round.getRoundIdOnDB(),
                                    hole.getHoleNumber());
                            if (scoreToUpdate.isDeletedScore()) {
                                rakDao.deleteScore(scoreToUpdate);
                            } else if (!s.getUserID().isEmpty() && (s.getScore() != -1
                                    || !s.getPenalties().isEmpty())) {
                                // Check if player data already exist on the DB
                                int playerExists = rakDao.checkIfPlayerExists(scoreToUpdate.getUserID(),
                                        round.getRoundIdOnDB());
                                if (playerExists > 0) {
                                    int scoreExists = rakDao.checkIfScoreExistsInHole(hole.getHoleNumber(),
                                            round.getRoundIdOnDB(), scoreToUpdate.getUserID());
                                    // Existence is checked per hole number, round and user, so
                                    // each player has at most one score row per hole through this
                                    // path.
                                    if (scoreExists == 0) {
                                        rakDao.addScore(scoreToUpdate);
                                    } else {
                                        rakDao.updateScore(scoreToUpdate);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.tag("[c]").e(e, "DB.updateScores failure");
        }
        // Cleared after the try/catch, so a failed run does not block later updateScores calls.
        isUpdateScoreOngoing = false;
    }

    public void updateShots(final GolfRound round) {
        updateShots(round, null);
    }

    public void updateShots(final GolfRound round, final OnQueryListener<GolfRound> listener) {
        BackgroundExecutor.getInstance().diskIO.execute(() -> dispatchUpdateShotsTask(round, listener));
    }

    private static void dispatchUpdateShotsResult(final OnQueryListener<GolfRound> listener, final GolfRound result) {
        if (listener != null) listener.onFinishQuery(result);
    }

    /**
     * A shot whose stored id is found in the DB is updated. Otherwise it is inserted and the new
     * id is written back onto the Shot. For example, if addShot returns 57, the next call finds
     * shot 57 and updates it instead of inserting it again.
     */
    private void dispatchUpdateShotsTask(final GolfRound round, final OnQueryListener<GolfRound> listener) {
        // Get each hole with the new data
        for (HoleInfo h : round.getHoleInfoList()) {
            // Add the new shots
            for (Shot shot : h.getRoundShots()) {
                DBTables.TableShot tableShot = new DBTables.TableShot(shot, round.getRoundIdOnDB());
                int exist = rakDao.checkIfShotExistsInRound(shot.getShotIdOnDB());
                if (exist > 0) {
                    rakDao.updateShot(tableShot);
                } else {
                    long shotId = rakDao.addShot(tableShot);
                    shot.setShotIdOnDB(shotId);
                }
            }
        }
        // The listener receives the same round object, now with ids set on shots inserted for the
        // first time.
        BackgroundExecutor.getInstance().mainThread.execute(() -> dispatchUpdateShotsResult(listener, round));
    }

    /**
     * roundDataToDelete must already exist; uploadGuestRounds creates it for any non-empty list
     * before any upload can answer.
     */
    private void putRoundDataForDelete(GolfRound round, DeleteCause deleteCause) {
        HashMap<DeleteCause, GolfRound> map = new HashMap<>();
        map.put(deleteCause, round);
        roundDataToDelete.add(map);
    }

    /**
     * Runs inside the round-list observer, so it can be called again on every DB change; the
     * progress flag keeps a pass from starting while one is still running.
     */
    private void uploadGuestRounds(Context context, List<GolfRound> rounds) {
        if (isRoundUploadInProgress) {
            return;
        }
        boolean canUpdateLoginDialogFlag = false;
        // The flag is set only when some round in the list is submitted. A list with none still
        // runs the lookups but leaves later calls free to start.
        if (rounds != null && rounds.size() > 0) {
            roundDataToDelete = new ArrayList<>();
            for (int i = 0; i < rounds.size(); i++) {
                if (rounds.get(i).isSubmitted()) {
                    canUpdateLoginDialogFlag = true;
                    break;
                }
            }
            if (canUpdateLoginDialogFlag) {
                isRoundUploadInProgress = true;
            }
        }

        // Every round gets looked up, but only rounds that load and are marked submitted are
        // uploaded. The queued deletions start once every round's upload has ended or been
        // skipped.
        pendingGuestUploads = rounds.size();
        for (int i = 0; i < rounds.size(); i++) {
            // True only for the last index, e.g. for 3 rounds only i = 2.
            boolean flag = !(i + 1 < rounds.size());
            // Each round is reloaded with players, holes, scores and shots through
            // getUnfinishedRound, so the payload is built from the stored data rather than from
            // the listed object.
            getUnfinishedRound("XXXX", rounds.get(i).getRoundIdOnDB(), new OnQueryListener<GolfRound>() {
                @Override
                public void onStartQuery() {}

                @Override
                public void onFinishQuery(GolfRound roundResult) {
                    if (roundResult != null && roundResult.isSubmitted()) {
                        // Only a round that loads and is submitted is uploaded; any other round is
                        // counted as done right away.
                        uploadGuestScore(context, roundResult, flag);
                    } else {
                        finishGuestUploadPass();
                    }
                }
            });
        }
    }

    private void uploadGuestScore(Context context, final GolfRound golfRound, boolean isLastElement) {
        // The round is uploaded only when it has players and the first one is not null; otherwise
        // it is counted as done with no request.
        if (golfRound.getPlayers().size() > 0 && golfRound.getPlayers().get(0) != null) {
            Call<SaveScoresResponse> call_new = ApiClientProvider.getRestFulInterface(context)
                    .saveScores(golfRound.getScoresPayload(false, false, true, false));

            call_new.enqueue(new RetryingCallback<SaveScoresResponse>(context) {
                 @Override
                 public void onErrorResponse(Response<SaveScoresResponse> response) {
                    Timber.d("uploadGuestScore saveScores API onResponse for score(date:%s,memo:%s)\nresponse:%s", golfRound.getValidRoundDate(), golfRound.getRoundMemo(), response);
                    if (response.isSuccessful()) {
                        SaveScoresResponse result = response.body();
                        if (result != null && result.isStatus()) {
                            if (mGuestListener != null && result.getData() != null && result.getData().size() > 0) {
                                mGuestListener.onGuestRoundUploaded(golfRound.getRoundIdOnDB(),
                                        result.getData().get(0).getScoreId());
                            }
                            putRoundDataForDelete(golfRound, DeleteCause.NORMAL);
                        }
                        ((AnalyticsTracker) ratTagging).trackRoundResult();
                    } else {
                        if (ApiErrorHandler.isFutureDateError(response.errorBody())) {
                            Timber.d("uploadGuestScore ERROR for score(date:%s memo:%s):FutureDateError", golfRound.getValidRoundDate(), golfRound.getRoundMemo());
                            putRoundDataForDelete(golfRound, DeleteCause.FUTURE_DATE_ERROR);
                        }
                    }
                    // Each path through this handler ends the round's part of the pass exactly
                    // once.
                    finishGuestUploadPass();
                }

                @Override
                public void onFailure(Call<SaveScoresResponse> call, Throwable t) {
                    // A network failure keeps the round; the pass still ends.
                    Timber.e(t, "uploadGuestScore saveScores API onFailure");
                    if (mGuestListener != null) {
                        // The failure is reported to the listener, but nothing is queued, so the
                        // round stays in the DB.
                        mGuestListener.onGuestRoundUploadFailure();
                    }
                    finishGuestUploadPass();
                }
            });
        } else {
            finishGuestUploadPass();
        }
    }

    /**
     * Decrements and returns until the count reaches 0. For 3 rounds the first two calls leave 2
     * and 1, and the third starts the deletions, or clears the progress flag when nothing was
     * queued.
     */
    private void finishGuestUploadPass() {
        if (--pendingGuestUploads > 0) {
            return;
        }
        if (roundDataToDelete != null && roundDataToDelete.size() > 0) {
            deleteRoundListOneByOne();
        } else {
            isRoundUploadInProgress = false;
        }
    }

    /**
     * Inner class so it can reach the delete queue, the progress flag and the guest listener of
     * the repository that created it.
     */
    public final class DeleteRoundCallback implements OnQueryListener<Integer> {
        public final long roundId;
        public final DeleteCause cause;

        public DeleteRoundCallback(long roundId, DeleteCause cause) {
            this.roundId = roundId;
            this.cause = cause;
        }

        @Override
        public void onStartQuery() {}

        @Override
        public void onFinishQuery(Integer num) {
            // The head entry is removed only after its DB delete has finished, so the next delete
            // starts only then; deletions never overlap.
            roundDataToDelete.remove(0);
            if (roundDataToDelete.size() == 0) {
                isRoundUploadInProgress = false;
            } else {
                deleteRoundListOneByOne();
            }
            // The listener is told about this round after the next delete, if any, has already
            // been scheduled.
            if (mGuestListener != null) {
                mGuestListener.onGuestRoundDeleted(roundId, cause);
            }
        }
    }

    /**
     * Reads the head of the queue without removing it; DeleteRoundCallback removes it later. Each
     * map holds one entry, so one deleteRound is issued per call.
     */
    public void deleteRoundListOneByOne() {
        if (roundDataToDelete != null && roundDataToDelete.size() > 0) {
            Iterator<Map.Entry<DeleteCause, GolfRound>> entries = roundDataToDelete.get(0).entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<DeleteCause, GolfRound> entry = entries.next();
                DeleteCause deleteCause = entry.getKey();
                GolfRound deleteRound = entry.getValue();
                deleteRound(deleteRound, new DeleteRoundCallback(deleteRound.getRoundIdOnDB(), deleteCause));
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setGuestListener(OnUploadGuestRoundsListener listener) {
        mGuestListener = listener;
    }

    /**
     * Observes the rounds stored under "XXXX" for the activity's lifecycle, so both checks run on
     * every change. A non-guest session with any rounds starts an upload pass. A guest session
     * with 10 or more rounds shows the login dialog.
     */
    public void observeGuestsRoundChangeInDB(FragmentActivity activity, boolean isGuest) {
        getRoundList("XXXX", activity, new OnQueryListener<List<GolfRound>>() {
            @Override
            public void onStartQuery() {}

            @Override
            public void onFinishQuery(List<GolfRound> rounds) {
                // rounds is dereferenced here without a null check, so the query must emit a list.
                Timber.d("observeGuestsRoundChangeInDB onFinishQuery(activity:%s, isGuest?%b) query count:%d", activity.getLocalClassName(), isGuest, rounds.size());
                if (rounds.size() > 0 && !isGuest) {
                    Timber.d("observeGuestsRoundChangeInDB start uploadGuestRounds...");
                    uploadGuestRounds(activity, rounds);
                }
                if (rounds.size() >= 10 && isGuest) {
                    LoginDialogFragment.show(activity, 1000);
                }
            }
        });
    }

    // Static forms of the background tasks, as the task classes in app.persistence.tasks call them.
    public static void dispatchCreatePhotoScoreTask(RakDBRepository repository, PhotoScore created, OnQueryListener<Long> listener) {
        repository.dispatchCreatePhotoScoreTask(created, listener);
    }

    public static void dispatchDeletePhotoScoreTask(RakDBRepository repository, PhotoScore toDelete, OnQueryListener<Long> listener) {
        repository.dispatchDeletePhotoScoreTask(toDelete, listener);
    }

    /**
     * Runs the delete on the caller's thread; only the listener call goes through the main-thread
     * executor.
     */
    public static void dispatchDeleteRoundTask(RakDBRepository repository, GolfRound toDelete, OnQueryListener<Integer> listener) {
        repository.dispatchDeleteRoundTask(toDelete, listener);
    }

    /**
     * Starts the second load hop from whatever thread calls it; the DB work itself still goes to
     * diskIO.
     */
    public static void dispatchUnfinishedRoundTask(RakDBRepository repository, GolfRound round, OnQueryListener<GolfRound> listener) {
        repository.dispatchUnfinishedRoundTask(round, listener);
    }

    public static void dispatchUpdateBasicRoundInfoTask(RakDBRepository repository, GolfRound round, OnQueryListener<Long> listener) {
        repository.dispatchUpdateBasicRoundInfoTask(round, listener);
    }

    public static void dispatchUpdateRoundTask(RakDBRepository repository, GolfRound round) {
        repository.dispatchUpdateRoundTask(round);
    }

    /**
     * Runs the score write on the caller's thread and sets and clears the same
     * isUpdateScoreOngoing flag as the queued path.
     */
    public static void dispatchUpdateScoresTask(RakDBRepository repository, GolfRound round) {
        repository.dispatchUpdateScoresTask(round);
    }

    public static void dispatchUpdateShotsTask(RakDBRepository repository, GolfRound round, OnQueryListener<GolfRound> listener) {
        repository.dispatchUpdateShotsTask(round, listener);
    }

    public static void dispatchLastUnfinishedRoundIdTask(RakDBRepository repository, String userId, OnQueryListener<Long> listener) {
        repository.dispatchLastUnfinishedRoundIdTask(userId, listener);
    }

    /**
     * Deletes the player row on the caller's thread, with no result reported.
     */
    public static void dispatchRemovePlayerTask(RakDBRepository repository, Player player, GolfRound round) {
        repository.dispatchRemovePlayerTask(player, round);
    }
}
