/*
 * Deletes a player row matched by round id and player id together, so the same player id in
 * another round is left in place.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayerDeleteAdapter extends EntityDeletionOrUpdateAdapter<DBTables.TablePlayer> {
  public PlayerDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `players` WHERE `round_id` = ? AND `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, DBTables.TablePlayer entity) {
    statement.bindLong(1, entity.getRoundId());
    // A null player id binds NULL, and id = NULL is never true in SQL, so such an entity deletes
    // no row.
    if (entity.getPlayerId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getPlayerId());
    }
  }
}
