/*
 * Deletes a photo row chosen only by its photo id; the other PhotoScore fields play no part.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhotoDeleteAdapter extends EntityDeletionOrUpdateAdapter<PhotoScore> {
  public PhotoDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `photos` WHERE `photo_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, PhotoScore entity) {
    // A photo id of 0 finds no row written through PhotoInsertAdapter with id 0, because that
    // adapter stores a zero id as NULL.
    statement.bindLong(1, entity.getPhotoId());
  }
}
