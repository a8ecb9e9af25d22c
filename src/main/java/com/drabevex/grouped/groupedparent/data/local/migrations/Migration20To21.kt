/*
 * Room migration from schema 20 to 21 adding ticket-sale support: six nullable columns on
 * activities hold ticket pricing, limits and counts, and a new activity_individual_events table
 * stores dated events, each pointing back to its activity row.
 */
package com.drabevex.grouped.groupedparent.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration20To21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // No column added below has a default, so activities already stored read NULL in each
        // until new data is written to them.
        database.execSQL("ALTER TABLE activities ADD COLUMN IS_TICKET_BASED_EVENT INTEGER")
        database.execSQL("ALTER TABLE activities ADD COLUMN COST_PER_TICKET TEXT")
        database.execSQL("ALTER TABLE activities ADD COLUMN MAX_TICKETS_PER_FAMILY INTEGER")
        database.execSQL("ALTER TABLE activities ADD COLUMN INCLUDE_SIBLINGS_FOR_MAX_TICKETS INTEGER")
        database.execSQL("ALTER TABLE activities ADD COLUMN COUNT_TICKETS_REMAINING INTEGER")
        database.execSQL("ALTER TABLE activities ADD COLUMN COUNT_TICKETS_ALREADY_PURCHASED_FOR_STUDENT INTEGER")
        // ACTIVITY_ID has no ON DELETE clause, so removing an activity does not cascade to its
        // events here.
        database.execSQL("CREATE TABLE activity_individual_events ("
                + "_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "REMOTE_ACTIVITY_INDIVIDUAL_EVENT_ID TEXT, "
                + "EVENT_DATE TEXT, "
                + "EVENT_DATE_AS_LONG INTEGER, "
                + "START_TIME TEXT, "
                + "END_TIME TEXT, "
                + "MAX_TICKETS_PER_EVENT INTEGER, "
                + "COUNT_TICKETS_SOLD_SO_FAR INTEGER, "
                + "COUNT_TICKETS_IN_CHECKOUT INTEGER, "
                + "COUNT_TICKETS_ALREADY_PURCHASED_FOR_STUDENT INTEGER, "
                + "COUNT_TICKETS_ALREADY_PURCHASED_FOR_SIBLINGS INTEGER, "
                + "ACTIVITY_ID INTEGER REFERENCES activities(_id)"
                + ")")
    }
}
