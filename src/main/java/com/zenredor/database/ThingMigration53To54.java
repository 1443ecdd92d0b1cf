/*
 * Moves the Thing table from schema version 53 to 54. It adds an active column, then rebuilds the
 * table as _new_Thing, which declares click2connect_id NOT NULL, because SQLite cannot change
 * column constraints in place. Rows are copied across, the old table is dropped, the new one takes
 * its name, and the id index is created again. Last, the database goes to the search migration's
 * post-migrate hook.
 */
package com.zenredor.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migration.ThingSearchMigration;

final class ThingMigration53To54 extends Migration {
    /**
     * Held only for its onPostMigrate callback, which this hand-written migration must call
     * itself.
     */
    private final AutoMigrationSpec searchMigration = new ThingSearchMigration();

    public ThingMigration53To54() {
        // Room uses this step on any upgrade path that passes from version 53 to 54.
        super(53, 54);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Thing` ADD COLUMN `active` INTEGER DEFAULT 0");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Thing` (`id` INTEGER, `active` INTEGER DEFAULT 0, `action_needed_meetings` INTEGER, `can_meet` INTEGER, `can_swipe` INTEGER, `company_name` TEXT, `current_container_id` INTEGER, `email` TEXT, `first_name` TEXT, `headline` TEXT, `hero_picture_url` TEXT, `job_industry` TEXT, `job_title` TEXT, `last_name` TEXT, `location` TEXT, `name` TEXT, `phone_number` TEXT, `picture_url` TEXT, `positions` TEXT, `summary` TEXT, `type_id` INTEGER, `unread_mesages_count` INTEGER, `click2connect_id` TEXT NOT NULL, `qr_code_id` TEXT, `default_meeting_external_location_id` TEXT, `default_meeting_location_name` TEXT, `did_answer_yes` INTEGER, `facebook` TEXT, `groups` TEXT, `linkedin` TEXT, `onboarding_seen` INTEGER, `promoted` INTEGER, `relationships` TEXT, `rtm` TEXT, `sessions` TEXT, `twitter` TEXT, `type_category` TEXT, `type_key` TEXT, `type_key_translation` TEXT, `website` TEXT, PRIMARY KEY(`id`))");
        // Columns pair up by position. Because active is not listed, every copied row takes its
        // default 0. A null click2connect_id is copied as an empty one, as the column is NOT NULL.
        database.execSQL("INSERT INTO `_new_Thing` (`id`,`action_needed_meetings`,`can_meet`,`can_swipe`,`company_name`,`current_container_id`,`email`,`first_name`,`headline`,`hero_picture_url`,`job_industry`,`job_title`,`last_name`,`location`,`name`,`phone_number`,`picture_url`,`positions`,`summary`,`type_id`,`unread_mesages_count`,`click2connect_id`,`qr_code_id`,`default_meeting_external_location_id`,`default_meeting_location_name`,`did_answer_yes`,`facebook`,`groups`,`linkedin`,`onboarding_seen`,`promoted`,`relationships`,`rtm`,`sessions`,`twitter`,`type_category`,`type_key`,`type_key_translation`,`website`) SELECT `id`,`action_needed_meetings`,`can_meet`,`can_swipe`,`company_name`,`current_container_id`,`email`,`first_name`,`headline`,`hero_picture_url`,`job_industry`,`job_title`,`last_name`,`location`,`name`,`phone_number`,`picture_url`,`positions`,`summary`,`type_id`,`unread_mesages_count`,IFNULL(`click2connect_id`, ''),`qr_code_id`,`default_meeting_external_location_id`,`default_meeting_location_name`,`did_answer_yes`,`facebook`,`groups`,`linkedin`,`onboarding_seen`,`promoted`,`relationships`,`rtm`,`sessions`,`twitter`,`type_category`,`type_key`,`type_key_translation`,`website` FROM `Thing`");
        // The old table has to go before the rename, since the name Thing cannot be taken while it
        // still exists.
        database.execSQL("DROP TABLE `Thing`");
        database.execSQL("ALTER TABLE `_new_Thing` RENAME TO `Thing`");
        // Dropping the old table also dropped its indexes, so the id index is rebuilt on the
        // renamed table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Thing_id` ON `Thing` (`id`)");

        // runs the auto-migration callback after the schema change
        searchMigration.onPostMigrate(database);
    }
}
