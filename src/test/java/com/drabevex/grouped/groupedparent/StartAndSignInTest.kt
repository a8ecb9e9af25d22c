/*
 * Drives the app end to end under Robolectric against an in-process StubServer, using
 * AppTestSupport. Each test gets a freshly seeded server and a launched MainActivity, and stop()
 * tears down both, and Koin, afterwards. Tests move screen by screen by view id. Server answers
 * arrive on other threads in real time, so tests wait on the navigation destination or on visible
 * text. Coverage: account creation, log-in success and failure, email field validation, the terms
 * text, the password-reset dialog, and a refused token ending in sign-out.
 */
package com.drabevex.grouped.groupedparent

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The jobs before the dashboard, from MainActivity through the views against the in-process server.
 */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {

    private val app = AppTestSupport()

    @Before
    fun setUp() {
        // start() comes first so the server address property is set before the activity starts.
        app.start().launch()
    }

    @After
    fun tearDown() = app.stop()

    private fun string(id: Int) = app.activity.getString(id)

    /**
     * Fills both account-creation pages with a name, the given email and a matching password pair,
     * ending on the add-student screen. refusedTokenBootsToLoginWithMessage continues from there.
     */
    private fun createAccount(email: String) {
        app.waitForScreen(R.id.loginScreen)
        app.click(R.id.createAccountLayout)
        app.waitForScreen(R.id.createAccountPartOneScreen)
        app.type(R.id.fieldOneET, "Nina New")
        app.type(R.id.fieldTwoET, email)
        app.click(R.id.continueButton)
        app.waitForScreen(R.id.createAccountPartTwoScreen)
        app.type(R.id.fieldOneET, "Password1")
        app.type(R.id.fieldTwoET, "Password1")
        app.click(R.id.continueButton)
        app.waitForScreen(R.id.addStudentPreLoginScreen)
    }

    @Test
    fun newUserCreatesAccountAndReachesAddStudent() {
        createAccount("nina.new@example.com")
        assertEquals(string(R.string.add_student), app.text(R.id.titleTV))
    }

    @Test
    fun registeredParentLogsInSyncsAndSeesStudentOverview() {
        app.logIn()
        // The overview's content appears only after a sync, so the test waits for the seeded
        // student's name instead of asserting right after navigation.
        app.waitFor { "Amy Hill" in app.visibleTexts() }
        assertTrue(app.visibleTexts().containsAll(listOf("Hillside Primary School", "£5.00")))
    }

    @Test
    fun wrongPasswordShowsBanner() {
        app.waitForScreen(R.id.loginScreen)
        app.type(R.id.emailET, AppTestSupport.PARENT_EMAIL)
        app.type(R.id.passET, "Wrong123!")
        app.click(R.id.loginTV)
        app.waitFor { app.isVisible(R.id.bannerTV) }
        // The wrong password is answered with a 400, as DataRepositoryServerTest also checks, so
        // the banner shows the login 400 message and the screen does not change.
        assertEquals(string(R.string.response_login_400), app.text(R.id.bannerTV))
        assertEquals(R.id.loginScreen, app.destination())
    }

    /** Logs in with the typed email and the right password: the email field shows the message, and no log-in happens. */
    private fun assertEmailRefusedWith(messageId: Int) {
        app.type(R.id.passET, AppTestSupport.PARENT_PASSWORD)
        app.click(R.id.loginTV)
        // This is asserted right after the click's short idle, with no wait, so the error must
        // come from the typed text alone.
        assertTrue(app.isVisible(R.id.emailEM))
        assertEquals(string(messageId), app.view<android.view.View>(R.id.emailEM).findViewById<TextView>(R.id.errorTV).text.toString())
        assertEquals(R.id.loginScreen, app.destination())
    }

    @Test
    fun emptyEmailShowsFieldError() {
        app.waitForScreen(R.id.loginScreen)
        // Typing a character before clearing gives the field a real change to empty, instead of
        // leaving its initial empty text.
        app.type(R.id.emailET, "a")
        app.type(R.id.emailET, "")
        assertEmailRefusedWith(R.string.email_blank_message)
    }

    @Test
    fun malformedEmailShowsFieldError() {
        app.waitForScreen(R.id.loginScreen)
        // An address whose domain has no dot-separated part is refused as malformed.
        app.type(R.id.emailET, "parent@example")
        assertEmailRefusedWith(R.string.invalid_email_entered)
    }

    @Test
    fun termsShowTheServersText() {
        app.waitForScreen(R.id.loginScreen)
        app.click(R.id.createAccountLayout)
        app.waitForScreen(R.id.createAccountPartOneScreen)
        app.click(R.id.termsAndConditionsTV)
        app.waitForScreen(R.id.termsAndConditionsScreen)
        app.waitFor { app.text(R.id.termsTV).isNotEmpty() }
        // Only the start of the text is compared, so the seed's terms text can grow without
        // breaking the test.
        assertTrue(app.text(R.id.termsTV).startsWith("Terms and conditions\n\nBy using this app"))
    }

    @Test
    fun resetRequestShowsDialog() {
        app.waitForScreen(R.id.loginScreen)
        app.click(R.id.forgottenPasswordTV)
        app.waitForScreen(R.id.forgottenPasswordScreen)
        app.type(R.id.emailET, AppTestSupport.PARENT_EMAIL)
        app.click(R.id.sendButton)
        app.waitFor { app.dialog() != null }
        assertEquals(string(R.string.email_sent_title), app.dialog()!!.findViewById<TextView>(R.id.titleTV).text.toString())
        // The server counts reset requests, so the test checks that exactly one arrived, not only
        // that the dialog appeared.
        assertEquals(1, app.server.resetRequests().size)
    }

    @Test
    fun refusedTokenBootsToLoginWithMessage() {
        createAccount("nina.refused@example.com")
        // expireTokens(true) also makes renewal fail; DataRepositoryServerTest shows this yields
        // UNAUTHORISED_USER. Adding a student then returns to login with the sync 401 message.
        app.server.expireTokens(true)
        app.type(R.id.referenceET, "HSP7BEN2027")
        app.click(R.id.addStudentTV)
        app.waitForScreen(R.id.loginScreen)
        app.waitFor { app.isVisible(R.id.bannerTV) }
        assertEquals(string(R.string.response_parent_sync_401), app.text(R.id.bannerTV))
    }
}
