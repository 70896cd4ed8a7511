/*
 * Overwrites every column of a shot row chosen by shot_id_on_db, binding the same twenty-four
 * values as ShotInsertAdapter plus the id again for the WHERE clause. The statement uses UPDATE OR
 * REPLACE, so if the new values clash with a uniqueness constraint held by another row, SQLite
 * deletes that other row and the update goes ahead. Room's handle returns how many rows changed, 0
 * when no shot has the id.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShotUpdateAdapter extends EntityDeletionOrUpdateAdapter<DBTables.TableShot> {
  public ShotUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Unlike the photo, player and round update adapters, which use OR ABORT, this one settles a
    // conflict by removing the clashing row.
    return "UPDATE OR REPLACE `shots` SET `round_id` = ?,`shot_id` = ?,`shot_id_on_db` = ?,`user_id` = ?,`shot_date` = ?,`shotType` = ?,`hole` = ?,`intended_distance` = ?,`longitude_start_location` = ?,`latitude_start_location` = ?,`longitude_stop_location` = ?,`latitude_stop_location` = ?,`real_distance` = ?,`proximity` = ?,`equipment_club_id` = ?,`lie_from_id` = ?,`lie_end_id` = ?,`par` = ?,`name` = ?,`intended_target_lie_id` = ?,`tee_accuracy_id` = ?,`timestamp` = ?,`club` = ?,`shot_yardage` = ? WHERE `shot_id_on_db` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, DBTables.TableShot entity) {
    statement.bindLong(1, entity.getRoundId());
    if (entity.getShotID() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getShotID());
    }
    // shotIdOnDB is bound without nullif and is the same value the WHERE clause uses, so the
    // stored id stays the same.
    statement.bindLong(3, entity.getShotIdOnDB());
    if (entity.getUserID() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getUserID());
    }
    if (entity.getShotDate() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getShotDate());
    }
    if (entity.getShotType() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getShotType());
    }
    statement.bindLong(7, entity.getHoleNumber());
    if (entity.getIntendedDistance() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getIntendedDistance());
    }
    // The coordinates are doubles bound directly, longitude then latitude, first for the start
    // point and then for the stop point.
    statement.bindDouble(9, entity.getLongStartLocation());
    statement.bindDouble(10, entity.getLatStartLocation());
    statement.bindDouble(11, entity.getLongStopLocation());
    statement.bindDouble(12, entity.getLatStopLocation());
    if (entity.getRealDistance() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getRealDistance());
    }
    if (entity.getProximity() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getProximity());
    }
    if (entity.getEquipmentClubID() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getEquipmentClubID());
    }
    if (entity.getLieFromID() == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, entity.getLieFromID());
    }
    if (entity.getLieEndID() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.getLieEndID());
    }
    if (entity.getPar() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.getPar());
    }
    if (entity.getCourseName() == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, entity.getCourseName());
    }
    if (entity.getIntendedTargetLieID() == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, entity.getIntendedTargetLieID());
    }
    if (entity.getTeeAccuracyID() == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, entity.getTeeAccuracyID());
    }
    if (entity.getTimestamp() == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, entity.getTimestamp());
    }
    if (entity.getClub() == null) {
      statement.bindNull(23);
    } else {
      statement.bindString(23, entity.getClub());
    }
    statement.bindLong(24, entity.getShotDistance());
    // The twenty-fifth placeholder selects the row. A shot whose shotIdOnDB is still 0 matches no
    // row written through ShotInsertAdapter, which stores 0 as NULL, so nothing is updated.
    statement.bindLong(25, entity.getShotIdOnDB());
  }
}
