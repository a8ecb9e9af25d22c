/*
 * Exercises DataRepositoryImpl, with its real remote and local data sources, against a freshly
 * seeded StubServer and no UI. Repository calls answer through RequestCallback on the main looper,
 * so call() pumps that looper until an answer lands. Room work goes through one background
 * executor, because the test thread is the main thread. logIn stores the parent row and both
 * tokens, and sync applies each ParentResponse with processParentResponse. Tests cover a full
 * sync, a bad password, token renewal, refused renewal and an incremental sync.
 */
package com.drabevex.grouped.groupedparent.data

import android.app.Application
import android.content.Context
import android.os.Looper
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.di.buildGroupEdDatabase
import com.drabevex.grouped.groupedparent.data.local.LocalDataSourceImpl
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSourceImpl
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.data.remote.responses.LoginResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.utilities.processParentResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The app's repository over HTTP to the school server's stand-in, started in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoryServerTest {

    /**
     * Holds one callback's three arguments so call() can return them together.
     */
    private class Answer(val data: Any?, val type: ResponseType, val error: RemoteErrorModel?)

    /**
     * Remote ids of the seeded student and of one of that student's activities, which the server's
     * mutators below target.
     */
    private val amy = "a1b2c3d4-2222-4a00-8000-000000000001"
    private val scienceTrip = "e0000001-bbbb-4a00-8000-000000000001"

    private lateinit var server: StubServer
    private lateinit var db: GroupEdDatabase
    private lateinit var lds: LocalDataSourceImpl
    private lateinit var repo: DataRepositoryImpl
    /**
     * A single thread keeps all Room work in order and off the main thread; tearDown shuts it
     * down.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        server = StubServer.start(StubServer.defaultSeed(), 0)
        // Set before any request is made, so the remote data source talks to this test's server.
        System.setProperty(ServiceGenerator.SERVER_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        db = buildGroupEdDatabase(context)
        lds = LocalDataSourceImpl(context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE), db)
        repo = DataRepositoryImpl(RemoteDataSourceImpl(), lds)
    }

    @After
    fun tearDown() {
        io.shutdown()
        db.close()
        server.stop()
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    private fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

    /** Runs a repository call; its callbacks come on the main looper, which is idled until they do. */
    private fun call(request: (DataRepository.RequestCallback) -> Unit): Answer {
        var answer: Answer? = null
        request(object : DataRepository.RequestCallback {
            override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                // The anonymous callback captures answer, and the loop below reads it after each
                // idle.
                answer = Answer(data, response, remoteErrorModel)
            }
        })
        // Waits up to 20 seconds of real time. If nothing arrives, the !! below throws a
        // NullPointerException rather than an assertion failure.
        val end = System.currentTimeMillis() + 20000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answer!!
    }

    /** Logs in and keeps the parent row and tokens, as BaseViewModel.processParentData does. */
    private fun logIn() {
        val login = call { repo.logIn("parent@example.com", "Secret123!", null, it) }.data as LoginResponse
        // Only the tokens are set on this row. The sync fills the other fields, as the first test
        // shows when it reads back the email.
        onIo { lds.insertParent(Parent(0, null, null, null, 0, 0, false, login.access_token, null, login.refresh_token, null, 0)) }
        lds.accessToken = login.access_token
        lds.refreshToken = login.refresh_token
    }

    private fun sync(timestamp: Long): ParentResponse {
        val answer = call { repo.parentSync(timestamp, true, it) }
        assertEquals(ResponseType.SUCCESS, answer.type)
        val response = answer.data as ParentResponse
        // Runs on the io thread because processParentResponse writes through Room.
        onIo { processParentResponse(lds, response) }
        return response
    }

    @Test
    fun logInAndFullSyncStoreTheParentsData() {
        logIn()
        sync(0)
        onIo {
            assertEquals("parent@example.com", lds.parent!!.email)
            assertEquals(listOf("Amy Hill"), lds.students.map { it.fullName })
            val student = lds.students[0]
            // These counts come from the default seed: three activities and two school messages
            // for the only student.
            assertEquals(3, lds.getStudentActivitiesAll(student.id).size)
            assertEquals(2, lds.getSchoolMessagesForStudentAsc(student.id).size)
            assertNotEquals(0, lds.getSchoolTermsForStudent(student.id).size)
        }
    }

    @Test
    fun badPasswordGivesError400() {
        val answer = call { repo.logIn("parent@example.com", "wrong", null, it) }
        assertEquals(ResponseType.ERROR, answer.type)
        assertEquals(400, answer.error!!.errorCode)
    }

    @Test
    fun expiredAccessTokenIsRenewedAndTheCallSucceeds() {
        logIn()
        val oldToken = lds.accessToken
        // expireTokens(false) invalidates access tokens but still allows renewal. The repository
        // must refresh and retry, so the sync succeeds, and a changed accessToken shows the new
        // token was stored.
        server.expireTokens(false)
        sync(0)
        assertNotEquals(oldToken, lds.accessToken)
        assertEquals(1, onIo { lds.students.size })
    }

    @Test
    fun refusedRenewalGivesUnauthorisedUser() {
        logIn()
        server.expireTokens(true)
        // When renewal is refused, the sync reports UNAUTHORISED_USER.
        assertEquals(ResponseType.UNAUTHORISED_USER, call { repo.parentSync(0, true, it) }.type)
    }

    @Test
    fun secondSyncAppliesOnlyTheChange() {
        logIn()
        val first = sync(0)
        server.addSchoolMessage(amy, "Sports day", "Bring trainers")
        server.setConsent(scienceTrip, "Consented")

        // Passing the first response's timeSyncStarted asks only for changes since then. The
        // answer has no full parent part and exactly one message in its partial part.
        val second = sync(first.timeSyncStarted)

        assertNull(second.parentResponseVM)
        assertEquals(1, second.partialSyncResponseVM.schoolMessagesForSchoolToAddOrUpdate.size)
        onIo {
            val student = lds.students.single()
            // Two seeded messages plus the added one give 3, and descending order puts the added
            // message first.
            assertEquals(3, lds.getSchoolMessagesForStudentAsc(student.id).size)
            assertEquals("Bring trainers", lds.getSchoolMessagesForStudentDesc(student.id)[0].message)
            // The consent change arrives in the same partial sync and updates the stored activity
            // row.
            assertEquals(listOf("Consented"), lds.getActivityWithRemoteStudentInActivityId(scienceTrip).map { it.consentState })
        }
    }
}
