/*
 * Drives the messages screens end to end after a log-in: the inbox, opening a thread, replying and
 * opening an attachment. Tests find on-screen rows by their visible text through row. They then
 * check the server's view through onServer, which searches the parent's full sync snapshot for the
 * first matching JSON object. setUp leaves every test on the messages screen.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.AppTestSupport
import com.drabevex.grouped.groupedparent.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Messages: the inbox, a thread marked read, writing to the teacher and an attachment,
 * from MainActivity after a log-in, through the views, against the in-process server.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {

    private val app = AppTestSupport()

    @Before
    fun setUp() {
        app.start().launch()
        app.logIn()
        app.activity.findViewById<View>(R.id.messagesLayout).performClick()
        app.waitForScreen(R.id.messagesScreen)
    }

    @After
    fun tearDown() = app.stop()

    /** The row of the list on screen whose title (or, in a thread, message text) is [text], if shown. */
    private fun row(text: String, textId: Int = R.id.titleTV): View? = app.view<RecyclerView>(R.id.messagesRV).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }

    private fun openGroup(title: String) {
        app.waitFor { row(title) != null }
        row(title)!!.findViewById<View>(R.id.messageLL).performClick()
        app.waitForScreen(R.id.messageDetailsScreen)
    }

    /** The first object in the server's full sync for the parent that matches. */
    private fun onServer(match: (JsonObject) -> Boolean): JsonObject? = find(app.server.snapshot(AppTestSupport.PARENT_EMAIL), match)

    /**
     * Depth-first search: an object is tested before its members, arrays are searched in order,
     * and primitives and nulls yield null.
     */
    private fun find(e: JsonElement, match: (JsonObject) -> Boolean): JsonObject? = when {
        e.isJsonObject -> e.asJsonObject.takeIf(match) ?: e.asJsonObject.entrySet().firstNotNullOfOrNull { find(it.value, match) }
        e.isJsonArray -> e.asJsonArray.firstNotNullOfOrNull { find(it, match) }
        else -> null
    }

    /**
     * A missing id or an id that is not a primitive counts as no match instead of throwing.
     */
    private fun hasId(id: String) = { o: JsonObject -> o.get("id")?.takeIf { it.isJsonPrimitive }?.asString == id }

    @Test
    fun inboxShowsSchoolMessagesAndActivityThreadWithUnreadCounts() {
        app.waitFor { row(SCHOOL) != null && row(TRIP) != null }
        // The school row's badge reads 2. For the trip thread the badge only has to be shown.
        assertEquals("2", row(SCHOOL)!!.findViewById<TextView>(R.id.notificationTV).text.toString())
        assertTrue(row(TRIP)!!.findViewById<View>(R.id.notificationTV).isShown)
    }

    @Test
    fun openingThreadShowsItAndMarksItReadOnServer() {
        openGroup(TRIP)
        app.waitFor { app.visibleTexts().contains(TEACHER_MESSAGE) }
        // The server snapshot is polled until the teacher's message reads as read there. The !!
        // fails the wait if the message is missing.
        app.waitFor { onServer(hasId(TEACHER_MESSAGE_ID))!!.get("hasBeenRead").asBoolean }
    }

    @Test
    fun replyReachesServerAndShowsInThread() {
        openGroup(TRIP)
        app.waitFor { app.visibleTexts().contains(TEACHER_MESSAGE) }
        app.type(R.id.messageET, "Yes, that is fine.")
        app.click(R.id.sendIV)
        // The parent's own messages are drawn in rightMessageTV, so the reply is looked up by that
        // view.
        app.waitFor { row("Yes, that is fine.", R.id.rightMessageTV) != null }
        assertTrue(onServer { it.get("message")?.asString == "Yes, that is fine." } != null)
        assertEquals("", app.text(R.id.messageET))
    }

    @Test
    fun blankReplyCannotBeSent() {
        openGroup(TRIP)
        // Input made only of spaces disables send, while any visible text enables it.
        app.type(R.id.messageET, "   ")
        assertFalse(app.view<ImageView>(R.id.sendIV).isEnabled)
        app.type(R.id.messageET, "Thanks")
        assertTrue(app.view<ImageView>(R.id.sendIV).isEnabled)
    }

    @Test
    fun attachmentIsSavedWithServersBytesAndHandedToViewer() {
        openGroup(SCHOOL)
        app.waitFor { app.visibleTexts().contains(NEWSLETTER_MESSAGE) }
        row(NEWSLETTER_MESSAGE, R.id.leftMessageTV)!!.findViewById<View>(R.id.leftAttachmentLL).performClick()
        val file = File(app.activity.filesDir, "spring-newsletter.txt")
        // The test waits until the app has started an activity; the attachment file is only read
        // after that.
        app.waitFor { shadowOf(app.activity).peekNextStartedActivity() != null }
        assertEquals("Hillside Primary School - spring newsletter\nTerm starts on 4 January 2027 and ends on 26 March 2027.\n", file.readText())
        // The started intent carries the viewer intent in EXTRA_INTENT. The viewer must have
        // ACTION_VIEW and a URI under the app's file provider authority.
        val viewer = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("com.drabevex.grouped.groupedparent.provider", viewer.data!!.authority)
    }

    companion object {
        const val SCHOOL = "Hillside Primary School"
        const val TRIP = "Residential Trip to Wales"
        const val TEACHER_MESSAGE = "Amy has asked to share a room with her friend Lily. Is that all right?"
        const val TEACHER_MESSAGE_ID = "sm000001-aaaa-4a00-8000-000000000001"
        const val NEWSLETTER_MESSAGE = "Please read the attached newsletter for spring term dates."
    }
}
