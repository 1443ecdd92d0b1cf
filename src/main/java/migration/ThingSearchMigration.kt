package migration

import androidx.room.migration.AutoMigrationSpec

/**
 * The auto-migration spec of the Thing change from version 53 to 54. It renames and deletes
 * nothing, so the callback that AutoMigrationSpec runs after the migration keeps its default.
 */
class ThingSearchMigration : AutoMigrationSpec
