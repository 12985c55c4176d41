/*
 * Uploads every queued clock-in or clock-out request to the NSS service and reports whether the
 * sync can stop. The loop walks a snapshot of the queue and builds each payload from the current
 * user details. A request leaves the queue once it gets a response outside the 5xx failure range.
 * A 5xx failure ends the whole run at once with Retry. After the loop, the queue is read again to
 * choose the result.
 */
package app.checkin

import java.io.IOException
import timber.log.Timber
import app.checkin.prefs.RequestQueue
import app.checkin.prefs.UserDetailsRepository
import scot.nhs.data.local.repositories.QueuedRequest
import scot.nhs.data.local.repositories.RequestType
import scot.nhs.data.remote.dto.RegisterRequestDto
import app.checkin.network.NssService
import app.checkin.time.TimeProvider
import app.checkin.util.DateTimeUtils

class SyncCommand(
    private val nssService: NssService,
    private val requestQueueRepository: RequestQueue,
    private val timeProvider: TimeProvider,
    private val userDetailsRepository: UserDetailsRepository,
) {
    sealed class SyncResult {
        data object Retry: SyncResult()
        data object Completed : SyncResult()
    }

    /**
     * Contact fields that are null become empty strings. The original clockTime is kept, and the
     * last field is formatted from the current time when the request is sent.
     */
    private fun QueuedRequest.toRegisterRequestDto() : RegisterRequestDto {
        val userDetails = userDetailsRepository.userDetails.value

        return RegisterRequestDto(
            venueId,
            userDetails.getFullName(),
            userDetails.phoneNumber ?: "",
            userDetails.email ?: "",
            userDetails.address ?: "",
            clockInId,
            if (type == RequestType.CHECK_IN) "Clock in" else "Clock out",
            clockTime,
            DateTimeUtils.formatDate(timeProvider.now())
        )
    }

    suspend fun execute() : SyncResult {
        val queuedRequests = requestQueueRepository.queue
            .value

        queuedRequests.forEach { queuedRequest ->
            try {
                val response = nssService.register(queuedRequest.toRegisterRequestDto())
                // A server error keeps the request queued so it is retried later
                if (!response.isSuccessful && response.code() in serverErrorRange) return SyncResult.Retry

                // Any other response, including a 4xx failure, removes the request, so it is never
                // resent.
                requestQueueRepository.removeRequest(queuedRequest.requestId)
            } catch (ex: IOException) {
                // On a network failure the request stays queued and the loop goes on to the next
                // one.
                Timber.e(ex)
            }
        }

        // The queue is read again here so that the removals above count: with three queued and one
        // IOException, the result is Retry.
        return if (requestQueueRepository.queue.value.isEmpty()) SyncResult.Completed else SyncResult.Retry
    }

    companion object {
        private val serverErrorRange = 500..599
    }
}
