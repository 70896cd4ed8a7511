/*
 * Implements the RakDao reads and writes over one RoomDatabase for rounds, holes, players, scores,
 * shots and photos. Every write goes through one of the entity adapters built in the constructor
 * and runs inside its own transaction, which commits only if the adapter call returns. Plain reads
 * take a pooled RoomSQLiteQuery, bind arguments in placeholder order, map cursor columns by name
 * into model objects through the converter classes, and free the cursor and query in finally. The
 * LiveData reads instead hand a Callable to the invalidation tracker, which reruns it whenever a
 * watched table changes and keeps the query until the Callable is finalized.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicGolfRound;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

/**
 * Every field is final and set in the constructor, and each adapter is built on the same __db, so
 * every write made here goes to one database.
 */
public final class RakDao_Impl implements RakDao {
  /**
   * Database used for every query and transaction in this class. The adapters are built on this
   * same instance, so their statements run inside the transactions begun here.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters, one per entity type, each running an INSERT OR REPLACE; the score adapter
   * also serves updateScore.
   */
  private final EntityInsertionAdapter<DBTables.TableHole> __insertionAdapterOfTableHole;

  private final EntityInsertionAdapter<DBTables.TablePlayer> __insertionAdapterOfTablePlayer;

  private final EntityInsertionAdapter<BasicGolfRound> __insertionAdapterOfBasicGolfRound;

  private final EntityInsertionAdapter<DBTables.TableScore> __insertionAdapterOfTableScore;

  private final EntityInsertionAdapter<DBTables.TableShot> __insertionAdapterOfTableShot;

  private final EntityInsertionAdapter<PhotoScore> __insertionAdapterOfPhotoScore;

  /**
   * Deletion adapters. Each matches rows only by the key columns named in its WHERE clause, so the
   * other entity fields do not affect which rows are removed.
   */
  private final EntityDeletionOrUpdateAdapter<DBTables.TableHole> __deletionAdapterOfTableHole;

  private final EntityDeletionOrUpdateAdapter<DBTables.TablePlayer> __deletionAdapterOfTablePlayer;

  private final EntityDeletionOrUpdateAdapter<BasicGolfRound> __deletionAdapterOfBasicGolfRound;

  private final EntityDeletionOrUpdateAdapter<DBTables.TableScore> __deletionAdapterOfTableScore;

  private final EntityDeletionOrUpdateAdapter<DBTables.TableShot> __deletionAdapterOfTableShot;

  private final EntityDeletionOrUpdateAdapter<PhotoScore> __deletionAdapterOfPhotoScore;

  /**
   * Update adapters cover only players, rounds, shots and photos; holes have none here, and scores
   * are rewritten through the score insertion adapter.
   */
  private final EntityDeletionOrUpdateAdapter<DBTables.TablePlayer> __updateAdapterOfTablePlayer;

  private final EntityDeletionOrUpdateAdapter<BasicGolfRound> __updateAdapterOfBasicGolfRound;

  private final EntityDeletionOrUpdateAdapter<DBTables.TableShot> __updateAdapterOfTableShot;

  private final EntityDeletionOrUpdateAdapter<PhotoScore> __updateAdapterOfPhotoScore;

