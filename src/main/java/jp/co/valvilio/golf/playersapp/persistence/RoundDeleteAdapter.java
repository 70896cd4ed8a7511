/*
 * Deletes a round row matched only by its round id, taken from the entity's roundIdOnDB.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicGolfRound;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoundDeleteAdapter extends EntityDeletionOrUpdateAdapter<BasicGolfRound> {
  public RoundDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `round` WHERE `round_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, BasicGolfRound entity) {
    // A round whose roundIdOnDB is still 0 finds no row written through RoundInsertAdapter, which
    // stores a zero id as NULL.
    statement.bindLong(1, entity.getRoundIdOnDB());
  }
}
