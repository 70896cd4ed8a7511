/*
 * Overwrites all thirteen columns of an existing player row, locating it by round id and player
 * id, with the same conversions as PlayerInsertAdapter. The statement uses UPDATE OR ABORT, so a
 * constraint conflict stops it instead of replacing another row. Room's handle returns the number
 * of rows changed, which is 0 when no row has that round and id.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayerUpdateAdapter extends EntityDeletionOrUpdateAdapter<DBTables.TablePlayer> {
  public PlayerUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // There are fifteen placeholders: thirteen for SET in column order, then two for the WHERE
    // clause, round id first and player id second.
    return "UPDATE OR ABORT `players` SET `id` = ?,`round_id` = ?,`basic_info` = ?,`player_number` = ?,`course_handicap` = ?,`modified_handicap` = ?,`score_id` = ?,`team_id` = ?,`participant_id` = ?,`participant_name` = ?,`hole_stats` = ?,`teebox` = ?,`player_stats` = ? WHERE `round_id` = ? AND `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, DBTables.TablePlayer entity) {
    if (entity.getPlayerId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getPlayerId());
    }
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
    // The WHERE values come from the same getters as the SET values, so the keys are rewritten to
    // themselves; a player cannot be moved to another round or id through this adapter.
    statement.bindLong(14, entity.getRoundId());
    // With a null player id the WHERE clause compares id = NULL, which matches no row, so nothing
    // is updated and 0 is reported.
    if (entity.getPlayerId() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getPlayerId());
    }
  }
}
