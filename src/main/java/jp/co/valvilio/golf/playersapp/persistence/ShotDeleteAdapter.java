/*
 * Deletes a shot row matched only by shot_id_on_db, the id that ShotInsertAdapter stores as NULL
 * when it is 0.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShotDeleteAdapter extends EntityDeletionOrUpdateAdapter<DBTables.TableShot> {
  public ShotDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `shots` WHERE `shot_id_on_db` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final DBTables.TableShot entity) {
    // deleteAllShots in RakDao_Impl runs this once for each element of its list, inside one
    // transaction.
    statement.bindLong(1, entity.getShotIdOnDB());
  }
}
