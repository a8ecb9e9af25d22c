/*
 * Robolectric tests that drive the app through AppTestSupport against its test server, covering
 * linking a student by reference code, the error for an unknown code, the general details screen
 * and a change request. Each test gets a freshly started and logged-in app from setUp, which waits
 * until "Amy Hill" is listed, and tearDown stops it. sheet() locates the add-student bottom sheet
 * among the nav host's child fragments, submitReference() fills and submits it, and
 * openGeneralDetails() navigates from the student list to the details screen before the last two
 * tests inspect it.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.drabevex.grouped.groupedparent.AppTestSupport
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.addstudent.AddStudentBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Students: linking from the overview's sheet, the profile's details and change requests.
 */
@RunWith(RobolectricTestRunner::class)
class StudentsJobsTest {

    private val app = AppTestSupport()

    @Before
    fun setUp() {
        app.start().launch()
        app.logIn()
        app.waitFor { app.visibleTexts().contains("Amy Hill") }
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Gives null both before the sheet has been added and after it is dismissed, because only an
     * added sheet counts.
     */
    private fun sheet(): AddStudentBottomSheet? =
        (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<AddStudentBottomSheet>().firstOrNull { it.isAdded }

    private fun submitReference(reference: String): AddStudentBottomSheet {
        app.click(R.id.addStudentTV)
        // Showing the sheet is not immediate, so its view is awaited before its fields are
        // touched.
        app.waitFor { sheet()?.view != null }
        val sheet = sheet()!!
        sheet.requireView().findViewById<EditText>(R.id.referenceET).setText(reference)
        // The click goes through the sheet's own view because the same id also names the
        // overview's button clicked above, which app.click would find.
        sheet.requireView().findViewById<View>(R.id.addStudentTV).performClick()
        app.idle()
        return sheet
    }

    @Test
    fun linkingASecondStudentListsIt() {
        // The badge holds the avatar the stand-in served (hillside.png, solid 0x2E7D32), not the placeholder.
        app.waitFor { (app.view<ImageView>(R.id.schoolLogoIV).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == 0xFF2E7D32.toInt() }
        // This reference code resolves to a second child, Ben Hill, as the next wait expects.
        submitReference("HSP7BEN2027")
        app.waitFor { app.visibleTexts().contains("Ben Hill") }
        // A successful link dismisses the sheet, and Amy still being listed shows the new student
        // was added alongside her rather than replacing her.
        app.waitFor { sheet() == null }
        assertTrue(app.visibleTexts().contains("Amy Hill"))
    }

    @Test
    fun wrongReferenceShowsErrorInSheet() {
        val sheet = submitReference("HSP7ZZZ2027")
        val error = sheet.requireView().findViewById<TextView>(R.id.invalidReferenceTV)
        // The failure arrives asynchronously, so the test waits until the error view is shown with
        // non-empty text.
        app.waitFor { error.isShown && error.text.isNotEmpty() }
        assertEquals(app.activity.getString(R.string.response_link_parent_to_student_400), error.text.toString())
        // An unknown code leaves the sheet open for another try.
        assertTrue(sheet.isAdded)
    }

    private fun openGeneralDetails() {
        app.screen().findViewById<View>(R.id.studentLL).performClick()
        app.waitForScreen(R.id.studentProfileScreen)
        app.waitFor { app.text(R.id.studentNameTV) == "Amy Hill" }
        app.click(R.id.generalLL)
        app.waitForScreen(R.id.studentDetailsScreen)
        // Field rows are added at runtime, so the test waits for at least one row before reading
        // values.
        app.waitFor { app.view<LinearLayout>(R.id.studentFieldsLL).childCount > 0 }
    }

    @Test
    fun generalDetailsShowTheServersValues() {
        openGeneralDetails()
        // Amy is taken to be the first student in the server's snapshot for the logged-in parent.
        val amy = app.server.snapshot(AppTestSupport.PARENT_EMAIL).getAsJsonArray("students")[0].asJsonObject
        val texts = app.visibleTexts()
        // Passing the key as the message makes a failure name the field whose value is missing.
        for (key in listOf("firstName", "lastName", "gender", "schoolClass", "schoolYear")) {
            assertTrue(key, texts.contains(amy.get(key).asString))
        }
    }

    @Test
    fun requestedChangeReachesTheServer() {
        openGeneralDetails()
        // The first row is assumed to hold the first name, which the label check at the end
        // confirms.
        val firstName = app.view<LinearLayout>(R.id.studentFieldsLL).getChildAt(0).findViewById<EditText>(R.id.fieldInputET)
        firstName.setText("Amelia")
        app.click(R.id.requestChangesTV)
        app.dialog()!!.findViewById<View>(R.id.positive_button).performClick()
        app.waitFor { app.dialog()?.findViewById<TextView>(R.id.titleTV)?.text == app.activity.getString(R.string.changes_submitted) }

        // single() fails unless exactly one change request reached the server.
        val request = app.server.changeRequests().single()
        assertEquals("a1b2c3d4-2222-4a00-8000-000000000001", request.getAsJsonArray("studentIds")[0].asString)
        // The change is described as the field's label, a colon and the new value.
        assertTrue(request.get("detailChangesRequired").asString.contains(app.activity.getString(R.string.first_name_caps) + ": Amelia"))
    }
}
