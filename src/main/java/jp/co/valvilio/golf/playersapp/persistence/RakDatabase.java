/*
 * Builds the app's single Room database at schema version 9, with six entity tables, and exposes
 * RakDao as its only data-access interface. getInstance builds the database lazily, under
 * double-checked locking, and every later call returns that same object. The database carries
 * migrations from each version to the next, 1 to 9, so Room can step an installed file forward one
 * version at a time. Several steps drop and recreate a table, which discards its rows. The step to
 * version 7 also empties scores, shots, photos and round, while the steps to versions 8 and 9 only
 * add columns and keep the data.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicGolfRound;

@Database(entities = {BasicGolfRound.class, DBTables.TablePlayer.class, DBTables.TableScore.class,
        DBTables.TableShot.class, DBTables.TableHole.class, PhotoScore.class}, version = 9)
public abstract class RakDatabase extends RoomDatabase {
    // volatile makes a fully built instance visible to every thread once another thread has
    // assigned it.
    private static volatile RakDatabase INSTANCE;
    public abstract RakDao rakDao();

    // The context matters only on the first call, which builds the instance; each later call
    // returns the stored one.
    public static RakDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (RakDatabase.class) {
                // The second check stops a thread that waited on the lock from building a second
                // database.
                if (INSTANCE == null) {
                    // The application context keeps the database from holding on to an Activity.
                    // Room chains the migrations from the installed version up to 9, and it fails
                    // on open if a step in that chain is absent.
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(),
                            RakDatabase.class,
                            "grint_database.db")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                                    MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                            .build();

                }
            }
        }
        return INSTANCE;
    }

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Every stored shot is lost, because the table is dropped instead of altered.
            database.execSQL("DROP TABLE IF EXISTS `shots`");
            // The columns must match the TableShot entity, since Room checks the schema after
            // migrating. shot_id_on_db is an auto-incrementing key, and shots cascade-delete with
            // their round.
            database.execSQL("CREATE TABLE IF NOT EXISTS `shots` (`round_id` INTEGER NOT NULL, `shot_id` TEXT, " +
                    "`shot_id_on_db` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `shot_date` TEXT, " +
                    "`shotType` TEXT, `hole` INTEGER NOT NULL, `intended_distance` TEXT, " +
                    "`longitude_start_location` REAL NOT NULL, `latitude_start_location` REAL NOT NULL, " +
                    "`longitude_stop_location` REAL NOT NULL, `latitude_stop_location` REAL NOT NULL, " +
                    "`real_distance` TEXT, `proximity` TEXT, " +
                    "`equipment_club_id` TEXT, `lie_from_id` TEXT, " +
                    "`lie_end_id` TEXT, `par` TEXT, " +
                    "`name` TEXT, `intended_target_lie_id` TEXT, " +
                    "`tee_accuracy_id` TEXT, FOREIGN KEY(`round_id`) REFERENCES" +
                    " `round`(`round_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates the photos table, keyed by photo_id.
            database.execSQL("CREATE TABLE photos (photo_id INTEGER not null, user_id TEXT, date TEXT, course_name TEXT, " +
                    "event_name TEXT, photo_path TEXT, PRIMARY KEY(photo_id))");

            // The index serves the photo history queries, which filter by user_id.
            database.execSQL("CREATE INDEX index_photos_user_id ON photos(user_id)");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Recreating round discards every saved round and adds the submitted flag.
            database.execSQL("DROP TABLE IF EXISTS `round`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `round` (`round_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `round` TEXT, " +
                    "`event_round` TEXT, `leaderboard` TEXT, " +
                    "`create_id` TEXT, `round_is_uploaded` INTEGER NOT NULL," +
                    "`submitted` INTEGER NOT NULL" + ")");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A second drop and recreate adds golf_round_mode, and it discards rounds again.
            database.execSQL("DROP TABLE IF EXISTS `round`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `round` (`round_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `round` TEXT, " +
                    "`event_round` TEXT, `leaderboard` TEXT, " +
                    "`create_id` TEXT, `round_is_uploaded` INTEGER NOT NULL," +
                    "`submitted` INTEGER NOT NULL,`golf_round_mode` TEXT" + ")");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // This recreate adds show_tee_alert as NOT NULL.
            database.execSQL("DROP TABLE IF EXISTS `round`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `round` (`round_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `round` TEXT, " +
                    "`event_round` TEXT, `leaderboard` TEXT, " +
                    "`create_id` TEXT, `round_is_uploaded` INTEGER NOT NULL," +
                    "`submitted` INTEGER NOT NULL,`golf_round_mode` TEXT, `show_tee_alert` INTEGER NOT NULL" + ")");
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The composite key (round_id, id) allows one player id in many rounds, but only once
            // per round.
            database.execSQL("DROP TABLE IF EXISTS `players`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `players` (`id` TEXT NOT NULL, `round_id` INTEGER NOT NULL, " +
                    "`basic_info` TEXT, `player_number` INTEGER NOT NULL, `course_handicap` TEXT, " +
                    "`modified_handicap` TEXT, `score_id` TEXT, " +
                    "`team_id` TEXT, `participant_id` TEXT, " +
                    "`participant_name` TEXT, `hole_stats` TEXT, " +
                    "`teebox` TEXT, `player_stats` TEXT, PRIMARY KEY(`round_id`, `id`), " +
                    "FOREIGN KEY(`round_id`) REFERENCES `round`(`round_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

            // The index name follows Room's index_<table>_<columns> pattern.
            database.execSQL("CREATE UNIQUE INDEX index_players_id_round_id ON players(id, round_id)");

            database.execSQL("DROP TABLE IF EXISTS `holes`");
            // Holes are keyed per round by hole_number and cascade-delete with the round.
            database.execSQL("CREATE TABLE IF NOT EXISTS `holes` (`round_id` INTEGER NOT NULL, `hole_number` INTEGER NOT NULL, `distance` REAL NOT NULL, " +
                    "`two_greens` INTEGER NOT NULL, `par` TEXT, `handicap` TEXT, " +
                    "`modified_handicap` TEXT, `locations` TEXT, PRIMARY KEY(`round_id`, `hole_number`), " +
                    "FOREIGN KEY(`round_id`) REFERENCES `round`(`round_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

            // This step and the next three clear the remaining tables, so nothing from earlier
            // rounds is left behind.
            database.execSQL("DELETE FROM `scores`");

            database.execSQL("DELETE FROM `shots`");

            database.execSQL("DELETE FROM `photos`");

            // round is cleared last, after its dependent tables are already empty.
            database.execSQL("DELETE FROM `round`");
        }
    };

    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // ADD COLUMN keeps the existing rows, and their new club value is NULL.
            database.execSQL("ALTER TABLE `scores` ADD COLUMN `club` TEXT");

            database.execSQL("ALTER TABLE `shots` ADD COLUMN `timestamp` TEXT");

            database.execSQL("ALTER TABLE `shots` ADD COLUMN `club` TEXT");

            // SQLite needs a default to add a NOT NULL column, so existing shots get shot_yardage
            // 0.
            database.execSQL("ALTER TABLE `shots` ADD COLUMN `shot_yardage` INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The BIGINT column takes INTEGER affinity, and existing scores get last_updated_time
            // 0.
            database.execSQL("ALTER TABLE `scores` ADD COLUMN `last_updated_time` BIGINT NOT NULL DEFAULT 0");
        }
    };

}
