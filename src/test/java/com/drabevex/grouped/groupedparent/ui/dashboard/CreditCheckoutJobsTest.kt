/*
 * Drives meal credit, the checkout and transaction history through the UI after a log-in on the
 * default seed. Helpers walk from drawer items down to the add-credit form or the history list.
 * Tests then check the checkout total, section headers and the drawer badge, where expected totals
 * are the seeded arrear plus any credit added. tapRowAndConfirm is shared by the remove test and
 * the move-to-outstanding test; a dialog appears in both cases.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevex.grouped.groupedparent.AppTestSupport
import com.drabevex.grouped.groupedparent.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Meal credit, the checkout and transaction history. The seed puts one £2.50 meal arrear
 * in Amy Hill's checkout and one £10 payment record (20 Nov 2026) in her parent's history.
 */
@RunWith(RobolectricTestRunner::class)
class CreditCheckoutJobsTest {

    private val app = AppTestSupport()

    @Before
    fun setUp() {
        app.start().launch()
        app.logIn()
    }

    @After
    fun tearDown() = app.stop()

    private fun drawerItem(id: Int) {
        app.activity.findViewById<View>(id).performClick()
        // idle runs what the click queued on the main looper, such as navigation, before the
        // caller goes on.
        app.idle()
    }

    /**
     * A hidden badge reads as an empty string, so a count can be compared whether or not the badge
     * is shown.
     */
    private fun drawerBadge(): String =
        app.activity.findViewById<View>(R.id.checkoutLayout).findViewById<TextView>(R.id.notificationTV)
            .let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /** My credit → Amy → Add credit, with the amount typed into the add-credit form. */
    private fun openAddCredit() {
        drawerItem(R.id.myCreditLayout)
        app.waitForScreen(R.id.myCreditScreen)
        // The student rows appear after the screen does, so the helper waits for baseLL inside the
        // current screen before tapping it.
        app.waitFor { app.screen().findViewById<View>(R.id.baseLL) != null }
        app.click(R.id.baseLL)
        app.waitForScreen(R.id.studentPurchaseHistoryScreen)
        app.waitFor { app.text(R.id.subtitleTV) == "Amy Hill" }
        app.click(R.id.addCreditTV)
        app.waitForScreen(R.id.addCreditsScreen)
        // The meal cost text shows that the form has loaded its data, which the helper waits for
        // before an amount is typed.
        app.waitFor { app.text(R.id.mealCostAmountTV).startsWith("Each meal costs") }
    }

    private fun addCredit(amount: String) {
        openAddCredit()
        app.type(R.id.hiddenET, amount)
        app.click(R.id.addToCheckoutLL)
        app.waitForScreen(R.id.checkoutScreen)
    }

    private fun waitForTotal(total: String) = app.waitFor { app.text(R.id.totalCostTV) == total }

    /** Opens a checkout section, taps its first row and confirms the dialog it opens. */
    private fun tapRowAndConfirm(headerId: Int, sectionId: Int) {
        app.click(headerId)
        // Tapping the header expands the section, and its children are only touched once it is
        // shown.
        app.waitFor { app.view<LinearLayout>(sectionId).isShown }
        app.view<LinearLayout>(sectionId).getChildAt(0).findViewById<View>(R.id.cardLL).performClick()
        app.idle()
        app.dialog()!!.findViewById<View>(R.id.positive_button).performClick()
        app.idle()
    }

    @Test
    fun addedCreditShowsInCheckoutWithTheTotal() {
        addCredit("10")
        // Worked total: 10 in credit plus the seeded 2.50 arrear gives 12.50. The credit section
        // counts two items: the new credit and the arrear.
        waitForTotal("£12.50")
        assertEquals("Credit items (2)", app.text(R.id.creditItemsHeaderTV))
        assertTrue(app.view<LinearLayout>(R.id.payLL).isEnabled)
    }

    @Test
    fun zeroAmountIsNotAdded() {
        openAddCredit()
        app.type(R.id.hiddenET, "0")
        app.click(R.id.addToCheckoutLL)
        // A zero amount is refused with a banner, and the app stays on the add-credit screen
        // without navigating.
        assertEquals(app.activity.getString(R.string.total_cost_must_be_above_0), app.text(R.id.bannerTV))
        assertTrue(app.isVisible(R.id.bannerTV))
        assertEquals(R.id.addCreditsScreen, app.destination())
    }

    @Test
    fun removingAnItemLowersTotalAndBadge() {
        addCredit("5")
        // 5 plus the 2.50 arrear gives 7.50, and the badge counts the two checkout items. Removing
        // the credit leaves 2.50 and a badge of 1.
        waitForTotal("£7.50")
        app.waitFor { drawerBadge() == "2" }
        // the credit row is the first row of the credit section, before the arrear
        tapRowAndConfirm(R.id.creditItemsHeaderLL, R.id.creditLL)
        waitForTotal("£2.50")
        app.waitFor { drawerBadge() == "1" }
        assertEquals("Credit items (1)", app.text(R.id.creditItemsHeaderTV))
    }

    @Test
    fun arrearMovedToOutstandingLeavesTheTotal() {
        drawerItem(R.id.checkoutLayout)
        app.waitForScreen(R.id.checkoutScreen)
        waitForTotal("£2.50")
        // With only the arrear in the checkout, confirming on its row moves it to outstanding. The
        // total becomes 0.00 and the pay button is disabled.
        tapRowAndConfirm(R.id.creditItemsHeaderLL, R.id.creditLL)
        waitForTotal("£0.00")
        assertEquals("Outstanding items (1)", app.text(R.id.outstandingItemsHeaderTV))
        assertFalse(app.view<LinearLayout>(R.id.payLL).isEnabled)
        // and back: an outstanding row goes back to the items to pay without a dialog
        app.click(R.id.outstandingItemsHeaderLL)
        app.waitFor { app.view<LinearLayout>(R.id.outstandingLL).isShown }
        app.view<LinearLayout>(R.id.outstandingLL).getChildAt(0).findViewById<View>(R.id.cardLL).performClick()
        waitForTotal("£2.50")
    }

    /** Checkout → transaction history, with the one payment record listed. */
    private fun openTransactionHistory() {
        drawerItem(R.id.checkoutLayout)
        app.waitForScreen(R.id.checkoutScreen)
        app.click(R.id.showTransactionHistoryTV)
        app.waitForScreen(R.id.transactionHistoryScreen)
        app.waitFor { app.screen().findViewById<View>(R.id.contentRL) != null }
        // The single seeded record gives the list a single month header.
        assertEquals("November 2026", app.text(R.id.monthHeaderTV))
    }

    @Test
    fun paymentRecordDetailsComeFromTheServer() {
        openTransactionHistory()
        app.click(R.id.contentRL)
        app.waitForScreen(R.id.transactionDetailsScreen)
        app.waitFor { app.screen().findViewById<View>(R.id.itemNameTV) != null }
        assertEquals("Meal credit", app.text(R.id.itemNameTV))
        assertEquals("£10.00", app.text(R.id.itemAmountTV))
        assertEquals("Amy Hill", app.text(R.id.studentNameTV))
    }

    @Test
    fun paymentRecordDetailsThatCannotBeFetchedShowTheFailureText() {
        openTransactionHistory()
        // The server is stopped after the list loads but before the tap, so only the details
        // request fails. The progress bar must then be hidden.
        app.server.stop()
        app.click(R.id.contentRL)
        app.waitForScreen(R.id.transactionDetailsScreen)
        app.waitFor { app.isVisible(R.id.failureTV) }
        assertFalse(app.isVisible(R.id.progressBar))
    }
}
