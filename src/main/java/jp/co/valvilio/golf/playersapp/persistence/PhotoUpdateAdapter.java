/*
 * Rewrites every column of an existing photo row, finding it by photo id. UPDATE OR ABORT makes a
 * constraint conflict stop the statement rather than replace another row. Room's handle runs this
 * once per entity and reports how many rows changed, 0 when no row has that id.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhotoUpdateAdapter extends EntityDeletionOrUpdateAdapter<PhotoScore> {
  public PhotoUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `photos` SET `photo_id` = ?,`user_id` = ?,`date` = ?,`course_name` = ?,`event_name` = ?,`photo_path` = ? WHERE `photo_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, PhotoScore entity) {
    statement.bindLong(1, entity.getPhotoId());
    if (entity.getUserId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getUserId());
    }
    if (entity.getDate() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDate());
    }
    if (entity.getCourseName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getCourseName());
    }
    if (entity.getEventName() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getEventName());
    }
    if (entity.getPhotoPath() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getPhotoPath());
    }
    // The same id fills both the SET clause and the WHERE clause, so the stored photo id does not
    // change through this adapter; it only selects the row.
    statement.bindLong(7, entity.getPhotoId());
  }
}
