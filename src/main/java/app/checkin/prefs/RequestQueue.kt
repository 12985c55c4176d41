/*
 * Keeps a queue of QueuedRequest items as one JSON list string in encrypted preferences and
 * exposes it as a read-only StateFlow sorted by parsed clock time. The flow is filled from storage
 * when the object is built. Removing a request rewrites storage and then reloads it, so the flow
 * matches what was saved.
 */
package app.checkin.prefs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import scot.nhs.data.local.repositories.QueuedRequest
import security.EncryptedPreferencesService
import app.checkin.util.DateTimeUtils

class RequestQueue(@JvmField val encryptedPreferences: EncryptedPreferencesService) {

    @JvmField val requests = MutableStateFlow(loadQueue())

    val queue: StateFlow<List<QueuedRequest>> = requests.asStateFlow()

    fun loadQueue(): List<QueuedRequest> {
        val jsonString = encryptedPreferences.getString(KEY_REQUEST_QUEUE)
        // A missing key yields an empty queue; malformed JSON makes decodeFromString throw.
        return if (jsonString != null) {
            Json.decodeFromString(
                ListSerializer(QueuedRequest.serializer()),
                jsonString
            ).sortedWith(QueuedRequestComparator())
        } else {
            emptyList()
        }
    }

    fun removeRequest(id: String) {
        val currentQueue = loadQueue().toMutableList()
        // Every entry with that id is dropped; an unknown id still rewrites the unchanged list.
        currentQueue.removeAll { it.requestId == id }
        encryptedPreferences.putString(
            KEY_REQUEST_QUEUE,
            Json.encodeToString(ListSerializer(QueuedRequest.serializer()), currentQueue)
        )
        // Reloading, rather than reusing currentQueue, re-sorts the list and publishes exactly
        // what storage now holds.
        requests.value = loadQueue()
    }

    // Orders queued requests by their parsed clock time.
    class QueuedRequestComparator : Comparator<QueuedRequest> {
        override fun compare(o1: QueuedRequest, o2: QueuedRequest): Int {
            return compareValues(
                DateTimeUtils.parse(o1.clockTime),
                DateTimeUtils.parse(o2.clockTime)
            )
        }
    }

    companion object {
        private const val KEY_REQUEST_QUEUE = "KEY_REQUEST_QUEUE"
    }
}
