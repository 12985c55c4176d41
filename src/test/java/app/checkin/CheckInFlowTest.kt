/*
 * Runs the check-in, check-out and sync paths end to end under Robolectric against a local
 * MockWebServer, reading results back through the app component's providers. setUp starts the
 * server, sets the nss.api.baseUrl system property to its URL and gets the component from App. It
 * also stores a first name, last name and phone number in the encrypted store, so each check-in
 * has details to send. Each test queues responses and runs a command, then checks what was posted,
 * what the repositories and request queue hold, and which sync work or alarms exist.
 */
package app.checkin

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.checkin.prefs.CheckInRepository
import app.checkin.prefs.RequestQueue
import app.checkin.prefs.UserDetailsRepository
import app.network.AppComponent
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import scot.nhs.App
import scot.nhs.data.local.repositories.RequestType

@RunWith(RobolectricTestRunner::class)
class CheckInFlowTest {
    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        server.start()
        // Set before the component is fetched, so the server's URL is already in place when it is
        // first used.
        System.setProperty("nss.api.baseUrl", server.url("/").toString())
        component = App.get(context).appComponent
        component.encryptedPreferencesServiceProvider.get().apply {
            putString("KEY_FIRST_NAME", "Ada")
            putString("KEY_LAST_NAME", "Lovelace")
            putString("KEY_PHONE_NUMBER", "07700900123")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * runBlocking waits for the suspending execute, so assertions see its finished ExecuteResult.
     */
    private fun checkIn(url: String) = runBlocking { component.checkInCommandProvider.get().execute(url) }

    /**
     * readUtf8 consumes the recorded body, so each request's body can be read only once.
     */
    private fun body(request: RecordedRequest) = request.body.readUtf8()

    @Test
    fun checkInRegistersAndIsSaved() {
        server.enqueue(MockResponse().setResponseCode(201))

        // The venue name saved afterwards is the last path segment with its percent-encoded space
        // decoded.
        assertEquals(CheckInCommand.ExecuteResult.Success, checkIn("https://checkin.scot/venue/123/Cafe%20Royal"))

        val request = server.takeRequest()
        assertEquals("POST /register HTTP/1.1", request.requestLine)
        val json = body(request)
        assertTrue(json, json.contains("\"venueLinkID\":\"123\"") && json.contains("\"clockType\":\"Clock in\""))
        assertTrue(json, json.contains("\"phone\":\"07700900123\""))
        val saved = component.checkInRepositoryProvider.get().checkIn.value!!
        assertEquals("123", saved.venueId)
        assertEquals("Cafe Royal", saved.venueName)
    }

    @Test
    fun linksOfOtherHostsAndBadLinksAreNotSent() {
        // A link to another host comes back unchanged inside ThirdPartyUrl, and text that is not a
        // link gives Failure. The request count of 0 shows that neither reached the server.
        assertEquals(CheckInCommand.ExecuteResult.ThirdPartyUrl("https://example.com/a/b"), checkIn("https://example.com/a/b"))
        assertEquals(CheckInCommand.ExecuteResult.Failure, checkIn("not a link"))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun refusedCheckInIsSkippedAndNotSaved() {
        server.enqueue(MockResponse().setResponseCode(404))
        // A 404 counts as refused: the result is Skipped and nothing is stored.
        assertEquals(CheckInCommand.ExecuteResult.Skipped, checkIn("https://checkin.scot/venue/123/Cafe"))
        assertNull(component.checkInRepositoryProvider.get().checkIn.value)
    }

    @Test
    fun serverErrorOrNoNetworkQueuesTheCheckInAndSchedulesSync() {
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(CheckInCommand.ExecuteResult.Success, checkIn("https://checkin.scot/venue/1/First"))
        // Shutting the server down makes the second check-in fail with no response at all. Both
        // calls still return Success because the requests are queued.
        server.shutdown()
        assertEquals(CheckInCommand.ExecuteResult.Success, checkIn("https://checkin.scot/venue/2/Second"))

        val queue = component.requestQueueProvider.get().queue.value
        // the second check-in first checked out of the first one: that clock-out failed too
        assertEquals(listOf(RequestType.CHECK_IN, RequestType.CHECK_OUT, RequestType.CHECK_IN), queue.map { it.type })
        assertEquals(listOf("1", "1", "2"), queue.map { it.venueId })
        assertEquals("Second", component.checkInRepositoryProvider.get().checkIn.value!!.venueName)
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync").get()
        // Both failures leave one unique sync work entry, not one per queued request.
        assertEquals(1, work.size)
    }

    @Test
    fun checkOutSendsAClockOutAndClearsTheCheckIn() {
        server.enqueue(MockResponse().setResponseCode(201))
        // Responses are served in order: 201 for the check-in, then 500 for the clock-out that
        // follows.
        server.enqueue(MockResponse().setResponseCode(500))
        checkIn("https://checkin.scot/venue/123/Cafe")
        // Removes the check-in's request, so the next takeRequest returns the clock-out.
        server.takeRequest()

        runBlocking { component.checkOutCommandProvider.get().execute() }

        assertTrue(body(server.takeRequest()).contains("\"clockType\":\"Clock out\""))
        // Even with the clock-out failing, the check-in is cleared and its venue name is kept for
        // the checked-out banner. The clock-out waits in the queue and no alarm remains scheduled.
        val repository = component.checkInRepositoryProvider.get()
        assertNull(repository.checkIn.value)
        assertEquals("Cafe", repository.encryptedPreferences.getString("KEY_CHECKED_OUT_BANNER"))
        assertEquals(listOf(RequestType.CHECK_OUT), component.requestQueueProvider.get().queue.value.map { it.type })
        assertNull(shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
    }

    @Test
    fun syncWorkerResendsInClockTimeOrderKeepsOn5xxAndDropsOn4xx() {
        // the device is online: the sync work's network constraint is met
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Both the NetworkInfo and the capabilities of the active network are set, so either way
        // of reading connectivity reports a connected, validated network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val enqueuer = component.requestQueueEnqueuerProvider.get()
        // Entries go in out of clock order, b before a, so the sent order a, b, c below shows the
        // worker sorts by clock time, not by insertion.
        enqueuer.enqueueRequest("b", "2026-12-15T10:00:00.000+0000", "id-b", RequestType.CHECK_IN)
        enqueuer.enqueueRequest("a", "2026-12-15T09:00:00.000+0000", "id-a", RequestType.CHECK_IN)
        enqueuer.enqueueRequest("c", "2026-12-15T11:00:00.000+0000", "id-c", RequestType.CHECK_OUT)
        val sent = mutableListOf<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val venue = Regex("\"venueLinkID\":\"(\\w)\"").find(body(request))!!.groupValues[1]
                sent += venue
                return MockResponse().setResponseCode(mapOf("a" to 201, "b" to 400, "c" to 503).getValue(venue))
            }
        }

        val workManager = WorkManager.getInstance(context)
        var info: WorkInfo? = null
        // Polls at most 600 times with 50 ms sleeps, about 30 seconds, idling the main looper each
        // round. It stops once the work has run at least once and is ENQUEUED again.
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            info = workManager.getWorkInfosForUniqueWork("sync").get().single()
            if (info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0) break
            Thread.sleep(50)
        }

        // One attempt means all three were sent in a single run. Only c, answered 503, stays
        // queued, while a (201) and b (400) are dropped.
        assertEquals(1, info!!.runAttemptCount)
        assertEquals(listOf("a", "b", "c"), sent)
        assertEquals(listOf("c"), component.requestQueueProvider.get().queue.value.map { it.venueId })
    }

    @Test
    fun storedDetailsCheckInAndQueueSurviveNewRepositories() {
        server.enqueue(MockResponse().setResponseCode(503))
        checkIn("https://checkin.scot/venue/123/Cafe")
        val storage = component.encryptedPreferencesServiceProvider.get()

        // New repository instances over the same store read back the details, the check-in and the
        // queued request, so all three live in storage, not only in memory.
        assertEquals("Lovelace", UserDetailsRepository(storage).userDetails.value.lastName)
        assertEquals("Cafe", CheckInRepository(storage).checkIn.value!!.venueName)
        assertNotNull(RequestQueue(storage).queue.value.singleOrNull())
    }
}
