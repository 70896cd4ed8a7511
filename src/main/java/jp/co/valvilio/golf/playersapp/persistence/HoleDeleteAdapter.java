/*
 * Deletes one row from the holes table, matching it by the entity's round id and hole number
 * together.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HoleDeleteAdapter extends EntityDeletionOrUpdateAdapter<DBTables.TableHole> {
  public HoleDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `holes` WHERE `round_id` = ? AND `hole_number` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, DBTables.TableHole entity) {
    // Only these two values are bound, so other fields of the entity have no effect on which row
    // is removed; a hole number from another round removes nothing here.
    statement.bindLong(1, entity.getRound_id());
    statement.bindLong(2, entity.getHoleNumber());
  }
}