  /**
   * Builds every adapter once on the database passed in, so each method below reuses the same
   * adapter rather than creating one per call.
   */
  public RakDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableHole = new HoleInsertAdapter(__db);
    this.__insertionAdapterOfTablePlayer = new PlayerInsertAdapter(__db);
    this.__insertionAdapterOfBasicGolfRound = new RoundInsertAdapter(__db);
    this.__insertionAdapterOfTableScore = new ScoreInsertAdapter(__db);
    this.__insertionAdapterOfTableShot = new ShotInsertAdapter(__db);
    this.__insertionAdapterOfPhotoScore = new PhotoInsertAdapter(__db);
    this.__deletionAdapterOfTableHole = new HoleDeleteAdapter(__db);
    this.__deletionAdapterOfTablePlayer = new PlayerDeleteAdapter(__db);
    this.__deletionAdapterOfBasicGolfRound = new RoundDeleteAdapter(__db);
    this.__deletionAdapterOfTableScore = new ScoreDeleteAdapter(__db);
    this.__deletionAdapterOfTableShot = new ShotDeleteAdapter(__db);
    this.__deletionAdapterOfPhotoScore = new PhotoDeleteAdapter(__db);
    this.__updateAdapterOfTablePlayer = new PlayerUpdateAdapter(__db);
    this.__updateAdapterOfBasicGolfRound = new RoundUpdateAdapter(__db);
    this.__updateAdapterOfTableShot = new ShotUpdateAdapter(__db);
    this.__updateAdapterOfPhotoScore = new PhotoUpdateAdapter(__db);
  }

  /**
   * Returns an empty list; the conversions in this class and its adapters are static calls to
   * PojoTypeConverter and ListTypeConverters, not converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one hole and returns the row id given by insertAndReturnId. Every write
   * method follows the same steps: begin a transaction, make one adapter call, mark success, and
   * end in finally, so an exception from the adapter rolls the write back.
   */
  @Override
  public long addHoleInfo(final DBTables.TableHole holeInfo) {
    // Room's check that this blocking call is not made while a suspending transaction is open on
    // this database; it throws before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTableHole.insertAndReturnId(holeInfo);
      // Reached only after the adapter returns; if the adapter throws, this line is skipped and
      // endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so this method never leaves a transaction open.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces a photo; the adapter stores a photo id of 0 as NULL, and the return value
   * is the SQLite row id of the inserted row.
   */
  @Override
  public long addPhoto(final PhotoScore photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPhotoScore.insertAndReturnId(photo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces a player. The delete and update adapters match players on round id and
   * player id together, so a row added here is later found by that pair, not by player id alone.
   */
  @Override
  public long addPlayer(final DBTables.TablePlayer player) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTablePlayer.insertAndReturnId(player);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces a round. With roundIdOnDB 0 the adapter sends NULL for round_id, and the
   * return value is the SQLite row id of the inserted row.
   */
  @Override
  public long addRoundToTable(final BasicGolfRound round) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBasicGolfRound.insertAndReturnId(round);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one score through the same adapter that updateScore uses, so the two
   * methods write in the same way.
   */
  @Override
  public long addScore(final DBTables.TableScore score) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTableScore.insertAndReturnId(score);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one shot; the adapter stores a shotIdOnDB of 0 as NULL.
   */
  @Override
  public long addShot(final DBTables.TableShot shot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTableShot.insertAndReturnId(shot);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts the players with this id in this round, so 0 means absent. COUNT always yields exactly
   * one row, so the else branch that returns 0 only guards against a cursor with no rows.
   */
  @Override
  public int checkIfPlayerExists(final String id, final long roundId) {
    final String _sql = "SELECT COUNT(id) FROM players WHERE id = ? AND round_id = ?";
    // Takes a query object from Room's pool, sized for two arguments; release in finally hands it
    // back, so it must not be kept after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL never matches, so the count is 0 for a null id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, roundId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both run even if reading the
      // count throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rounds carry this id, read from the single row that COUNT produces; 0 means
   * no such round.
   */
  @Override
  public int checkIfRoundExist(final long roundId) {
    final String _sql = "SELECT COUNT(round_id) FROM round WHERE round_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the score rows for one user on one hole of one round. COUNT(hole) skips rows whose hole
   * is NULL, which rows written by ScoreInsertAdapter never have, since it binds the hole as a
   * primitive.
   */
  @Override
  public int checkIfScoreExistsInHole(final int hole, final long roundid, final String userId) {
    final String _sql = "SELECT COUNT(hole) FROM scores WHERE round_id = ? AND user_id = ? AND hole = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound in the placeholder order of the SQL (round id, user id, hole), which
    // differs from the parameter order (hole, roundid, userId); a change to either side must keep
    // the two in step.
    _statement.bindLong(_argIndex, roundid);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, hole);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects the stored shot_id_on_db itself, not a count. With shotID 42 present the result is 42,
   * and with it absent the result is 0, so any nonzero result means a match.
   */
  @Override
  public int checkIfShotExistsInRound(final long shotID) {
    final String _sql = "SELECT shot_id_on_db FROM shots WHERE shot_id_on_db = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shotID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every listed shot by shot_id_on_db in one transaction and returns the total number of
   * rows removed. If any delete throws, none of them commit. For example, shots with ids 4, 5 and
   * 9, where 9 is already gone, return 2; an empty list returns 0.
   */
  @Override
  public int deleteAllShots(final List<DBTables.TableShot> shot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once for each element and adds up the
      // changed-row counts.
      final int _total = __deletionAdapterOfTableShot.handleMultiple(shot);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the hole with the entity's round id and hole number and returns the number of rows
   * removed, 0 when none matched.
   */
  @Override
  public int deleteHoleInfo(final DBTables.TableHole holeInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfTableHole.handle(holeInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by photo id only and returns the number of rows removed.
   */
  @Override
  public int deletePhoto(final PhotoScore photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfPhotoScore.handle(photo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by round id and player id together. The count from handle is dropped, so the caller
   * cannot tell from this method whether a row existed.
   */
  @Override
  public void deletePlayer(final DBTables.TablePlayer player) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTablePlayer.handle(player);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the round row by roundIdOnDB and returns the number of rows removed, so 0 means no
   * round had that id.
   */
  @Override
  public int deleteRound(final BasicGolfRound round) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfBasicGolfRound.handle(round);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the score for one user on one hole of one round and returns the number of rows
   * removed; a null user id matches nothing.
   */
  @Override
  public int deleteScore(final DBTables.TableScore score) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfTableScore.handle(score);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every hole row of the round, in whatever order SQLite yields them, since the query has
   * no ORDER BY. An unknown round gives an empty list, never null. The read runs inside a
   * transaction that this method begins and ends.
   */
  @Override
  public List<HoleInfo> getHolesFromRoundID(final long roundId) {
    final String _sql = "SELECT * FROM holes WHERE round_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundId);
    __db.assertNotSuspendingTransaction();
    // The cursor's finally is nested inside the transaction's finally, so the cursor closes before
    // the transaction ends. The commit is reached only after every row is mapped; if a converter
    // throws partway through, endTransaction runs without success.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is looked up once per query, not per row. A missing column throws
        // here, before any row is read.
        final int _cursorIndexOfRoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "round_id");
        final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hole_number");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfMultipleGreens = CursorUtil.getColumnIndexOrThrow(_cursor, "two_greens");
        final int _cursorIndexOfPar = CursorUtil.getColumnIndexOrThrow(_cursor, "par");
        final int _cursorIndexOfHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "handicap");
        final int _cursorIndexOfModHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_handicap");
        final int _cursorIndexOfHoleLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
        // The list is pre-sized to the row count, and an empty cursor gives an empty list.
        final List<HoleInfo> _result = new ArrayList<HoleInfo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final HoleInfo _item;
          _item = new HoleInfo();
          final long _tmpRoundId;
          // round_id and hole_number are copied back into the HoleInfo, so each item carries the
          // pair that HoleDeleteAdapter matches on.
          _tmpRoundId = _cursor.getLong(_cursorIndexOfRoundId);
          _item.setRoundId(_tmpRoundId);
          final int _tmpHoleNumber;
          _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
          _item.setHoleNumber(_tmpHoleNumber);
          final double _tmpDistance;
          // distance is read as a double, matching the bindDouble in HoleInsertAdapter.
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
          _item.setDistance(_tmpDistance);
          final boolean _tmpMultipleGreens;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfMultipleGreens);
          // two_greens is stored as 1 or 0 by HoleInsertAdapter; any nonzero value reads as true.
          _tmpMultipleGreens = _tmp != 0;
          _item.setMultipleGreens(_tmpMultipleGreens);
          final boolean _tmpPar;
          // Each nullable text column is checked with isNull first, so SQL NULL reaches the
          // converter as Java null rather than as a string.
          _tmpPar = _cursor.isNull(_cursorIndexOfPar);
          final String _tmpPar_1;
          if (_tmpPar) {
            _tmpPar_1 = null;
          } else {
            _tmpPar_1 = _cursor.getString(_cursorIndexOfPar);
          }
          // par and handicap go back through stringToGenderValue, the reverse of the
          // genderValueToString call made when the hole was written.
          _item.setPar(PojoTypeConverter.stringToGenderValue(_tmpPar_1));
          final boolean _tmpHandicap;
          _tmpHandicap = _cursor.isNull(_cursorIndexOfHandicap);
          final String _tmpHandicap_1;
          if (_tmpHandicap) {
            _tmpHandicap_1 = null;
          } else {
            _tmpHandicap_1 = _cursor.getString(_cursorIndexOfHandicap);
          }
          _item.setHandicap(PojoTypeConverter.stringToGenderValue(_tmpHandicap_1));
          final boolean _tmpModHandicap;
          _tmpModHandicap = _cursor.isNull(_cursorIndexOfModHandicap);
          final String _tmpModHandicap_1;
          if (_tmpModHandicap) {
            _tmpModHandicap_1 = null;
          } else {
            _tmpModHandicap_1 = _cursor.getString(_cursorIndexOfModHandicap);
          }
          // modified_handicap is plain text and is set without conversion.
          _item.setModifiedHandicap(_tmpModHandicap_1);
          final boolean _tmpLocations;
          _tmpLocations = _cursor.isNull(_cursorIndexOfHoleLocations);
          final String _tmpLocations_1;
          if (_tmpLocations) {
            _tmpLocations_1 = null;
          } else {
            _tmpLocations_1 = _cursor.getString(_cursorIndexOfHoleLocations);
          }
          // locations is rebuilt from its stored text by stringToHoleLandMarkList, which pairs
          // with holeLandMarkListToString in HoleInsertAdapter.
          _item.setLocations(ListTypeConverters.stringToHoleLandMarkList(_tmpLocations_1));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the highest round id this user created whose round_is_uploaded is 0. MAX over no rows
   * still yields one row holding NULL, so moveToFirst succeeds and the no-match result is whatever
   * getLong returns for NULL, not the else branch.
   */
  @Override
  public long getLastIncompleteRoundId(final String userId) {
    // RoundInsertAdapter stores a false uploaded flag as 0, so round_is_uploaded = 0 selects
    // exactly the rounds written with that flag false.
    final String _sql = "SELECT MAX(round_id) FROM round WHERE create_id = ? AND round_is_uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user's round with the highest round id, or null when the user has none. ORDER BY
   * round_id DESC LIMIT 1 picks it, so for ids 3, 8 and 5 this returns round 8, whatever order
   * they were inserted in.
   */
  @Override
  public GolfRound getLastRound(final String id) {
    final String _sql = "SELECT * FROM round WHERE create_id = ? ORDER BY round_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name. event_round, which the round adapters write, is not among
        // them, so GolfRound objects built here do not get it.
        final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
        final int _cursorIndexOfLeaderboard = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboard");
        final int _cursorIndexOfRoundIdOnDB = CursorUtil.getColumnIndexOrThrow(_cursor, "round_id");
        final int _cursorIndexOfCreaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_id");
        final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
        final int _cursorIndexOfIsRoundUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "round_is_uploaded");
        final int _cursorIndexOfGolfRoundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "golf_round_mode");
        final int _cursorIndexOfShowMissingTeeAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tee_alert");
        final GolfRound _result;
        if (_cursor.moveToFirst()) {
          _result = new GolfRound();
          final boolean _tmpIsNull;
          _tmpIsNull = _cursor.isNull(_cursorIndexOfRound);
          final String _tmp;
          if (_tmpIsNull) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfRound);
          }
          // round, leaderboard and golf_round_mode come back through PojoTypeConverter, the
          // reverse of the conversions in RoundInsertAdapter.
          _result.setRound(PojoTypeConverter.stringToRound(_tmp));
          final boolean _tmpIsNull_1;
          _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfLeaderboard);
          final String _tmp_1;
          if (_tmpIsNull_1) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLeaderboard);
          }
          _result.setLeaderboardInfo(PojoTypeConverter.stringToLeaderboard(_tmp_1));
          final long _tmpRoundIdOnDB;
          _tmpRoundIdOnDB = _cursor.getLong(_cursorIndexOfRoundIdOnDB);
          // round_id becomes roundIdOnDB, the value the round update and delete adapters later
          // bind to find this row.
          _result.setRoundIdOnDB(_tmpRoundIdOnDB);
          final String _tmpCreaterId;
          if (_cursor.isNull(_cursorIndexOfCreaterId)) {
            _tmpCreaterId = null;
          } else {
            _tmpCreaterId = _cursor.getString(_cursorIndexOfCreaterId);
          }
          _result.setCreaterId(_tmpCreaterId);
          final boolean _tmpSubmitted;
          final int _tmp_2;
          // submitted, round_is_uploaded and show_tee_alert are stored as 1 or 0 and read back
          // with a != 0 test.
          _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
          _tmpSubmitted = _tmp_2 != 0;
          _result.setSubmitted(_tmpSubmitted);
          final boolean _tmpIsRoundUploaded;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRoundUploaded);
          _tmpIsRoundUploaded = _tmp_3 != 0;
          _result.setRoundUploaded(_tmpIsRoundUploaded);
          final boolean _tmpIsNull_2;
          _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfGolfRoundMode);
          final String _tmp_4;
          if (_tmpIsNull_2) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfGolfRoundMode);
          }
          _result.setGolfRoundMode(PojoTypeConverter.stringToGolfRoundModeValue(_tmp_4));
          final boolean _tmpShowMissingTeeAlert;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfShowMissingTeeAlert);
          _tmpShowMissingTeeAlert = _tmp_5 != 0;
          _result.setShowMissingTeeAlert(_tmpShowMissingTeeAlert);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData list of the user's photos. No query runs at this point: the Callable runs
   * when the LiveData becomes active and again after each change to the photos table, rebuilding
   * the whole list each time.
   */
  @Override
  public LiveData<List<PhotoScore>> getPhotosHistory(final String userId) {
    // ORDER BY photo_id DESC puts the highest id first, so ids 3, 10 and 7 come back as 10, 7, 3.
    final String _sql = "SELECT * from photos WHERE user_id=? ORDER BY photo_id DESC";
    // This query object is bound once here and reused by every rerun of the Callable, so it is
    // released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The false argument means the Callable is not run in a transaction. Only the photos table is
    // watched, so changes to other tables do not trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"photos"}, false, new Callable<List<PhotoScore>>() {
      @Override
      public List<PhotoScore> call() throws Exception {
        // Each rerun executes the same bound statement, so the userId captured when this method
        // was called applies to every refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
          final List<PhotoScore> _result = new ArrayList<PhotoScore>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhotoScore _item;
            _item = new PhotoScore();
            final int _tmpPhotoId;
            _tmpPhotoId = _cursor.getInt(_cursorIndexOfPhotoId);
            _item.setPhotoId(_tmpPhotoId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            _item.setCourseName(_tmpCourseName);
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            _item.setEventName(_tmpEventName);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _item.setPhotoPath(_tmpPhotoPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage collected, returning the shared query object to Room's
      // pool once nothing holds the LiveData any longer.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a player by id alone, without a round, so if the id appears in several rounds, the
   * row taken is whichever SQLite returns first, since the query has no ORDER BY. Returns null
   * when no row matches, including for a null id.
   */
  @Override
  public Player getPlayer(final String playerId) {
    final String _sql = "SELECT * FROM players WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (playerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, playerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The id and round_id columns are not mapped, so the returned Player does not carry its key.
      // Every other column is converted back as PlayerInsertAdapter wrote it.
      final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_info");
      final int _cursorIndexOfPlayerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "player_number");
      final int _cursorIndexOfCourseHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "course_handicap");
      final int _cursorIndexOfModifiedHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_handicap");
      final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "score_id");
      final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
      final int _cursorIndexOfParticipantID = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_id");
      final int _cursorIndexOfParticipantName = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_name");
      final int _cursorIndexOfHoleStats = CursorUtil.getColumnIndexOrThrow(_cursor, "hole_stats");
      final int _cursorIndexOfTeebox = CursorUtil.getColumnIndexOrThrow(_cursor, "teebox");
      final int _cursorIndexOfPlayerStats = CursorUtil.getColumnIndexOrThrow(_cursor, "player_stats");
      final Player _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Player();
        final boolean _tmpIsNull;
        _tmpIsNull = _cursor.isNull(_cursorIndexOfBasicInfo);
        final String _tmp;
        if (_tmpIsNull) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBasicInfo);
        }
        // basic_info, hole_stats, teebox and player_stats are text turned back into objects by the
        // converters; a NULL column gives the converter a null argument.
        _result.setBasicInfo(PojoTypeConverter.stringToRakUserInfo(_tmp));
        final int _tmpPlayerNumber;
        _tmpPlayerNumber = _cursor.getInt(_cursorIndexOfPlayerNumber);
        _result.setPlayerNumber(_tmpPlayerNumber);
        final String _tmpCourseHandicap;
        if (_cursor.isNull(_cursorIndexOfCourseHandicap)) {
          _tmpCourseHandicap = null;
        } else {
          _tmpCourseHandicap = _cursor.getString(_cursorIndexOfCourseHandicap);
        }
        _result.setCourseHandicap(_tmpCourseHandicap);
        final String _tmpModifiedHandicap;
        if (_cursor.isNull(_cursorIndexOfModifiedHandicap)) {
          _tmpModifiedHandicap = null;
        } else {
          _tmpModifiedHandicap = _cursor.getString(_cursorIndexOfModifiedHandicap);
        }
        _result.setModifiedHandicap(_tmpModifiedHandicap);
        final String _tmpScoreID;
        if (_cursor.isNull(_cursorIndexOfScoreID)) {
          _tmpScoreID = null;
        } else {
          _tmpScoreID = _cursor.getString(_cursorIndexOfScoreID);
        }
        _result.setScoreID(_tmpScoreID);
        final String _tmpTeamID;
        if (_cursor.isNull(_cursorIndexOfTeamID)) {
          _tmpTeamID = null;
        } else {
          _tmpTeamID = _cursor.getString(_cursorIndexOfTeamID);
        }
        _result.setTeamID(_tmpTeamID);
        final String _tmpParticipantID;
        if (_cursor.isNull(_cursorIndexOfParticipantID)) {
          _tmpParticipantID = null;
        } else {
          _tmpParticipantID = _cursor.getString(_cursorIndexOfParticipantID);
        }
        _result.setParticipantID(_tmpParticipantID);
        final String _tmpParticipantName;
        if (_cursor.isNull(_cursorIndexOfParticipantName)) {
          _tmpParticipantName = null;
        } else {
          _tmpParticipantName = _cursor.getString(_cursorIndexOfParticipantName);
        }
        _result.setParticipantName(_tmpParticipantName);
        final boolean _tmpIsNull_1;
        _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfHoleStats);
        final String _tmp_1;
        if (_tmpIsNull_1) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHoleStats);
        }
        // hole_stats goes through ListTypeConverters.stringToHolePerformance, the reverse of
        // holePerformanceListToString in the player adapters.
        _result.setHoleStats(ListTypeConverters.stringToHolePerformance(_tmp_1));
        final boolean _tmpIsNull_2;
        _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfTeebox);
        final String _tmp_2;
        if (_tmpIsNull_2) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTeebox);
        }
        _result.setTeebox(PojoTypeConverter.stringToTeebox(_tmp_2));
        final boolean _tmpIsNull_3;
        _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfPlayerStats);
        final String _tmp_3;
        if (_tmpIsNull_3) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPlayerStats);
        }
        _result.setPlayerStats(PojoTypeConverter.stringToScorePlayerSummary(_tmp_3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all players of a round, built the same way as in getPlayer; an unknown round gives an
   * empty list, never null.
   */
  @Override
  public List<Player> getPlayers(final long roundId) {
    // ORDER BY player_number returns player numbers 2, 1, 3 as 1, 2, 3; rows with equal numbers
    // come in no fixed order.
    final String _sql = "SELECT * FROM players WHERE round_id = ? ORDER BY player_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_info");
      final int _cursorIndexOfPlayerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "player_number");
      final int _cursorIndexOfCourseHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "course_handicap");
      final int _cursorIndexOfModifiedHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_handicap");
      final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "score_id");
      final int _cursorIndexOfTeamID = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
      final int _cursorIndexOfParticipantID = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_id");
      final int _cursorIndexOfParticipantName = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_name");
      final int _cursorIndexOfHoleStats = CursorUtil.getColumnIndexOrThrow(_cursor, "hole_stats");
      final int _cursorIndexOfTeebox = CursorUtil.getColumnIndexOrThrow(_cursor, "teebox");
      final int _cursorIndexOfPlayerStats = CursorUtil.getColumnIndexOrThrow(_cursor, "player_stats");
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Player _item;
        _item = new Player();
        final boolean _tmpIsNull;
        _tmpIsNull = _cursor.isNull(_cursorIndexOfBasicInfo);
        final String _tmp;
        if (_tmpIsNull) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBasicInfo);
        }
        _item.setBasicInfo(PojoTypeConverter.stringToRakUserInfo(_tmp));
        final int _tmpPlayerNumber;
        _tmpPlayerNumber = _cursor.getInt(_cursorIndexOfPlayerNumber);
        _item.setPlayerNumber(_tmpPlayerNumber);
        final String _tmpCourseHandicap;
        if (_cursor.isNull(_cursorIndexOfCourseHandicap)) {
          _tmpCourseHandicap = null;
        } else {
          _tmpCourseHandicap = _cursor.getString(_cursorIndexOfCourseHandicap);
        }
        _item.setCourseHandicap(_tmpCourseHandicap);
        final String _tmpModifiedHandicap;
        if (_cursor.isNull(_cursorIndexOfModifiedHandicap)) {
          _tmpModifiedHandicap = null;
        } else {
          _tmpModifiedHandicap = _cursor.getString(_cursorIndexOfModifiedHandicap);
        }
        _item.setModifiedHandicap(_tmpModifiedHandicap);
        final String _tmpScoreID;
        if (_cursor.isNull(_cursorIndexOfScoreID)) {
          _tmpScoreID = null;
        } else {
          _tmpScoreID = _cursor.getString(_cursorIndexOfScoreID);
        }
        _item.setScoreID(_tmpScoreID);
        final String _tmpTeamID;
        if (_cursor.isNull(_cursorIndexOfTeamID)) {
          _tmpTeamID = null;
        } else {
          _tmpTeamID = _cursor.getString(_cursorIndexOfTeamID);
        }
        _item.setTeamID(_tmpTeamID);
        final String _tmpParticipantID;
        if (_cursor.isNull(_cursorIndexOfParticipantID)) {
          _tmpParticipantID = null;
        } else {
          _tmpParticipantID = _cursor.getString(_cursorIndexOfParticipantID);
        }
        _item.setParticipantID(_tmpParticipantID);
        final String _tmpParticipantName;
        if (_cursor.isNull(_cursorIndexOfParticipantName)) {
          _tmpParticipantName = null;
        } else {
          _tmpParticipantName = _cursor.getString(_cursorIndexOfParticipantName);
        }
        _item.setParticipantName(_tmpParticipantName);
        final boolean _tmpIsNull_1;
        _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfHoleStats);
        final String _tmp_1;
        if (_tmpIsNull_1) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHoleStats);
        }
        _item.setHoleStats(ListTypeConverters.stringToHolePerformance(_tmp_1));
        final boolean _tmpIsNull_2;
        _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfTeebox);
        final String _tmp_2;
        if (_tmpIsNull_2) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTeebox);
        }
        _item.setTeebox(PojoTypeConverter.stringToTeebox(_tmp_2));
        final boolean _tmpIsNull_3;
        _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfPlayerStats);
        final String _tmp_3;
        if (_tmpIsNull_3) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPlayerStats);
        }
        _item.setPlayerStats(PojoTypeConverter.stringToScorePlayerSummary(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the round only when both the creator id and the round id match, so a round created by
   * another user gives null, as does a null userId. The mapping is the same as in getLastRound.
   */
  @Override
  public GolfRound getRound(final String userId, final long roundId) {
    final String _sql = "SELECT * FROM round WHERE create_id = ? and round_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, roundId);
    __db.assertNotSuspendingTransaction();
    // The transaction is begun after the arguments are bound and the suspending-transaction check
    // has passed, and it ends in the outer finally, so it closes even if a column lookup throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
        final int _cursorIndexOfLeaderboard = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboard");
        final int _cursorIndexOfRoundIdOnDB = CursorUtil.getColumnIndexOrThrow(_cursor, "round_id");
        final int _cursorIndexOfCreaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_id");
        final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
        final int _cursorIndexOfIsRoundUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "round_is_uploaded");
        final int _cursorIndexOfGolfRoundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "golf_round_mode");
        final int _cursorIndexOfShowMissingTeeAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tee_alert");
        final GolfRound _result;
        if (_cursor.moveToFirst()) {
          _result = new GolfRound();
          final boolean _tmpIsNull;
          _tmpIsNull = _cursor.isNull(_cursorIndexOfRound);
          final String _tmp;
          if (_tmpIsNull) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfRound);
          }
          _result.setRound(PojoTypeConverter.stringToRound(_tmp));
          final boolean _tmpIsNull_1;
          _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfLeaderboard);
          final String _tmp_1;
          if (_tmpIsNull_1) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLeaderboard);
          }
          _result.setLeaderboardInfo(PojoTypeConverter.stringToLeaderboard(_tmp_1));
          final long _tmpRoundIdOnDB;
          _tmpRoundIdOnDB = _cursor.getLong(_cursorIndexOfRoundIdOnDB);
          _result.setRoundIdOnDB(_tmpRoundIdOnDB);
          final String _tmpCreaterId;
          if (_cursor.isNull(_cursorIndexOfCreaterId)) {
            _tmpCreaterId = null;
          } else {
            _tmpCreaterId = _cursor.getString(_cursorIndexOfCreaterId);
          }
          _result.setCreaterId(_tmpCreaterId);
          final boolean _tmpSubmitted;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
          _tmpSubmitted = _tmp_2 != 0;
          _result.setSubmitted(_tmpSubmitted);
          final boolean _tmpIsRoundUploaded;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRoundUploaded);
          _tmpIsRoundUploaded = _tmp_3 != 0;
          _result.setRoundUploaded(_tmpIsRoundUploaded);
          final boolean _tmpIsNull_2;
          _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfGolfRoundMode);
          final String _tmp_4;
          if (_tmpIsNull_2) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfGolfRoundMode);
          }
          _result.setGolfRoundMode(PojoTypeConverter.stringToGolfRoundModeValue(_tmp_4));
          final boolean _tmpShowMissingTeeAlert;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfShowMissingTeeAlert);
          _tmpShowMissingTeeAlert = _tmp_5 != 0;
          _result.setShowMissingTeeAlert(_tmpShowMissingTeeAlert);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData of all rounds the user created, highest round id first, rebuilt whenever
   * the round table changes. Each rerun maps every row as getLastRound does and returns a new
   * list.
   */
  @Override
  public LiveData<List<GolfRound>> getRoundList(final String userId) {
    final String _sql = "SELECT * FROM round WHERE create_id = ? ORDER BY round_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Only the round table is watched, so changes to players, scores or shots do not refresh this
    // list. The true flag tells the tracker that the computation uses a transaction, matching the
    // one the Callable opens around its read.
    return __db.getInvalidationTracker().createLiveData(new String[] {"round"}, true, new Callable<List<GolfRound>>() {
      @Override
      public List<GolfRound> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
            final int _cursorIndexOfLeaderboard = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboard");
            final int _cursorIndexOfRoundIdOnDB = CursorUtil.getColumnIndexOrThrow(_cursor, "round_id");
            final int _cursorIndexOfCreaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_id");
            final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
            final int _cursorIndexOfIsRoundUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "round_is_uploaded");
            final int _cursorIndexOfGolfRoundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "golf_round_mode");
            final int _cursorIndexOfShowMissingTeeAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tee_alert");
            final List<GolfRound> _result = new ArrayList<GolfRound>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GolfRound _item;
              _item = new GolfRound();
              final boolean _tmpIsNull;
              _tmpIsNull = _cursor.isNull(_cursorIndexOfRound);
              final String _tmp;
              if (_tmpIsNull) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfRound);
              }
              _item.setRound(PojoTypeConverter.stringToRound(_tmp));
              final boolean _tmpIsNull_1;
              _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfLeaderboard);
              final String _tmp_1;
              if (_tmpIsNull_1) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfLeaderboard);
              }
              _item.setLeaderboardInfo(PojoTypeConverter.stringToLeaderboard(_tmp_1));
              final long _tmpRoundIdOnDB;
              _tmpRoundIdOnDB = _cursor.getLong(_cursorIndexOfRoundIdOnDB);
              _item.setRoundIdOnDB(_tmpRoundIdOnDB);
              final String _tmpCreaterId;
              if (_cursor.isNull(_cursorIndexOfCreaterId)) {
                _tmpCreaterId = null;
              } else {
                _tmpCreaterId = _cursor.getString(_cursorIndexOfCreaterId);
              }
              _item.setCreaterId(_tmpCreaterId);
              final boolean _tmpSubmitted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
              _tmpSubmitted = _tmp_2 != 0;
              _item.setSubmitted(_tmpSubmitted);
              final boolean _tmpIsRoundUploaded;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRoundUploaded);
              _tmpIsRoundUploaded = _tmp_3 != 0;
              _item.setRoundUploaded(_tmpIsRoundUploaded);
              final boolean _tmpIsNull_2;
              _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfGolfRoundMode);
              final String _tmp_4;
              if (_tmpIsNull_2) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfGolfRoundMode);
              }
              _item.setGolfRoundMode(PojoTypeConverter.stringToGolfRoundModeValue(_tmp_4));
              final boolean _tmpShowMissingTeeAlert;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfShowMissingTeeAlert);
              _tmpShowMissingTeeAlert = _tmp_5 != 0;
              _item.setShowMissingTeeAlert(_tmpShowMissingTeeAlert);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the query object once the Callable is collected; until then, every rerun reuses
      // the same bound userId.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of the scores on one hole of a round, rerun on each change to the scores
   * table. The round id and hole act only as filters and are not copied into the ScoreInfo
   * objects; user id, counts, flags, club and last update time are.
   */
  @Override
  public LiveData<List<ScoreInfo>> getScoresFromRoundID(final long roundId, final int hole) {
    final String _sql = "SELECT * FROM scores WHERE round_id = ? AND hole = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, hole);
    // Because the whole scores table is watched, a score written for any round or hole reruns this
    // query, though the result changes only for the bound round and hole.
    return __db.getInvalidationTracker().createLiveData(new String[] {"scores"}, false, new Callable<List<ScoreInfo>>() {
      @Override
      public List<ScoreInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPutts = CursorUtil.getColumnIndexOrThrow(_cursor, "putts");
          final int _cursorIndexOfPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "penalties");
          final int _cursorIndexOfGir = CursorUtil.getColumnIndexOrThrow(_cursor, "gir");
          final int _cursorIndexOfStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke");
          final int _cursorIndexOfTeeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_accuracy");
          final int _cursorIndexOfIsScoreUploadedToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_to_server");
          final int _cursorIndexOfClub = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
          final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_time");
          final List<ScoreInfo> _result = new ArrayList<ScoreInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScoreInfo _item;
            _item = new ScoreInfo();
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _item.setUserID(_tmpUserID);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpPutts;
            _tmpPutts = _cursor.getInt(_cursorIndexOfPutts);
            _item.setPutts(_tmpPutts);
            final String _tmpPenalties;
            if (_cursor.isNull(_cursorIndexOfPenalties)) {
              _tmpPenalties = null;
            } else {
              _tmpPenalties = _cursor.getString(_cursorIndexOfPenalties);
            }
            _item.setPenalties(_tmpPenalties);
            final boolean _tmpGir;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGir);
            // gir and uploaded_to_server are written as 1 or 0 by ScoreInsertAdapter, and any
            // nonzero value reads as true.
            _tmpGir = _tmp != 0;
            _item.setGir(_tmpGir);
            final int _tmpStroke;
            _tmpStroke = _cursor.getInt(_cursorIndexOfStroke);
            _item.setStroke(_tmpStroke);
            final int _tmpTeeAccuracy;
            _tmpTeeAccuracy = _cursor.getInt(_cursorIndexOfTeeAccuracy);
            _item.setTeeAccuracy(_tmpTeeAccuracy);
            final boolean _tmpIsScoreUploadedToServer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsScoreUploadedToServer);
            _tmpIsScoreUploadedToServer = _tmp_1 != 0;
            _item.setScoreUploadedToServer(_tmpIsScoreUploadedToServer);
            final String _tmpClub;
            if (_cursor.isNull(_cursorIndexOfClub)) {
              _tmpClub = null;
            } else {
              _tmpClub = _cursor.getString(_cursorIndexOfClub);
            }
            _item.setClub(_tmpClub);
            final long _tmpLastUpdatedTime;
            _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            _item.setLastUpdatedTime(_tmpLastUpdatedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to Room's pool once this Callable is collected.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every shot of a round, in no fixed order, as TableShot entities, the same type the
   * shot adapters bind. An unknown round gives an empty list.
   */
  @Override
  public List<DBTables.TableShot> getShotsFromRoundID(final long roundId) {
    final String _sql = "SELECT * FROM shots WHERE round_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoundID = CursorUtil.getColumnIndexOrThrow(_cursor, "round_id");
      final int _cursorIndexOfShotID = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_id");
      // shot_id_on_db is read back into the entity, so passing these shots to deleteAllShots or
      // updateShot targets the same rows.
      final int _cursorIndexOfShotIdOnDB = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_id_on_db");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfShotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_date");
      // Several column names differ from the entity's names: shotType is camel case, hole feeds
      // holeNumber, name feeds courseName and shot_yardage feeds shotDistance. These strings must
      // match the shots table's column names exactly.
      final int _cursorIndexOfShotType = CursorUtil.getColumnIndexOrThrow(_cursor, "shotType");
      final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hole");
      final int _cursorIndexOfIntendedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "intended_distance");
      final int _cursorIndexOfLongStartLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_start_location");
      final int _cursorIndexOfLatStartLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_start_location");
      final int _cursorIndexOfLongStopLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_stop_location");
      final int _cursorIndexOfLatStopLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_stop_location");
      final int _cursorIndexOfRealDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "real_distance");
      final int _cursorIndexOfProximity = CursorUtil.getColumnIndexOrThrow(_cursor, "proximity");
      final int _cursorIndexOfEquipmentClubID = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_club_id");
      final int _cursorIndexOfLieFromID = CursorUtil.getColumnIndexOrThrow(_cursor, "lie_from_id");
      final int _cursorIndexOfLieEndID = CursorUtil.getColumnIndexOrThrow(_cursor, "lie_end_id");
      final int _cursorIndexOfPar = CursorUtil.getColumnIndexOrThrow(_cursor, "par");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIntendedTargetLieID = CursorUtil.getColumnIndexOrThrow(_cursor, "intended_target_lie_id");
      final int _cursorIndexOfTeeAccuracyID = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_accuracy_id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfClub = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
      final int _cursorIndexOfShotDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_yardage");
      final List<DBTables.TableShot> _result = new ArrayList<DBTables.TableShot>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBTables.TableShot _item;
        _item = new DBTables.TableShot();
        final long _tmpRoundID;
        _tmpRoundID = _cursor.getLong(_cursorIndexOfRoundID);
        _item.setRoundId(_tmpRoundID);
        final String _tmpShotID;
        if (_cursor.isNull(_cursorIndexOfShotID)) {
          _tmpShotID = null;
        } else {
          _tmpShotID = _cursor.getString(_cursorIndexOfShotID);
        }
        _item.setShotID(_tmpShotID);
        final long _tmpShotIdOnDB;
        _tmpShotIdOnDB = _cursor.getLong(_cursorIndexOfShotIdOnDB);
        _item.setShotIdOnDB(_tmpShotIdOnDB);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmpShotDate;
        if (_cursor.isNull(_cursorIndexOfShotDate)) {
          _tmpShotDate = null;
        } else {
          _tmpShotDate = _cursor.getString(_cursorIndexOfShotDate);
        }
        _item.setShotDate(_tmpShotDate);
        final String _tmpShotType;
        if (_cursor.isNull(_cursorIndexOfShotType)) {
          _tmpShotType = null;
        } else {
          _tmpShotType = _cursor.getString(_cursorIndexOfShotType);
        }
        _item.setShotType(_tmpShotType);
        final int _tmpHoleNumber;
        _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
        _item.setHoleNumber(_tmpHoleNumber);
        final String _tmpIntendedDistance;
        if (_cursor.isNull(_cursorIndexOfIntendedDistance)) {
          _tmpIntendedDistance = null;
        } else {
          _tmpIntendedDistance = _cursor.getString(_cursorIndexOfIntendedDistance);
        }
        _item.setIntendedDistance(_tmpIntendedDistance);
        final double _tmpLongStartLocation;
        // The four coordinates are doubles that the shot adapters bind without NULL, and they are
        // read in the same longitude-then-latitude order.
        _tmpLongStartLocation = _cursor.getDouble(_cursorIndexOfLongStartLocation);
        _item.setLongStartLocation(_tmpLongStartLocation);
        final double _tmpLatStartLocation;
        _tmpLatStartLocation = _cursor.getDouble(_cursorIndexOfLatStartLocation);
        _item.setLatStartLocation(_tmpLatStartLocation);
        final double _tmpLongStopLocation;
        _tmpLongStopLocation = _cursor.getDouble(_cursorIndexOfLongStopLocation);
        _item.setLongStopLocation(_tmpLongStopLocation);
        final double _tmpLatStopLocation;
        _tmpLatStopLocation = _cursor.getDouble(_cursorIndexOfLatStopLocation);
        _item.setLatStopLocation(_tmpLatStopLocation);
        final String _tmpRealDistance;
        if (_cursor.isNull(_cursorIndexOfRealDistance)) {
          _tmpRealDistance = null;
        } else {
          _tmpRealDistance = _cursor.getString(_cursorIndexOfRealDistance);
        }
        _item.setRealDistance(_tmpRealDistance);
        final String _tmpProximity;
        if (_cursor.isNull(_cursorIndexOfProximity)) {
          _tmpProximity = null;
        } else {
          _tmpProximity = _cursor.getString(_cursorIndexOfProximity);
        }
        _item.setProximity(_tmpProximity);
        final String _tmpEquipmentClubID;
        if (_cursor.isNull(_cursorIndexOfEquipmentClubID)) {
          _tmpEquipmentClubID = null;
        } else {
          _tmpEquipmentClubID = _cursor.getString(_cursorIndexOfEquipmentClubID);
        }
        _item.setEquipmentClubID(_tmpEquipmentClubID);
        final String _tmpLieFromID;
        if (_cursor.isNull(_cursorIndexOfLieFromID)) {
          _tmpLieFromID = null;
        } else {
          _tmpLieFromID = _cursor.getString(_cursorIndexOfLieFromID);
        }
        _item.setLieFromID(_tmpLieFromID);
        final String _tmpLieEndID;
        if (_cursor.isNull(_cursorIndexOfLieEndID)) {
          _tmpLieEndID = null;
        } else {
          _tmpLieEndID = _cursor.getString(_cursorIndexOfLieEndID);
        }
        _item.setLieEndID(_tmpLieEndID);
        final String _tmpPar;
        if (_cursor.isNull(_cursorIndexOfPar)) {
          _tmpPar = null;
        } else {
          _tmpPar = _cursor.getString(_cursorIndexOfPar);
        }
        _item.setPar(_tmpPar);
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        _item.setCourseName(_tmpCourseName);
        final String _tmpIntendedTargetLieID;
        if (_cursor.isNull(_cursorIndexOfIntendedTargetLieID)) {
          _tmpIntendedTargetLieID = null;
        } else {
          _tmpIntendedTargetLieID = _cursor.getString(_cursorIndexOfIntendedTargetLieID);
        }
        _item.setIntendedTargetLieID(_tmpIntendedTargetLieID);
        final String _tmpTeeAccuracyID;
        if (_cursor.isNull(_cursorIndexOfTeeAccuracyID)) {
          _tmpTeeAccuracyID = null;
        } else {
          _tmpTeeAccuracyID = _cursor.getString(_cursorIndexOfTeeAccuracyID);
        }
        _item.setTeeAccuracyID(_tmpTeeAccuracyID);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpClub;
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _tmpClub = null;
        } else {
          _tmpClub = _cursor.getString(_cursorIndexOfClub);
        }
        _item.setClub(_tmpClub);
        final int _tmpShotDistance;
        // shot_yardage is read as an int into shotDistance, the value ShotInsertAdapter binds
        // last.
        _tmpShotDistance = _cursor.getInt(_cursorIndexOfShotDistance);
        _item.setShotDistance(_tmpShotDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts this user's rounds whose round_is_uploaded is not NULL. COUNT of a column skips only
   * NULLs, and the WHERE clause filters on create_id alone, so rounds flagged 0 are counted as
   * well as those flagged 1; RoundInsertAdapter writes either 0 or 1 there.
   */
  @Override
  public int getUploadedRounds(final String userId) {
    final String _sql = "SELECT COUNT(round_is_uploaded) FROM round WHERE create_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts this user's rounds whose round_is_uploaded is nonzero, because SQLite treats a bare
   * column in WHERE as true when it is nonzero. With three rounds flagged 1, 0 and 1, the result
   * is 2.
   */
  @Override
  public int guestUserRounds(final String userId) {
    final String _sql = "SELECT COUNT(round_is_uploaded) FROM round WHERE create_id=? AND round_is_uploaded";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites the photo row with the entity's photo id and returns the number of rows changed, 0
   * when no row has that id. A constraint clash throws from the adapter, and the transaction rolls
   * back.
   */
  @Override
  public int updatePhoto(final PhotoScore score) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfPhotoScore.handle(score);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the player found by round id and player id and returns the number of rows changed.
   * Unlike addPlayer, it does not create a player that is not yet stored.
   */
  @Override
  public int updatePlayer(final DBTables.TablePlayer player) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfTablePlayer.handle(player);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the round with the entity's roundIdOnDB and returns the number of rows changed; a
   * round still at id 0 updates nothing.
   */
  @Override
  public int updateRound(final BasicGolfRound round) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfBasicGolfRound.handle(round);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes through the score insertion adapter, so this is an INSERT OR REPLACE that creates the
   * row when it is absent. It returns the SQLite row id of the written row, not a count of changed
   * rows.
   */
  @Override
  public long updateScore(final DBTables.TableScore score) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives a long row id, which is why this method returns long while the
      // other update methods return int.
      long _result = __insertionAdapterOfTableScore.insertAndReturnId(score);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the shot found by shot_id_on_db and returns the number of rows changed. Because the
   * adapter uses OR REPLACE, another row that clashes on a unique column is deleted rather than
   * the update failing.
   */
  @Override
  public int updateShot(final DBTables.TableShot shot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfTableShot.handle(shot);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works like the one-argument getPhotosHistory but also filters course_name with LIKE, so course
   * is a pattern: % and _ in it act as wildcards, and ASCII letters match without regard to case
   * by SQLite's default. For example, Lake% matches Lake Course and lake side, while a course
   * string with no wildcard must match the whole name.
   */
  @Override
  public LiveData<List<PhotoScore>> getPhotosHistory(final String userId, final String course) {
    final String _sql = "SELECT * from photos WHERE user_id=? AND course_name LIKE ? ORDER BY photo_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null course binds NULL, and LIKE NULL is never true, so the list is empty.
    if (course == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course);
    }
    // As in the one-argument version, only photos is watched and the Callable is not run in a
    // transaction; both arguments stay bound for every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"photos"}, false, new Callable<List<PhotoScore>>() {
      @Override
      public List<PhotoScore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
          final List<PhotoScore> _result = new ArrayList<PhotoScore>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhotoScore _item;
            _item = new PhotoScore();
            final int _tmpPhotoId;
            _tmpPhotoId = _cursor.getInt(_cursorIndexOfPhotoId);
            _item.setPhotoId(_tmpPhotoId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            _item.setCourseName(_tmpCourseName);
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            _item.setEventName(_tmpEventName);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _item.setPhotoPath(_tmpPhotoPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to Room's pool once this Callable is collected.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every score row of a round directly rather than as LiveData, in no fixed order, and
   * returns TableScore entities. An unknown round gives an empty list.
   */
  @Override
  public List<DBTables.TableScore> getScoresFromRoundID(final long roundId) {
    final String _sql = "SELECT * FROM scores WHERE round_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "round_id");
      final int _cursorIndexOfHole = CursorUtil.getColumnIndexOrThrow(_cursor, "hole");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfPutts = CursorUtil.getColumnIndexOrThrow(_cursor, "putts");
      final int _cursorIndexOfPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "penalties");
      final int _cursorIndexOfGir = CursorUtil.getColumnIndexOrThrow(_cursor, "gir");
      final int _cursorIndexOfStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke");
      final int _cursorIndexOfTeeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_accuracy");
      final int _cursorIndexOfIsScoreUploadedToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded_to_server");
      final int _cursorIndexOfClub = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
      final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_time");
      final List<DBTables.TableScore> _result = new ArrayList<DBTables.TableScore>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBTables.TableScore _item;
        _item = new DBTables.TableScore();
        final long _tmpRoundId;
        _tmpRoundId = _cursor.getLong(_cursorIndexOfRoundId);
        _item.setRoundId(_tmpRoundId);
        final int _tmpHole;
        // round_id and hole are read back here, unlike in the LiveData variant, so each TableScore
        // carries the values that ScoreDeleteAdapter matches on.
        _tmpHole = _cursor.getInt(_cursorIndexOfHole);
        _item.setHole(_tmpHole);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpPutts;
        _tmpPutts = _cursor.getInt(_cursorIndexOfPutts);
        _item.setPutts(_tmpPutts);
        final String _tmpPenalties;
        if (_cursor.isNull(_cursorIndexOfPenalties)) {
          _tmpPenalties = null;
        } else {
          _tmpPenalties = _cursor.getString(_cursorIndexOfPenalties);
        }
        _item.setPenalties(_tmpPenalties);
        final boolean _tmpGir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGir);
        _tmpGir = _tmp != 0;
        _item.setGir(_tmpGir);
        final int _tmpStroke;
        _tmpStroke = _cursor.getInt(_cursorIndexOfStroke);
        _item.setStroke(_tmpStroke);
        final int _tmpTeeAccuracy;
        _tmpTeeAccuracy = _cursor.getInt(_cursorIndexOfTeeAccuracy);
        _item.setTeeAccuracy(_tmpTeeAccuracy);
        final boolean _tmpIsScoreUploadedToServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsScoreUploadedToServer);
        _tmpIsScoreUploadedToServer = _tmp_1 != 0;
        _item.setScoreUploadedToServer(_tmpIsScoreUploadedToServer);
        final String _tmpClub;
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _tmpClub = null;
        } else {
          _tmpClub = _cursor.getString(_cursorIndexOfClub);
        }
        _item.setClub(_tmpClub);
        final long _tmpLastUpdatedTime;
        _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        _item.setLastUpdatedTime(_tmpLastUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
