/*
 * Defines the concrete Room database for six tables: round, players, scores, shots, holes and
 * photos. createOpenHelper wraps a schema delegate at version 9 in a RoomOpenHelper and hands it
 * to the configured SQLite helper factory. That delegate creates, drops, opens and validates the
 * schema. createInvalidationTracker lists the same six tables so observers hear about writes to
 * them. clearAllTables empties them through the open helper inside one transaction. rakDao lazily
 * builds one DAO that all callers share, with the open helper behind it.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;

/**
 * Supplies the schema, change tracking, table clearing and DAO access for the abstract
 * RakDatabase; each override is called by Room's base database class, not by application code.
 */
public final class RakDatabase_Impl extends RakDatabase {
  /**
   * Written at most once, under the lock in rakDao; volatile lets the unlocked first read in
   * rakDao see a fully built instance that another thread published.
   */
  private volatile RakDao _rakDao;

  /**
   * Builds the helper that opens the database file; the returned helper is what getOpenHelper
   * later hands back, for example to clearAllTables.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 9 is the schema version; when an existing file reports another version, RoomOpenHelper runs
    // the configured migrations between onPreMigrate and onPostMigrate and then checks the result
    // with onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      // Creates all tables and records the schema identity hash.
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // round_id uses AUTOINCREMENT, so SQLite never reuses an id even after its round is
        // deleted; players, shots and holes all point at this column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `round` (`round` TEXT, `event_round` TEXT, `leaderboard` TEXT, `round_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_id` TEXT, `submitted` INTEGER NOT NULL, `round_is_uploaded` INTEGER NOT NULL, `golf_round_mode` TEXT, `show_tee_alert` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `players` (`id` TEXT NOT NULL, `round_id` INTEGER NOT NULL, `basic_info` TEXT, `player_number` INTEGER NOT NULL, `course_handicap` TEXT, `modified_handicap` TEXT, `score_id` TEXT, `team_id` TEXT, `participant_id` TEXT, `participant_name` TEXT, `hole_stats` TEXT, `teebox` TEXT, `player_stats` TEXT, PRIMARY KEY(`round_id`, `id`), FOREIGN KEY(`round_id`) REFERENCES `round`(`round_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Covers the same two columns as the primary key but led by id, so a lookup by player id
        // alone can use this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_players_id_round_id` ON `players` (`id`, `round_id`)");
        // The composite foreign key (round_id, user_id) targets players(round_id, id), which is
        // that table's primary key, so each score must belong to an existing player in that round;
        // deleting round 5 cascades to its players and from them to their scores.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scores` (`round_id` INTEGER NOT NULL, `hole` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `score` INTEGER NOT NULL, `putts` INTEGER NOT NULL, `penalties` TEXT, `gir` INTEGER NOT NULL, `stroke` INTEGER NOT NULL, `tee_accuracy` INTEGER NOT NULL, `uploaded_to_server` INTEGER NOT NULL, `club` TEXT, `last_updated_time` INTEGER NOT NULL, PRIMARY KEY(`round_id`, `user_id`, `hole`), FOREIGN KEY(`round_id`, `user_id`) REFERENCES `players`(`round_id`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same columns and order as the scores primary key, declared without uniqueness.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_scores_round_id_user_id_hole` ON `scores` (`round_id`, `user_id`, `hole`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shots` (`round_id` INTEGER NOT NULL, `shot_id` TEXT NOT NULL, `shot_id_on_db` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `shot_date` TEXT, `shotType` TEXT, `hole` INTEGER NOT NULL, `intended_distance` TEXT, `longitude_start_location` REAL NOT NULL, `latitude_start_location` REAL NOT NULL, `longitude_stop_location` REAL NOT NULL, `latitude_stop_location` REAL NOT NULL, `real_distance` TEXT, `proximity` TEXT, `equipment_club_id` TEXT, `lie_from_id` TEXT, `lie_end_id` TEXT, `par` TEXT, `name` TEXT, `intended_target_lie_id` TEXT, `tee_accuracy_id` TEXT, `timestamp` TEXT, `club` TEXT, `shot_yardage` INTEGER NOT NULL, FOREIGN KEY(`round_id`) REFERENCES `round`(`round_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One row per hole per round, keyed by (round_id, hole_number) and removed with its round.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holes` (`round_id` INTEGER NOT NULL, `hole_number` INTEGER NOT NULL, `distance` REAL NOT NULL, `two_greens` INTEGER NOT NULL, `par` TEXT, `handicap` TEXT, `modified_handicap` TEXT, `locations` TEXT, PRIMARY KEY(`round_id`, `hole_number`), FOREIGN KEY(`round_id`) REFERENCES `round`(`round_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // photos has no foreign key, so its rows are not tied to any round and stay when rounds
        // are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `photos` (`photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `date` TEXT, `course_name` TEXT, `event_name` TEXT, `photo_path` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_photos_user_id` ON `photos` (`user_id`)");
        // Room keeps its bookkeeping table beside the app tables; the row with id 42 stores the
        // identity hash that RoomOpenHelper compares with the expected hash on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row even when createAllTables runs again
        // after dropAllTables.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eed36eb3931a34fd8459805356335921')");
      }

      // Drops all tables.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        // room_master_table is left in place here; createAllTables overwrites its single row, so a
        // drop followed by a create ends with a matching identity.
        db.execSQL("DROP TABLE IF EXISTS `round`");
        db.execSQL("DROP TABLE IF EXISTS `players`");
        db.execSQL("DROP TABLE IF EXISTS `scores`");
        db.execSQL("DROP TABLE IF EXISTS `shots`");
        db.execSQL("DROP TABLE IF EXISTS `holes`");
        db.execSQL("DROP TABLE IF EXISTS `photos`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Enables foreign keys, starts invalidation tracking and notifies the callbacks.
      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Stores the connection in the inherited field first, so the tracker setup and the
        // callbacks below work against this opened database.
        mDatabase = db;
        // SQLite turns foreign key enforcement off on every new connection, so it must be enabled
        // at each open; without it the CASCADE clauses above would not fire and orphan players,
        // scores, shots or holes could be inserted.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking for the tables listed in createInvalidationTracker on this
        // connection.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User callbacks run last, after foreign keys are enforced and tracking is in place.
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migration steps run, so the steps can
        // alter tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each table's expected schema with the one found in the database.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, primary key position and default
        // value; position 0 means not part of the key and 1 means first key column, as for
        // round_id here.
        final HashMap<String, TableInfo.Column> _columnsRound = new HashMap<String, TableInfo.Column>(9);
        _columnsRound.put("round", new TableInfo.Column("round", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("event_round", new TableInfo.Column("event_round", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("leaderboard", new TableInfo.Column("leaderboard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("round_id", new TableInfo.Column("round_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("create_id", new TableInfo.Column("create_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("round_is_uploaded", new TableInfo.Column("round_is_uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("golf_round_mode", new TableInfo.Column("golf_round_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRound.put("show_tee_alert", new TableInfo.Column("show_tee_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets still take part in the comparison, so an index or foreign key found on the
        // stored round table would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRound = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRound = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRound = new TableInfo("round", _columnsRound, _foreignKeysRound, _indicesRound);
        // Reads the table's actual columns, foreign keys and indices from the opened database so
        // they can be compared with the expected description.
        final TableInfo _existingRound = TableInfo.read(db, "round");
        // On the first mismatching table the method returns at once, and later tables are not
        // checked; RoomOpenHelper treats a false result as a failed open and reports this message.
        if (!_infoRound.equals(_existingRound)) {
          return new RoomOpenHelper.ValidationResult("round(jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicGolfRound).\n"
                  + " Expected:\n" + _infoRound + "\n"
                  + " Found:\n" + _existingRound, false);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayers = new HashMap<String, TableInfo.Column>(13);
        // id is key position 2 and round_id position 1, matching PRIMARY KEY(`round_id`, `id`);
        // map order does not matter because columns are keyed by name.
        _columnsPlayers.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("round_id", new TableInfo.Column("round_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("basic_info", new TableInfo.Column("basic_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("player_number", new TableInfo.Column("player_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("course_handicap", new TableInfo.Column("course_handicap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("modified_handicap", new TableInfo.Column("modified_handicap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("score_id", new TableInfo.Column("score_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("team_id", new TableInfo.Column("team_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("participant_id", new TableInfo.Column("participant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("participant_name", new TableInfo.Column("participant_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("hole_stats", new TableInfo.Column("hole_stats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("teebox", new TableInfo.Column("teebox", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayers.put("player_stats", new TableInfo.Column("player_stats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayers = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns, matching ON DELETE CASCADE and ON UPDATE NO ACTION in
        // the CREATE statement.
        _foreignKeysPlayers.add(new TableInfo.ForeignKey("round", "CASCADE", "NO ACTION", Arrays.asList("round_id"), Arrays.asList("round_id")));
        final HashSet<TableInfo.Index> _indicesPlayers = new HashSet<TableInfo.Index>(1);
        // true marks the index unique; columns are listed with one sort order each.
        _indicesPlayers.add(new TableInfo.Index("index_players_id_round_id", true, Arrays.asList("id", "round_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPlayers = new TableInfo("players", _columnsPlayers, _foreignKeysPlayers, _indicesPlayers);
        final TableInfo _existingPlayers = TableInfo.read(db, "players");
        if (!_infoPlayers.equals(_existingPlayers)) {
          return new RoomOpenHelper.ValidationResult("players(jp.co.valvilio.golf.playersapp.persistence.DBTables.TablePlayer).\n"
                  + " Expected:\n" + _infoPlayers + "\n"
                  + " Found:\n" + _existingPlayers, false);
        }
        final HashMap<String, TableInfo.Column> _columnsScores = new HashMap<String, TableInfo.Column>(12);
        _columnsScores.put("round_id", new TableInfo.Column("round_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // hole is key position 3 after round_id at 1 and user_id at 2, following PRIMARY
        // KEY(`round_id`, `user_id`, `hole`).
        _columnsScores.put("hole", new TableInfo.Column("hole", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("putts", new TableInfo.Column("putts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("penalties", new TableInfo.Column("penalties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("gir", new TableInfo.Column("gir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("stroke", new TableInfo.Column("stroke", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("tee_accuracy", new TableInfo.Column("tee_accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("uploaded_to_server", new TableInfo.Column("uploaded_to_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("club", new TableInfo.Column("club", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScores.put("last_updated_time", new TableInfo.Column("last_updated_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScores = new HashSet<TableInfo.ForeignKey>(1);
        // Columns pair up by position: local round_id with players.round_id and local user_id with
        // players.id.
        _foreignKeysScores.add(new TableInfo.ForeignKey("players", "CASCADE", "NO ACTION", Arrays.asList("round_id", "user_id"), Arrays.asList("round_id", "id")));
        final HashSet<TableInfo.Index> _indicesScores = new HashSet<TableInfo.Index>(1);
        // false matches the plain CREATE INDEX, not a unique one.
        _indicesScores.add(new TableInfo.Index("index_scores_round_id_user_id_hole", false, Arrays.asList("round_id", "user_id", "hole"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoScores = new TableInfo("scores", _columnsScores, _foreignKeysScores, _indicesScores);
        final TableInfo _existingScores = TableInfo.read(db, "scores");
        if (!_infoScores.equals(_existingScores)) {
          return new RoomOpenHelper.ValidationResult("scores(jp.co.valvilio.golf.playersapp.persistence.DBTables.TableScore).\n"
                  + " Expected:\n" + _infoScores + "\n"
                  + " Found:\n" + _existingScores, false);
        }
        final HashMap<String, TableInfo.Column> _columnsShots = new HashMap<String, TableInfo.Column>(24);
        // round_id is required but outside the key (position 0); shot_id_on_db on the next lines
        // is the only key column.
        _columnsShots.put("round_id", new TableInfo.Column("round_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("shot_id", new TableInfo.Column("shot_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("shot_id_on_db", new TableInfo.Column("shot_id_on_db", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("shot_date", new TableInfo.Column("shot_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("shotType", new TableInfo.Column("shotType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("hole", new TableInfo.Column("hole", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("intended_distance", new TableInfo.Column("intended_distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("longitude_start_location", new TableInfo.Column("longitude_start_location", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("latitude_start_location", new TableInfo.Column("latitude_start_location", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("longitude_stop_location", new TableInfo.Column("longitude_stop_location", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("latitude_stop_location", new TableInfo.Column("latitude_stop_location", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("real_distance", new TableInfo.Column("real_distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("proximity", new TableInfo.Column("proximity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("equipment_club_id", new TableInfo.Column("equipment_club_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("lie_from_id", new TableInfo.Column("lie_from_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("lie_end_id", new TableInfo.Column("lie_end_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("par", new TableInfo.Column("par", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("intended_target_lie_id", new TableInfo.Column("intended_target_lie_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("tee_accuracy_id", new TableInfo.Column("tee_accuracy_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("club", new TableInfo.Column("club", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShots.put("shot_yardage", new TableInfo.Column("shot_yardage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShots = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysShots.add(new TableInfo.ForeignKey("round", "CASCADE", "NO ACTION", Arrays.asList("round_id"), Arrays.asList("round_id")));
        // shots declares no indices, so the stored table must have none either.
        final HashSet<TableInfo.Index> _indicesShots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShots = new TableInfo("shots", _columnsShots, _foreignKeysShots, _indicesShots);
        final TableInfo _existingShots = TableInfo.read(db, "shots");
        if (!_infoShots.equals(_existingShots)) {
          return new RoomOpenHelper.ValidationResult("shots(jp.co.valvilio.golf.playersapp.persistence.DBTables.TableShot).\n"
                  + " Expected:\n" + _infoShots + "\n"
                  + " Found:\n" + _existingShots, false);
        }
        final HashMap<String, TableInfo.Column> _columnsHoles = new HashMap<String, TableInfo.Column>(8);
        _columnsHoles.put("round_id", new TableInfo.Column("round_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // hole_number is key position 2, after round_id at 1.
        _columnsHoles.put("hole_number", new TableInfo.Column("hole_number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoles.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoles.put("two_greens", new TableInfo.Column("two_greens", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoles.put("par", new TableInfo.Column("par", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoles.put("handicap", new TableInfo.Column("handicap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoles.put("modified_handicap", new TableInfo.Column("modified_handicap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoles.put("locations", new TableInfo.Column("locations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHoles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHoles.add(new TableInfo.ForeignKey("round", "CASCADE", "NO ACTION", Arrays.asList("round_id"), Arrays.asList("round_id")));
        final HashSet<TableInfo.Index> _indicesHoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHoles = new TableInfo("holes", _columnsHoles, _foreignKeysHoles, _indicesHoles);
        final TableInfo _existingHoles = TableInfo.read(db, "holes");
        if (!_infoHoles.equals(_existingHoles)) {
          return new RoomOpenHelper.ValidationResult("holes(jp.co.valvilio.golf.playersapp.persistence.DBTables.TableHole).\n"
                  + " Expected:\n" + _infoHoles + "\n"
                  + " Found:\n" + _existingHoles, false);
        }
        final HashMap<String, TableInfo.Column> _columnsPhotos = new HashMap<String, TableInfo.Column>(6);
        // photo_id is the sole key column, position 1.
        _columnsPhotos.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("event_name", new TableInfo.Column("event_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("photo_path", new TableInfo.Column("photo_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotos = new HashSet<TableInfo.Index>(1);
        // Non-unique index on user_id, matching index_photos_user_id in createAllTables.
        _indicesPhotos.add(new TableInfo.Index("index_photos_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoPhotos = new TableInfo("photos", _columnsPhotos, _foreignKeysPhotos, _indicesPhotos);
        final TableInfo _existingPhotos = TableInfo.read(db, "photos");
        if (!_infoPhotos.equals(_existingPhotos)) {
          return new RoomOpenHelper.ValidationResult("photos(jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore).\n"
                  + " Expected:\n" + _infoPhotos + "\n"
                  + " Found:\n" + _existingPhotos, false);
        }
        // Reached only when all six tables match; a null message with true marks the schema as
        // valid.
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "eed36eb3931a34fd8459805356335921", "0c9b36c4c904aa5240e5ed695d7c5b45");
    // Wraps the Room callback in the SQLite helper configuration, taking the context and database
    // name from the Room configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory chosen in the Room configuration decides which SupportSQLiteOpenHelper
    // implementation is built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables or views exist in this schema, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables in createAllTables, because observers and invalidation are
    // keyed by table name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "round","players","scores","shots","holes","photos");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Opens, or reuses, the writable connection, which runs onOpen and its foreign_keys setting
    // first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks to commit, so the order of the DELETEs cannot break a
      // constraint midway; by commit every table is empty, leaving nothing to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `round`");
      _db.execSQL("DELETE FROM `players`");
      _db.execSQL("DELETE FROM `scores`");
      _db.execSQL("DELETE FROM `shots`");
      _db.execSQL("DELETE FROM `holes`");
      _db.execSQL("DELETE FROM `photos`");
      // Without this mark, endTransaction rolls back all six deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is never left open; an unmarked
      // transaction is rolled back here.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when a caller's outer transaction is still open
      // the space is not reclaimed here.
      if (!_db.inTransaction()) {
        // Rebuilds the file to free the pages the deleted rows used.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the converter classes its implementation reports, letting Room check
    // them against converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RakDao.class, RakDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, so no auto-migration spec classes need to be supplied.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so this class contributes no automatic migrations; version changes
    // rely on migrations from the configuration.
    return Arrays.asList();
  }

  @Override
  public RakDao rakDao() {
    // Fast path: after the first creation, callers return the shared DAO without taking the lock.
    if (_rakDao != null) {
      return _rakDao;
    } else {
      synchronized(this) {
        // Second check inside the lock: if threads A and B both saw null, A creates the DAO, and B
        // then finds it set and returns A's instance instead of building another.
        if(_rakDao == null) {
          _rakDao = new RakDao_Impl(this);
        }
        return _rakDao;
      }
    }
  }
}
