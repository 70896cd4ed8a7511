/*
 * Writes a score entity into the scores table with INSERT OR REPLACE, binding twelve values in
 * column order. Booleans become 1 or 0, null strings become SQL NULL, and the boxed last-updated
 * time is NULL when absent. RakDao_Impl uses this adapter for both addScore and updateScore, so a
 * colliding row is overwritten whole.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScoreInsertAdapter extends EntityInsertionAdapter<DBTables.TableScore> {
  public ScoreInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `scores` (`round_id`,`hole`,`user_id`,`score`,`putts`,`penalties`,`gir`,`stroke`,`tee_accuracy`,`uploaded_to_server`,`club`,`last_updated_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final DBTables.TableScore entity) {
    statement.bindLong(1, entity.getRoundId());
    statement.bindLong(2, entity.getHole());
    if (entity.getUserID() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getUserID());
    }
    statement.bindLong(4, entity.getScore());
    statement.bindLong(5, entity.getPutts());
    if (entity.getPenalties() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getPenalties());
    }
    final int _tmp;
    _tmp = entity.isGir() ? 1 : 0;
    statement.bindLong(7, _tmp);
    statement.bindLong(8, entity.getStroke());
    statement.bindLong(9, entity.getTeeAccuracy());
    final int _tmp_1;
    _tmp_1 = entity.isScoreUploadedToServer() ? 1 : 0;
    statement.bindLong(10, _tmp_1);
    if (entity.getClub() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getClub());
    }
    // getLastUpdatedTime returns an object that may be null; it is checked before bindLong unboxes
    // it, which would otherwise throw.
    if (entity.getLastUpdatedTime() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, entity.getLastUpdatedTime());
    }
  }
}
