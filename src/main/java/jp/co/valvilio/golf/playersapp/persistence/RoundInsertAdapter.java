/*
 * Writes a BasicGolfRound into the round table with INSERT OR REPLACE. The round, event round,
 * leaderboard and mode objects are serialised to text through PojoTypeConverter, and the three
 * flags are stored as 1 or 0. A zero round id is sent as NULL through nullif, while a nonzero one
 * replaces any row that already holds it.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicGolfRound;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoundInsertAdapter extends EntityInsertionAdapter<BasicGolfRound> {
  public RoundInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Column order fixes the placeholder numbers used in bind: round_id is the fourth, so nullif
    // wraps only that placeholder, turning 0 into NULL and leaving 15 as 15.
    return "INSERT OR REPLACE INTO `round` (`round`,`event_round`,`leaderboard`,`round_id`,`create_id`,`submitted`,`round_is_uploaded`,`golf_round_mode`,`show_tee_alert`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final BasicGolfRound entity) {
    final String _tmp;
    _tmp = PojoTypeConverter.roundToString(entity.getRound());
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmp);
    }
    final String _tmp_1;
    // event_round is written here, but the round queries in RakDao_Impl do not read that column
    // back into GolfRound.
    _tmp_1 = PojoTypeConverter.eventRoundToString(entity.getEventRound());
    if (_tmp_1 == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = PojoTypeConverter.leaderboardToString(entity.getLeaderboardInfo());
    if (_tmp_2 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_2);
    }
    statement.bindLong(4, entity.getRoundIdOnDB());
    if (entity.getCreaterId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getCreaterId());
    }
    final int _tmp_3;
    // Booleans are stored as 1 for true and 0 for false; the queries read them back with a != 0
    // test, and getLastIncompleteRoundId matches on the stored 0.
    _tmp_3 = entity.isSubmitted() ? 1 : 0;
    statement.bindLong(6, _tmp_3);
    final int _tmp_4;
    _tmp_4 = entity.isRoundUploaded() ? 1 : 0;
    statement.bindLong(7, _tmp_4);
    final String _tmp_5;
    _tmp_5 = PojoTypeConverter.golfRoundModeValueToString(entity.getGolfRoundMode());
    if (_tmp_5 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_5);
    }
    final int _tmp_6;
    _tmp_6 = entity.isShowMissingTeeAlert() ? 1 : 0;
    statement.bindLong(9, _tmp_6);
  }
}
