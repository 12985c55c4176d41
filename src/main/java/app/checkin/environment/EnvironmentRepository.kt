package app.checkin.environment

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The NSS check-in service the app talks to. The system property [BASE_URL_PROPERTY] points the
 * base URL at another server (e.g. the stand-in service on this machine).
 */
class EnvironmentRepository {

    enum class Environment(val baseUrl: String, val checkInHost: String) {
        PRODUCTION("https://api.service.example/", "checkin.scot")
    }

    fun getEnvironment(): Environment = Environment.PRODUCTION

    fun getBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: getEnvironment().baseUrl

    // The API host, whose certificates TrustKit pins
    fun getPinningHost(): String = getBaseUrl().toHttpUrl().host

    companion object {
        const val BASE_URL_PROPERTY = "nss.api.baseUrl"
    }
}
