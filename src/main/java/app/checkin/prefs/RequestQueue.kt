package app.checkin.prefs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import scot.nhs.data.local.repositories.QueuedRequest
import security.EncryptedPreferencesService
import util.DateTimeUtils

class RequestQueue(private val preferences: EncryptedPreferencesService) {

    /**
     * Filled from storage when the queue is constructed.
     */
    private val _queue = MutableStateFlow(loadQueue())

    val queue: StateFlow<List<QueuedRequest>> = _queue.asStateFlow()

    fun loadQueue(): List<QueuedRequest> {
        val jsonString = preferences.getString(KEY_REQUEST_QUEUE)
        return if (jsonString != null) {
            // Malformed stored JSON throws here rather than returning an empty queue.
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
        // Drops every entry with this id, so duplicates all go; an unknown id still rewrites the
        // unchanged list.
        currentQueue.removeAll { it.requestId == id }
        preferences.putString(
            KEY_REQUEST_QUEUE,
            Json.encodeToString(ListSerializer(QueuedRequest.serializer()), currentQueue)
        )
        // Reads the list back from storage so the published value matches what was saved and keeps
        // the clock-time order.
        _queue.value = loadQueue()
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
