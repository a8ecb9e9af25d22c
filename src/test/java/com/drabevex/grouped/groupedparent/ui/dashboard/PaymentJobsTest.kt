/*
 * Drives payment of the checkout through the card screens after a log-in. The stub server refuses
 * every card unless a test installs TestCardProcessor. With it, a new card is paid at once, while
 * a stored card needs a 3-D Secure page that the test completes by hand. storeCardAndAddCredit
 * first pays the seeded arrear to store a card and then adds credit, so the stored-card tests
 * begin with a £5.00 checkout.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.AppTestSupport
import com.drabevex.grouped.groupedparent.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.CardProcessor

/**
 * Paying the checkout. The seed's checkout holds one £2.50 meal arrear. The server's
 * own card processor refuses every card; tests that need a paying one hand it TestCardProcessor.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {

    /** Authorises a new card at once and asks for the 3-D Secure page for a stored card. */
    private class TestCardProcessor : CardProcessor {
        /**
         * A charge with a card number is a new card and is paid at once. A charge without one uses
         * the stored card and gets CHALLENGE, which sends the app down the 3-D Secure path.
         */
        override fun charge(charge: CardProcessor.Charge) =
            CardProcessor.Result(if (charge.cardNumber != null) CardProcessor.PAID else CardProcessor.CHALLENGE, null)
    }

    private val app = AppTestSupport()

    @Before
    fun setUp() {
        app.start().launch()
        app.logIn()
    }

    @After
    fun tearDown() = app.stop()

    private fun openCheckout(total: String) {
        app.activity.findViewById<View>(R.id.checkoutLayout).performClick()
        app.waitForScreen(R.id.checkoutScreen)
        app.waitFor { app.text(R.id.totalCostTV) == total }
    }

    private fun pay(total: String, cardScreen: Int) {
        openCheckout(total)
        app.click(R.id.payLL)
        app.waitForScreen(cardScreen)
    }

    private fun payWithNewCard(number: String = "4111111111111111") {
        app.type(R.id.cardNumberET, number)
        app.type(R.id.expiryDateMonthET, "12")
        app.type(R.id.expiryDateYearET, "2030")
        app.type(R.id.cardholderNameET, "Sarah Hill")
        app.type(R.id.securityCodeET, "123")
        app.click(R.id.payNowTV)
    }

    private fun waitForPaymentSuccessful() {
        // Success is shown as a dialog over the checkout, so both conditions are awaited before
        // its text is read.
        app.waitFor { app.destination() == R.id.checkoutScreen && app.dialog() != null }
        assertEquals(app.activity.getString(R.string.barclays_payment_successful_message),
            app.dialog()!!.findViewById<TextView>(R.id.descriptionTV).text.toString())
        app.dialog()!!.dismiss()
        // The total drops to £0.00 once the paid items leave the checkout.
        app.waitFor { app.text(R.id.totalCostTV) == "£0.00" }
    }

    /** Pays the arrear with a new card (the card is stored), then puts £5 of meal credit in the checkout. */
    private fun storeCardAndAddCredit() {
        // The processor must be set before the first payment; with the default one the card would
        // be refused and never stored.
        app.server.setCardProcessor(TestCardProcessor())
        pay("£2.50", R.id.addCardScreen)
        payWithNewCard()
        waitForPaymentSuccessful()
        app.activity.findViewById<View>(R.id.myCreditLayout).performClick()
        // Each wait checks both the destination and loaded content, because navigation completes
        // before a screen's data arrives.
        app.waitFor { app.destination() == R.id.myCreditScreen && app.screen().findViewById<View>(R.id.baseLL) != null }
        app.click(R.id.baseLL)
        app.waitFor { app.destination() == R.id.studentPurchaseHistoryScreen && app.text(R.id.subtitleTV).isNotEmpty() }
        app.click(R.id.addCreditTV)
        app.waitFor { app.destination() == R.id.addCreditsScreen && app.text(R.id.mealCostAmountTV).isNotEmpty() }
        app.type(R.id.hiddenET, "5")
        app.click(R.id.addToCheckoutLL)
        app.waitForScreen(R.id.checkoutScreen)
    }

    @Test
    fun refusedNewCardShowsReasonAndKeepsCheckout() {
        pay("£2.50", R.id.addCardScreen)
        payWithNewCard()
        app.waitFor { app.isVisible(R.id.bannerTV) }
        // This is the stub server's refusal text, passed through unchanged to the banner.
        assertEquals("Card refused: no card processor is connected to this server", app.text(R.id.bannerTV))
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForScreen(R.id.checkoutScreen)
        // After the refusal the checkout still holds the arrear.
        app.waitFor { app.text(R.id.totalCostTV) == "£2.50" }
    }

    @Test
    fun newCardPaymentClearsCheckoutAndNextSyncHasTheRecord() {
        app.server.setCardProcessor(TestCardProcessor())
        pay("£2.50", R.id.addCardScreen)
        payWithNewCard()
        waitForPaymentSuccessful()
        app.click(R.id.showTransactionHistoryTV)
        app.waitForScreen(R.id.transactionHistoryScreen)
        // Two records: the seeded one plus the payment just made.
        app.waitFor { app.view<RecyclerView>(R.id.transactionsRV).adapter!!.itemCount == 2 }
    }

    @Test
    fun storedCardPaymentCompletesWhenThe3DSecurePageReachesTheSuccessAddress() {
        storeCardAndAddCredit()
        pay("£5.00", R.id.selectCardScreen)
        app.click(R.id.payNowTV)
        app.waitForScreen(R.id.securityCodeScreen)
        app.type(R.id.rememberedCardCodeET, "123")
        app.click(R.id.payNowTV)
        // Under Robolectric the WebView neither loads nor submits pages, so the test reads the
        // HTML given to loadDataWithBaseURL and takes the form's action URL from it.
        val webView = app.view<WebView>(R.id.paymentWV)
        app.waitFor { webView.visibility == View.VISIBLE }
        // Submit the decoded page's form to the server as the WebView would, then report the page
        // the server's answer leads to.
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val post = (URL(action).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // With redirects off, the response keeps its Location header, which is where the
            // server sends the browser after the challenge.
            instanceFollowRedirects = false
        }
        val successAddress = post.getHeaderField("Location")
        // Calling the client's onPageFinished with that address reproduces what a real WebView
        // would report, and this is what completes the payment.
        shadowOf(webView).webViewClient.onPageFinished(webView, successAddress)
        waitForPaymentSuccessful()
        // The sync after the payment brings the new balance in pounds: £5.00 held and £5.00 paid.
        app.activity.findViewById<View>(R.id.myCreditLayout).performClick()
        app.waitFor { app.destination() == R.id.myCreditScreen && "£10.00" in app.visibleTexts() }
    }

    @Test
    fun tooShortCardNumberIsRefusedByTheForm() {
        pay("£2.50", R.id.addCardScreen)
        // Fifteen digits is one short of the default number. The error shows both under the field
        // and in the banner, and the form stays open.
        payWithNewCard(number = "411111111111111")
        assertTrue(app.isVisible(R.id.cardNumberEM))
        assertEquals(app.activity.getString(R.string.invalid_card_number), app.text(R.id.cardNumberEM))
        assertEquals(app.activity.getString(R.string.invalid_card_number), app.text(R.id.bannerTV))
        assertTrue(app.isVisible(R.id.enterCardDetailsSV))
    }

    @Test
    fun removingTheStoredCardLeavesTheNewCardScreen() {
        storeCardAndAddCredit()
        pay("£5.00", R.id.selectCardScreen)
        app.waitFor { app.screen().findViewById<View>(R.id.editDetailsTV) != null }
        app.click(R.id.editDetailsTV)
        app.waitForScreen(R.id.editCardScreen)
        app.click(R.id.deleteCardTV)
        // After the only stored card is deleted, the app sends the user to the new-card screen.
        app.dialog()!!.findViewById<View>(R.id.positive_button).performClick()
        app.waitForScreen(R.id.addCardScreen)
        app.waitFor { app.isVisible(R.id.bannerTV) }
        assertEquals(app.activity.getString(R.string.card_successfully_removed), app.text(R.id.bannerTV))
    }
}
