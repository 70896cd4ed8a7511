/*
 * Writes a PhotoScore into the photos table with INSERT OR REPLACE, binding its six fields in
 * column order. Each null string becomes SQL NULL. A zero photo id is sent as NULL, while a
 * nonzero id is written as given and replaces any row already holding it.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhotoInsertAdapter extends EntityInsertionAdapter<PhotoScore> {
  public PhotoInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) yields NULL when the bound id is 0, so id 0 stores NULL and id 12 stores 12.
    return "INSERT OR REPLACE INTO `photos` (`photo_id`,`user_id`,`date`,`course_name`,`event_name`,`photo_path`) VALUES (nullif(?, 0),?,?,?,?,?)";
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
  }
}
