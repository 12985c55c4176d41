/*
 * Turns a scanned link into a venue check-in. execute parses the link and accepts only the current
 * environment's check-in host; it checks out any existing check-in and then takes the venue from
 * the path. sendCheckInRequest posts a "Clock in" registration. On success it syncs, stores the
 * check-in and schedules the check-out prompt alarm. On a 5xx response or an IOException,
 * enqueueCheckIn stores the same data and queues the request, while other responses return
 * Skipped.
 */
package app.checkin

import app.checkin.prefs.CheckInRepository
import app.checkin.prefs.UserDetailsRepository
import java.io.IOException
import app.checkin.util.formattedString
import app.checkin.time.TimeProvider
import app.checkin.environment.EnvironmentRepository
import scot.nhs.data.local.repositories.RequestType
import scot.nhs.data.remote.dto.RegisterRequestDto
import app.checkin.network.NssService
import app.checkin.alarm.CheckOutPromptAlarmScheduler
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

class CheckInCommand(
    private val nssService: NssService,
    private val userDetailsRepository: UserDetailsRepository,
    private val checkInRepository: CheckInRepository,
    private val environmentRepository: EnvironmentRepository,
    private val timeProvider: TimeProvider,
    private val enqueueRequestCommand: RequestQueueEnqueuer,
    private val checkOutCommand: CheckOutCommand,
    private val syncCommand: SyncCommand,
    private val checkOutPromptAlarmScheduler: CheckOutPromptAlarmScheduler,
) {
    /**
     * A null url becomes an empty string, which toHttpUrl rejects with IllegalArgumentException,
     * so it ends as Failure like any other malformed link.
     */
    suspend fun execute(url: String?): ExecuteResult {
        val link = url.orEmpty()
        try {
            val appLink = link.toHttpUrl()
            val environment = environmentRepository.getEnvironment()
            // Links that fail this test, or have fewer than two path segments, are returned as
            // ThirdPartyUrl; two entries are needed to read the venue id below.
            if (!appLink.host.endsWith(environment.checkInHost) || appLink.pathSegments.size < 2) {
                return ExecuteResult.ThirdPartyUrl(appLink.toString())
            }
            // An existing check-in is checked out before the new request is sent, so it is cleared
            // even if the new check-in later fails or is skipped.
            if (checkInRepository.checkIn.value != null) checkOutCommand.execute()

            // The last two path segments are the venue id and the venue name
            val venueName = appLink.pathSegments.last()
            // For a path /v/123/Cafe, venueId is "123" and venueName is "Cafe".
            val venueId = appLink.pathSegments[appLink.pathSegments.size - 2]
            return sendCheckInRequest(venueId, venueName)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            return ExecuteResult.Failure
        }
    }

    /**
     * The check-in is saved and the alarm scheduled before the server has accepted it, so the
     * local state matches a successful check-in while the request waits in the queue.
     */
    private fun enqueueCheckIn(
        venueId: String,
        venueName: String,
        time: String,
        registerRequestDto: RegisterRequestDto,
    ): ExecuteResult.Success {
        checkInRepository.saveCheckIn(venueId, venueName, time, registerRequestDto.sessionClockinId)
        checkOutPromptAlarmScheduler.schedule()
        enqueueRequestCommand.enqueueRequest(
            venueId,
            time,
            registerRequestDto.sessionClockinId,
            RequestType.CHECK_IN,
        )
        return ExecuteResult.Success
    }

    private suspend fun sendCheckInRequest(venueId: String, venueName: String): ExecuteResult {
        // One timestamp is used for both request times and for the stored and queued check-in.
        val time = timeProvider.now().formattedString
        val userDetails = userDetailsRepository.userDetails.value
        // The random UUID becomes sessionClockinId; it is stored with the check-in, and
        // CheckOutCommand sends it back as clockInId.
        val registerRequestDto =
            RegisterRequestDto(
                venueId,
                userDetails.fullName,
                userDetails.phoneNumber.orEmpty(),
                userDetails.email.orEmpty(),
                userDetails.address.orEmpty(),
                UUID.randomUUID().toString(),
                "Clock in",
                time,
                time,
            )
        try {
            val response = nssService.register(registerRequestDto)
            when {
                response.isSuccessful -> {
                    syncCommand.execute()
                    checkInRepository.saveCheckIn(
                        venueId,
                        venueName,
                        time,
                        registerRequestDto.sessionClockinId,
                    )
                    checkOutPromptAlarmScheduler.schedule()
                }

                // For example, a 503 response is queued and reported as Success, while a 404
                // response returns Skipped and saves nothing.
                response.code() in serverErrorRange -> {
                    return enqueueCheckIn(venueId, venueName, time, registerRequestDto)
                }

                else -> {
                    return ExecuteResult.Skipped
                }
            }
        } catch (e: IOException) {
            // A network failure is handled the same way as a server error.
            return enqueueCheckIn(venueId, venueName, time, registerRequestDto)
        }
        return ExecuteResult.Success
    }

    /**
     * ThirdPartyUrl carries links that are not check-in links, and Failure marks a link that could
     * not be parsed.
     */
    sealed class ExecuteResult {
        object Failure : ExecuteResult()

        object Success : ExecuteResult()

        object Skipped : ExecuteResult()

        data class ThirdPartyUrl(val url: String) : ExecuteResult()
    }

    companion object {
        /**
         * The range is inclusive, so it covers every 5xx status code.
         */
        private val serverErrorRange = 500..599
    }
}
