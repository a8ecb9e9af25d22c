/*
 * Checks the Room database built by buildGroupEdDatabase in two ways. A new database must open at
 * version 24 and round-trip a Parent. A version-23 file must upgrade to 24 without losing
 * messages. For the upgrade, the test lets the builder create the current schema, rewrites that
 * file by hand into its version-23 shape and stamps version 23. Reopening it through the builder
 * then makes Room run the migration and validate the result. All Room work goes through one
 * background thread, because main-thread queries are refused.
 */
package com.drabevex.grouped.groupedparent.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.di.buildGroupEdDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupEdDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()
    private val io = Executors.newSingleThreadExecutor()

    /** Room refuses queries on the main thread, which is the test's thread. */
    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    @After
    fun tearDown() = io.shutdown()

    @Test
    fun opensAtVersion24AndRoundTripsAParent() {
        val db = buildGroupEdDatabase(context)
        onIo {
            // Reading writableDatabase forces Room to open or create the file before its version
            // is read.
            assertEquals(24, db.openHelper.writableDatabase.version)
            // insertParent returns the row id, which is compared with the fetched row's id below.
            val id = db.parentDao().insertParent(Parent(0, "p-1", "Sarah Hill", "parent@example.com", 0, 250, false, "access", 60L, "refresh", null, 5L))
            val stored = db.parentDao().fetchParent()!!
            assertEquals(id, stored.id)
            assertEquals("parent@example.com", stored.email)
            assertEquals(250, stored.accountInCreditForAmount)
            assertEquals("refresh", stored.refreshToken)
            // A null expiration time comes back as null after the round trip.
            assertNull(stored.refreshTokenExpirationTime)
        }
        db.close()
    }

    @Test
    fun version23DatabaseMigratesTo24AndKeepsItsMessages() {
        // The version-24 schema as the app creates it, less what 23 -> 24 adds.
        buildGroupEdDatabase(context).let { db -> onIo { db.openHelper.writableDatabase }; db.close() }
        val file = context.getDatabasePath("groupEdDatabase.db").path
        SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            old.execSQL("ALTER TABLE school_messages DROP COLUMN date_received_as_long")
            old.execSQL("ALTER TABLE activity_messages DROP COLUMN date_received_as_long")
            old.execSQL("CREATE TABLE meal_messages (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, remote_id TEXT NOT NULL, message TEXT NOT NULL, date_sent TEXT NOT NULL, date_sent_as_long INTEGER NOT NULL, has_been_read INTEGER NOT NULL, student_id INTEGER NOT NULL)")
            // Both rows are inserted without date_received_as_long, so the migration must supply
            // it; the check on dateReceivedTimestamp below confirms this.
            old.execSQL("INSERT INTO school_messages (remote_id, title, message, date_sent, date_sent_as_long, has_been_read, sent_by, message_type, count_associated_unread, student_id) VALUES ('sm-1', 'Trip', 'Coats please', '12 Mar 2026', 1773300000, 0, 'Office', 'School', 0, 1)")
            old.execSQL("INSERT INTO activity_messages (remote_id, message, date_sent, date_sent_as_long, sent_by, sent_by_id, has_been_read, is_group_message, activity_id) VALUES ('am-1', 'See you there', '12 Mar 2026', 1773300000, 'Mr Lee', '7', 1, 1, 1)")
            // The version is stamped last, inside use, so it is written before the handle closes.
            old.version = 23
        }

        // Opening runs the migrations and Room's schema check, which throws on any mismatch.
        val db = buildGroupEdDatabase(context)
        onIo {
            assertEquals(24, db.openHelper.writableDatabase.version)
            val school = db.schoolMessageDao().fetchSchoolMessages()
            assertEquals(listOf("Coats please"), school.map { it.message })
            // The migrated row has a positive received timestamp, not a zero default.
            assertTrue(school[0].dateReceivedTimestamp > 0)
            assertEquals(listOf("See you there"), db.activityMessageDao().fetchActivityMessages().map { it.message })
        }
        db.close()
    }
}
