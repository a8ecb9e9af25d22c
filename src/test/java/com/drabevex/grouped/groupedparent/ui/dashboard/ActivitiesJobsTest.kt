/*
 * Drives the activities screens end to end under Robolectric against the in-process stub server,
 * checking list filters, consent, an owed instalment and ticket purchases. Each test starts from
 * setUp, which links a second student to the parent in the seed, logs in and waits until the list
 * holds five rows. Helpers click through real views, then read results from three places: the list
 * adapter, the local data source and server snapshots. Local database reads go through onIo so
 * they run off the main thread. The ticket tests call ticketOptions and then choose, because
 * choose acts on the dialog that ticketOptions returns.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.AppTestSupport
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.model.ActivityOverview
import com.drabevex.grouped.groupedparent.ui.adapters.activityoverview.ActivityOverviewsAdapter
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityfilters.ActivityFiltersBottomSheet
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import kotlin.concurrent.thread

/**
 * Activities: list filters, consent, an instalment and tickets into the checkout. The seed
 * links Ben too, so the parent has two students.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesJobsTest {

    private val app = AppTestSupport()

    @Before
    fun setUp() {
        // The seed is parsed so it can be edited before the server starts. BEN_ID is appended to
        // the first parent's studentIds, so the sync returns activities for both students; the
        // count of five rows in the wait below depends on this.
        val seed = JsonParser.parseString(StubServer.defaultSeed()).asJsonObject
        seed.getAsJsonArray("parents")[0].asJsonObject.getAsJsonArray("studentIds").add(BEN_ID)
        app.start(seed.toString()).launch()
        app.logIn()
        app.activity.findViewById<View>(R.id.activitiesLayout).performClick()
        app.waitForScreen(R.id.activitiesScreen)
        // The tests look rows up by adapter position, so the list must be fully loaded first; the
        // filter test also counts down from these five rows.
        app.waitFor { overviews().size == 5 }
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Koin is looked up on every call, so this uses the container that app.start built for the
     * current test.
     */
    private fun lds(): LocalDataSource = GlobalContext.get().koin.get<DataRepository>().localDataSource

    /**
     * The block runs on a new thread and the caller waits for it with join, so the block's result
     * is visible once join returns. A block that ends without setting result fails the !! below.
     */
    private fun <T> onIo(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }

    /** Lays the list out in full so that each row has its view. */
    private fun rows(id: Int): RecyclerView = app.view<RecyclerView>(id).apply {
        // RecyclerView only creates view holders for rows it has laid out. Measuring and laying
        // out a fixed 1080 by 4000 frame gives rows further down a holder, so
        // findViewHolderForAdapterPosition does not return null for them.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun overviews(): List<ActivityOverview> =
        (app.view<RecyclerView>(R.id.activitiesRV).adapter as ActivityOverviewsAdapter).activityOverviews

    private fun openActivity(name: String, student: String = "Amy Hill") {
        // Both title and student name are matched, because with two linked students the same
        // activity can appear once per student. If nothing matches, indexOfFirst gives -1, no
        // holder is found and the !! throws.
        val position = overviews().indexOfFirst { it.title == name && it.student.fullName == student }
        rows(R.id.activitiesRV).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.activityLL).performClick()
        app.waitForScreen(R.id.activityOverviewScreen)
        // The screen switch comes before the header is bound, so the test also waits for the
        // header to show the activity's name.
        app.waitFor { app.text(R.id.headerTV) == name }
    }

    private fun navHostFragments() =
        (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.fragments

    @Test
    fun filterByStudentAndBySearchText() {
        app.click(R.id.filtersIV)
        // The sheet's view is created after the click returns, so the test waits until the
        // fragment exists and has a view.
        app.waitFor { navHostFragments().any { it is ActivityFiltersBottomSheet && it.view != null } }
        val sheet = navHostFragments().filterIsInstance<ActivityFiltersBottomSheet>().single().requireView()
        val chips = sheet.findViewById<ViewGroup>(R.id.studentNameFB)
        (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.studentTV) }
            .single { it.text == "Ben Hill" }.performClick()
        sheet.findViewById<View>(R.id.applyFiltersTV).performClick()
        // The student filter leaves two of the five rows, and the next line checks that both
        // belong to the chosen student.
        app.waitFor { overviews().size == 2 }
        assertEquals(setOf("Ben Hill"), overviews().map { it.student.fullName }.toSet())

        // The query is in lower case but the title it must match is capitalised, so this passes
        // only if the search ignores case.
        app.type(R.id.searchActivitiesET, "concert")
        app.waitFor { overviews().size == 1 }
        assertEquals("Summer Concert", overviews().single().title)
    }

    @Test
    fun givenConsentIsStoredAndSentToTheServer() {
        openActivity("Science Museum Trip")
        assertEquals(app.activity.getString(R.string.manage_consent), app.text(R.id.buyTicketsConsentTV))
        app.click(R.id.buyTicketsConsentLL)
        app.dialog()!!.findViewById<View>(R.id.positive_button).performClick()
        app.waitFor { app.text(R.id.bannerTV) == app.activity.getString(R.string.consent_updated) }

        app.waitFor { app.text(R.id.buyTicketsConsentTV) == app.activity.getString(R.string.payment_schedule) }
        // Consent is checked in two places: the local copy here, then the server's record of the
        // student in that activity, found by its id.
        assertEquals("Consented", onIo { lds().activities.single { it.name == "Science Museum Trip" }.consentState })
        val records = app.server.snapshot(AppTestSupport.PARENT_EMAIL).getAsJsonArray("students")
            .flatMap { it.asJsonObject.getAsJsonArray("studentInActivityInformationRecords") }.map { it.asJsonObject }
        assertEquals("Consented", records.single { it.get("id").asString == "e0000001-bbbb-4a00-8000-000000000001" }.get("consentState").asString)

        // The next sync (as after a "syncRequired" push) brings the server's state back
        onIo { lds().updateSyncNeeded(true) }
        app.activity.findViewById<View>(R.id.activitiesLayout).performClick()
        // isSyncNeeded turning false marks the end of the sync. Checking consent afterwards shows
        // the sync did not overwrite the stored value with an older one.
        app.waitFor { !onIo { lds().isSyncNeeded() } }
        assertEquals("Consented", onIo { lds().activities.single { it.name == "Science Museum Trip" }.consentState })
    }

    @Test
    fun owedInstalmentGoesIntoTheCheckout() {
        openActivity("Residential Trip to Wales")
        app.click(R.id.buyTicketsConsentLL)
        app.waitForScreen(R.id.paymentScheduleScreen)
        // The schedule is only tapped once the adapter holds all three instalments, and the row at
        // position 0 is the owed instalment.
        app.waitFor { app.view<RecyclerView>(R.id.paymentScheduleRV).adapter!!.itemCount == 3 }
        rows(R.id.paymentScheduleRV).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.scheduleItemLL).performClick()
        app.waitForScreen(R.id.checkoutScreen)

        val row = onIo { lds().activityCheckoutPayments }.single()
        // The trip is matched on both name and remote student id, because with two students there
        // are two rows named after the trip.
        val trip = onIo { lds().activities.single { it.name == "Residential Trip to Wales" && it.remoteStudentActivityID == row.remoteStudentInformationID } }
        assertEquals(5000, row.amount)
        assertEquals(trip.id, row.activityID)
        assertEquals(AMY_ID, row.remoteStudentID)
        // An instalment row carries event id 0, while ticket rows carry the id of their event, as
        // the ticket tests read it.
        assertEquals(0L, row.eventID)
        app.waitFor { app.text(R.id.activityItemsHeaderTV) == "Activity items (1)" }
        app.click(R.id.activityItemsHeaderLL)
        app.waitFor { app.visibleTexts().any { it.contains("Residential Trip to Wales") } }
    }

    /** Opens the concert's tickets for one of its dates and asks for tickets: the options offered. */
    private fun ticketOptions(eventIndex: Int): AlertDialog {
        openActivity("Summer Concert")
        // A date row is picked by its index in multipleActivityDatesLL. That date then drives
        // which event the tickets screen offers.
        app.view<ViewGroup>(R.id.multipleActivityDatesLL).getChildAt(eventIndex).findViewById<View>(R.id.dateLL).performClick()
        app.click(R.id.buyTicketsConsentLL)
        app.waitForScreen(R.id.buyTicketsScreen)
        // The wait lasts until the selected date text has been filled in, so the options dialog
        // reflects that event.
        app.waitFor { app.text(R.id.selectedEventDateTV).endsWith("Jun 2027") }
        app.click(R.id.ticketsLL)
        // The ticket dialog is read through ShadowDialog as the most recently shown dialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun choose(dialog: AlertDialog, tickets: Int) {
        // Dialog positions start at one ticket, so asking for N tickets clicks position N-1. For
        // example, tickets = 2 clicks position 1 with id 1.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(tickets - 1, null, dialog.listView), tickets - 1, (tickets - 1).toLong())
        // idle lets the click's handler update the selection before the test adds to the checkout.
        app.idle()
        app.click(R.id.addToCheckoutLL)
        app.waitForScreen(R.id.checkoutScreen)
    }

    @Test
    fun twoTicketsWithinTheLimitGoIntoTheCheckout() {
        val dialog = ticketOptions(0)
        assertEquals(4, dialog.listView.adapter.count) // family limit
        choose(dialog, 2)

        val row = onIo { lds().activityCheckoutPayments }.single()
        val event = onIo { lds().activityEvents.single { it.id == row.eventID } }
        assertEquals(1000, row.amount)
        assertEquals("18 Jun 2027", event.eventDate)
        assertEquals(2, event.ticketsInCheckout)
    }

    @Test
    fun moreTicketsThanTheEventHasLeftAreRefused() {
        val dialog = ticketOptions(1)
        // This date has two places left, so the options are one and two tickets, and choosing two
        // takes every remaining place.
        assertEquals(2, dialog.listView.adapter.count) // 100 places, 98 sold
        choose(dialog, 2)

        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForScreen(R.id.buyTicketsScreen)
        // The latest dialog is noted before the tap. When the tap opens no new dialog, the
        // assertion below finds the same one, and a banner appears instead.
        val shown = ShadowDialog.getLatestDialog()
        app.click(R.id.ticketsLL)
        assertEquals(shown, ShadowDialog.getLatestDialog())
        assertEquals(app.activity.getString(R.string.no_available_tickets_for_this_date), app.text(R.id.bannerTV))
        assertEquals(1, onIo { lds().activityCheckoutPayments }.size)
    }

    @Test
    fun ticketsForASecondDateCountOnlyForThatDate() {
        choose(ticketOptions(0), 2)
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForScreen(R.id.buyTicketsScreen)
        app.click(R.id.changeDateLL)
        app.waitForScreen(R.id.activityOverviewScreen)
        app.view<ViewGroup>(R.id.multipleActivityDatesLL).getChildAt(1).findViewById<View>(R.id.dateLL).performClick()
        app.click(R.id.buyTicketsConsentLL)
        app.waitForScreen(R.id.buyTicketsScreen)
        app.waitFor { app.text(R.id.selectedEventDateTV) == "19 Jun 2027" }
        app.click(R.id.ticketsLL)
        choose(ShadowDialog.getLatestDialog() as AlertDialog, 1)

        val events = onIo { lds().activityCheckoutPayments.map { row -> lds().activityEvents.single { it.id == row.eventID } } }
        // Two tickets for the first date and one for the second show that each event keeps its own
        // ticketsInCheckout.
        assertEquals(mapOf("18 Jun 2027" to 2, "19 Jun 2027" to 1), events.associate { it.eventDate to it.ticketsInCheckout })
    }

    companion object {
        const val AMY_ID = "a1b2c3d4-2222-4a00-8000-000000000001"
        const val BEN_ID = "a1b2c3d4-2222-4a00-8000-000000000002"
    }
}
