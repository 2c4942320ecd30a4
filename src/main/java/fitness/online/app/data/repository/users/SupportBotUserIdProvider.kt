package fitness.online.app.data.repository.users

import dagger.Lazy
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.core.network.api.environment.AppBaseUrl
import fitness.online.app.util.orZero

class SupportBotUserIdProvider(
    private val activeAppBaseUrlStorage: Lazy<ActiveAppBaseUrlStorage>
) {

    fun getSupportBotUserId(): Long {
        // The lookup is null for a base URL other than these; orZero turns that into the
        // fallback.
        return supportBotUserIds[activeAppBaseUrlStorage.get().activeUrl].orZero()
    }

    companion object {

        val supportBotUserIds = mapOf(
            AppBaseUrl.PROD to 19305572L,
            AppBaseUrl.STAGING1 to 437492L,
            AppBaseUrl.STAGING3 to 27L,
            // The backend stand-in on this machine plays the production server's bot.
            AppBaseUrl.LOCAL to 19305572L,
        )
    }
}
