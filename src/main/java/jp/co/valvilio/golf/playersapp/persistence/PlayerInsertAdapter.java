/*
 * Stores a player entity in the players table with INSERT OR REPLACE, binding thirteen values in
 * the column order of the statement. Plain strings are bound directly. The basic info, hole stats,
 * teebox and player stats objects are first turned into text through PojoTypeConverter or
 * ListTypeConverters. Any null field or null converter result becomes SQL NULL.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayerInsertAdapter extends EntityInsertionAdapter<DBTables.TablePlayer> {
  public PlayerInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // When the new row clashes with an existing key, SQLite removes the old row and inserts this
    // one, so the whole row is replaced, not merged; a field left null here ends up NULL in the
    // stored row.
    return "INSERT OR REPLACE INTO `players` (`id`,`round_id`,`basic_info`,`player_number`,`course_handicap`,`modified_handicap`,`score_id`,`team_id`,`participant_id`,`participant_name`,`hole_stats`,`teebox`,`player_stats`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final DBTables.TablePlayer entity) {
    if (entity.getPlayerId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getPlayerId());
    }
    // Round id and player number are primitives and are bound as they are, so they are never NULL;
    // a round id of 0 is stored as 0.
    statement.bindLong(2, entity.getRoundId());
    final String _tmp;
    _tmp = PojoTypeConverter.rakUserInfoToString(entity.getBasicInfo());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp);
    }
    statement.bindLong(4, entity.getPlayerNumber());
    if (entity.getCourseHandicap() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getCourseHandicap());
    }
    if (entity.getModifiedHandicap() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getModifiedHandicap());
    }
    if (entity.getScoreID() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getScoreID());
    }
    if (entity.getTeamID() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getTeamID());
    }
    if (entity.getParticipantID() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getParticipantID());
    }
    if (entity.getParticipantName() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getParticipantName());
    }
    final String _tmp_1;
    // The whole hole stats list is stored as one text value, so changing one hole's stats means
    // writing the full list again through this adapter or PlayerUpdateAdapter.
    _tmp_1 = ListTypeConverters.holePerformanceListToString(entity.getHoleStats());
    if (_tmp_1 == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = PojoTypeConverter.teeboxToString(entity.getTeebox());
    if (_tmp_2 == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = PojoTypeConverter.scorePlayerSummaryToString(entity.getPlayerStats());
    if (_tmp_3 == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, _tmp_3);
    }
  }
}
