/*
 * Deletes the score row for one user on one hole of one round, matched by round id, user id and
 * hole number.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScoreDeleteAdapter extends EntityDeletionOrUpdateAdapter<DBTables.TableScore> {
  public ScoreDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `scores` WHERE `round_id` = ? AND `user_id` = ? AND `hole` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final DBTables.TableScore entity) {
    statement.bindLong(1, entity.getRoundId());
    // A null user id binds NULL, and user_id = NULL is never true, so nothing is deleted and
    // handle reports 0.
    if (entity.getUserID() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getUserID());
    }
    statement.bindLong(3, entity.getHole());
  }
}
