/*
 * Declares the Room data-access interface for the local golf store, with inserts, updates, deletes
 * and queries over the round, players, scores, holes, shots and photos tables. Each round-scoped
 * table is keyed by the round_id that addRoundToTable returns, so a round row is written before
 * its players, holes, scores or shots. The LiveData methods re-emit whenever their tables change,
 * while the other methods return a single snapshot.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.TypeConverters;
import androidx.room.Update;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicGolfRound;

/**
 * Every query in this DAO uses PojoTypeConverter and ListTypeConverters, which turn the TEXT
 * columns into the model objects and back.
 */
@Dao
@TypeConverters({PojoTypeConverter.class, ListTypeConverters.class})
public interface RakDao {

    // On a conflict the ROLLBACK strategy aborts and rolls back the current transaction. Otherwise
    // the new row id comes back, and callers then use it as round_id in the other tables.
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    long addRoundToTable(BasicGolfRound roundToAdd);

    // Picks the user's newest round not yet submitted: the highest round_id among rows with
    // submitted=0.
    @Query("select * from round WHERE create_id= :userId AND submitted=0 ORDER BY round_id DESC LIMIT 1")
    long getLastIncompleteRoundId(String userId);

    // Returns null when the user has no unsubmitted round.
    @Query("select * from round WHERE create_id= :userId AND submitted=0 ORDER BY round_id DESC LIMIT 1")
    GolfRound getLastRound(String userId);

    // Lists newest first, and re-emits each time the round table changes.
    @Query("select * from round where create_id= :userId ORDER BY round_id DESC")
    LiveData<List<GolfRound>> getRoundList(String userId);

    // Only rows with round_is_uploaded equal to 1 are counted.
    @Query("select count(round_id) from round where create_id= :userId and round_is_uploaded= 1")
    int getUploadedRounds(String userId);

    @Query("select * from round WHERE create_id=:userId AND round_id=:roundId")
    GolfRound getRound(String userId, long roundId);

    @Query("select * from players WHERE round_id=:roundId")
    List<Player> getPlayers(long roundId);

    @Query("select * from players WHERE id=:playerId")
    Player getPlayer(String playerId);

    @Query("select * from scores where round_id = :roundId")
    List<DBTables.TableScore> getScoresFromRoundID(long roundId);

    @Query("select * from holes where round_id = :roundId")
    List<HoleInfo> getHolesFromRoundID(long roundId);

    // Runs the read inside one transaction, and narrows the round's scores to a single hole.
    @Transaction
    @Query("select * from scores where round_id = :roundId and hole_number = :holeNumber")
    LiveData<List<ScoreInfo>> getScoresFromRoundID(long roundId, int holeNumber);

    @Query("select * from shots where round_id = :roundId")
    List<DBTables.TableShot> getShotsFromRoundID(long roundId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addPlayer(DBTables.TablePlayer playerToAdd);

    // The INTEGER affinity of the round_is_uploaded column turns the text '0' into the number 0,
    // so this counts the user's rounds that are not uploaded.
    @Query("select count(distinct round_id) from round where create_id= :userId and round_is_uploaded= '0'")
    int guestUserRounds(String userId);

    // REPLACE removes any row with the same primary key, then inserts the new row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addScore(DBTables.TableScore tableScore);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addShot(DBTables.TableShot tableShot);

    // This is an insert with REPLACE, so it also writes a score whose row is not there yet.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long updateScore(DBTables.TableScore tableScore);

    // The holes key is (round_id, hole_number), so adding a hole a second time is skipped, and the
    // existing row is kept.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long addHoleInfo(DBTables.TableHole holeInfo);

    // Matches by primary key and returns the number of rows changed, which is 0 when the player is
    // not stored.
    @Update
    int updatePlayer(DBTables.TablePlayer playerToAdd);

    @Update
    int updateShot(DBTables.TableShot shot);

    @Update
    int updateRound(BasicGolfRound golfRound);

    @Delete
    int deletePhoto(PhotoScore photo);

    @Update
    int updatePhoto(PhotoScore photo);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addPhoto(PhotoScore photo);

    @Query("select * from photos WHERE user_id = :userId order by date DESC")
    LiveData<List<PhotoScore>> getPhotosHistory(String userId);

    @Query("select * from photos WHERE user_id = :userId AND course_name = :courseName order by date DESC")
    LiveData<List<PhotoScore>> getPhotosHistory(String userId, String courseName);

    // Deletes the whole list in one call and returns how many rows went.
    @Delete
    int deleteAllShots(List<DBTables.TableShot> tableShots);

    @Delete
    void deletePlayer(DBTables.TablePlayer tablePlayers);

    // The shots, players and holes tables declare ON DELETE CASCADE on round_id, so their rows for
    // this round go with it.
    @Delete
    int deleteRound(BasicGolfRound golfRound);

    // A result above 0 means the user already has a score on that hole in that round.
    @Query("select count(score_id) from scores where user_id = :userId and round_id = :roundId and hole_number = :holeNumber")
    int checkIfScoreExistsInHole(int holeNumber, long roundId, String userId);

    @Query("select count(id) from players where id = :playerId and round_id = :roundId")
    int checkIfPlayerExists(String playerId, long roundId);

    @Query("select count(round_id) from shots where round_id = :roundId")
    int checkIfShotExistsInRound(long roundId);

    @Query("select count(round_id) from round where round_id = :roundId")
    int checkIfRoundExist(long roundId);

    @Delete
    int deleteScore(DBTables.TableScore tableScore);

    @Delete
    int deleteHoleInfo(DBTables.TableHole tableHole);

}
