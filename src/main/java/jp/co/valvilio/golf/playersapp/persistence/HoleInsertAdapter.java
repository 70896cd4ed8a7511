/*
 * Writes one hole entity into the holes table as a single INSERT OR REPLACE statement, filling the
 * eight placeholders in column order. Primitive fields are bound directly. The par, handicap and
 * locations objects are first turned into text through PojoTypeConverter and ListTypeConverters. A
 * row that collides with an existing key is replaced whole rather than rejected, so a field left
 * null on the entity overwrites what was stored.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HoleInsertAdapter extends EntityInsertionAdapter<DBTables.TableHole> {
  public HoleInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `holes` (`round_id`,`hole_number`,`distance`,`two_greens`,`par`,`handicap`,`modified_handicap`,`locations`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final DBTables.TableHole entity) {
    statement.bindLong(1, entity.getRound_id());
    statement.bindLong(2, entity.getHoleNumber());
    statement.bindDouble(3, entity.getDistance());
    final int _tmp;
    // The multiple-greens flag is stored as 1 for true and 0 for false; getHolesFromRoundID reads
    // any nonzero value back as true.
    _tmp = entity.isMultipleGreens() ? 1 : 0;
    statement.bindLong(4, _tmp);
    final String _tmp_1;
    _tmp_1 = PojoTypeConverter.genderValueToString(entity.getPar());
    // A converter result of null is bound as SQL NULL rather than as a string, and the read path
    // hands that NULL back to the reverse converter as Java null.
    if (_tmp_1 == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = PojoTypeConverter.genderValueToString(entity.getHandicap());
    if (_tmp_2 == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmp_2);
    }
    if (entity.getModifiedHandicap() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getModifiedHandicap());
    }
    final String _tmp_3;
    _tmp_3 = ListTypeConverters.holeLandMarkListToString(entity.getLocations());
    if (_tmp_3 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_3);
    }
  }
}
