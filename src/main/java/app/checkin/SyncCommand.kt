package app.checkin

import java.io.IOException
import n9.a_2
import app.checkin.prefs.RequestQueue
import app.checkin.prefs.UserDetailsRepository
import scot.nhs.data.local.repositories.QueuedRequest
import scot.nhs.data.local.repositories.RequestType
import scot.nhs.data.remote.dto.RegisterRequestDto
import service.NssService
import time.TimeProvider
import util.DateTimeUtils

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
     * User details are read when the request is sent, not when it was queued; missing contact
     * fields go out as empty strings.
     */
    private fun QueuedRequest.toRegisterRequestDto() : RegisterRequestDto {
        val userDetails = userDetailsRepository.userDetails.value

        return RegisterRequestDto(
            venueId = venueId,
            name = userDetails.getFullName(),
            phoneNumber = userDetails.phoneNumber ?: "",
            email = userDetails.email ?: "",
            address = userDetails.address ?: "",
            clockInId = clockInId,
            clockType = if (type == RequestType.CHECK_IN) "Clock in" else "Clock out",
            clockTime = clockTime,
            dateTime = DateTimeUtils.formatDate(timeProvider.now())
        )
    }

    /**
     * Completed only when the queue is empty after this pass; otherwise Retry.
     */
    suspend fun execute() : SyncResult {
        val queuedRequests = requestQueueRepository.queueFlow
            .value

        queuedRequests.forEach { queuedRequest ->
            try {
                val response = nssService.register(queuedRequest.toRegisterRequestDto())
                // A server error keeps the request queued so it is retried later
                if (!response.a() && response.a.i in serverErrorRange) return SyncResult.Retry

                // Any other response, including a 4xx, drops the request for good.
                requestQueueRepository.removeRequest(queuedRequest.requestId)
            } catch (ex: IOException) {
                // The request stays queued and the loop moves on to the next one.
                a_2.a.c(ex)
            }
        }

        // The queue is read again here, so requests added during the pass also give Retry.
        return if (requestQueueRepository.queueFlow.value.isEmpty()) SyncResult.Completed else SyncResult.Retry
    }

    companion object {
        private val serverErrorRange = 500..599
    }
}
