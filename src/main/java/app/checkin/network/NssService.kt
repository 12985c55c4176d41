package app.checkin.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import scot.nhs.data.remote.dto.RegisterRequestDto

/**
 * The NSS check-in service: each check-in and check-out is one register request.
 */
interface NssService {
    @POST("register")
    suspend fun register(@Body body: RegisterRequestDto): Response<Unit>
}
