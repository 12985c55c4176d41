/*
 * Ends the current check-in by sending a "Clock out" registration that reuses the stored clock-in
 * id. On success it syncs, and on a 5xx response or an IOException it queues a CHECK_OUT request.
 * Other responses are dropped. Whenever a check-in existed, the finally block clears it, and every
 * path returns Ignored.
 */
package app.checkin

import app.checkin.prefs.CheckIn
import app.checkin.prefs.CheckInRepository
import app.checkin.prefs.UserDetails
import app.checkin.prefs.UserDetailsRepository
import app.checkin.util.formattedString
import app.checkin.time.TimeProvider
import scot.nhs.data.local.repositories.RequestType
import scot.nhs.data.remote.dto.RegisterRequestDto
import app.checkin.network.NssService
import java.io.IOException
import java.util.Calendar

class CheckOutCommand(
    private val nssService: NssService,
    private val userDetailsRepository: UserDetailsRepository,
    private val checkInRepository: CheckInRepository,
    private val timeProvider: TimeProvider,
    private val enqueueRequestCommand: RequestQueueEnqueuer,
    private val syncCommand: SyncCommand,
    private val checkOutPromptReminderCommand: CheckOutPromptController,
) {
    private fun buildCheckOutRequest(
        checkIn: CheckIn,
        userDetails: UserDetails,
    ): RegisterRequestDto {
        return RegisterRequestDto(
            checkIn.venueId,
            "${userDetails.firstName} ${userDetails.lastName}",
            userDetails.phoneNumber.orEmpty(),
            userDetails.email.orEmpty(),
            userDetails.address.orEmpty(),
            checkIn.clockInId,
            "Clock out",
            Calendar.getInstance().formattedString,
            Calendar.getInstance().formattedString,
        )
    }

    suspend fun execute(): ExecuteResult {
        val checkIn = checkInRepository.checkIn.value
        val userDetails = userDetailsRepository.userDetails.value
        val checkOutTime = timeProvider.now().formattedString
        // The prompt is disabled before the null check, so it is turned off even when there is no
        // check-in.
        checkOutPromptReminderCommand.setCheckOutPromptEnabled(false)
        if (checkIn == null) {
            return ExecuteResult.Ignored
        }
        try {
            val registerRequestDto = buildCheckOutRequest(checkIn, userDetails)
            val response = nssService.register(registerRequestDto)
            // A non-5xx failure such as 400 is neither synced nor queued.
            if (response.isSuccessful) {
                syncCommand.execute()
            } else if (response.code() in serverErrorRange) {
                enqueueRequestCommand.enqueueRequest(
                    checkIn.venueId,
                    checkOutTime,
                    checkIn.clockInId,
                    RequestType.CHECK_OUT,
                )
            }
        } catch (e: IOException) {
            enqueueRequestCommand.enqueueRequest(
                checkIn.venueId,
                checkOutTime,
                checkIn.clockInId,
                RequestType.CHECK_OUT,
            )
        } finally {
            // This also runs when an exception other than IOException escapes, so the stored
            // check-in is always removed.
            checkInRepository.clearCheckIn()
        }
        return ExecuteResult.Ignored
    }

    sealed class ExecuteResult {
        object Ignored : ExecuteResult()
    }

    companion object {
        private val serverErrorRange = 500..599
    }
}
