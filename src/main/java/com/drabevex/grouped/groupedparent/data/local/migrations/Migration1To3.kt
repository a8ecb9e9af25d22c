/*
 * Room migration from schema 1 to 3 that rebuilds the school_messages table from scratch, with
 * each message optionally linked to a student row, and adds an unread-message counter to students.
 */
package com.drabevex.grouped.groupedparent.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To3 : Migration(1, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping first lets the CREATE below succeed even if a school_messages table already
        // exists; any rows it held are discarded rather than carried over.
        database.execSQL("DROP TABLE IF EXISTS school_messages")
        database.execSQL(
                "CREATE TABLE school_messages ("
                        + "_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "REMOTE_ID TEXT,"
                        + "TITLE TEXT,"
                        + "MESSAGE TEXT,"
                        + "DATE_SENT TEXT,"
                        + "DATE_SENT_AS_LONG TEXT,"
                        + "HAS_BEEN_READ INTEGER,"
                        + "ATTACHMENT_FILE_NAME TEXT,"
                        + "SENT_BY TEXT,"
                        + "MESSAGE_TYPE TEXT,"
                        + "RELATED_ACTIVITY_ID_IF_ACTIVITY_MESSAGE TEXT,"
                        + "COUNT_ASSOCIATED_UNREAD INTEGER,"
                        + "STUDENT_ID TEXT REFERENCES students(_id)"
                        + ")")

        // With no default given, existing students get NULL here rather than zero.
        database.execSQL("ALTER TABLE students ADD COLUMN COUNT_UNREAD_MESSAGES INTEGER")
    }
}
