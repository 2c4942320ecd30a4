package fitness.online.app.data.repository.users

import dagger.Lazy
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.core.network.api.environment.AppBaseUrl
import javax.inject.Inject

/**
 * Ids of the system accounts the app treats specially in chats and user lists.
 *
 * Known here: admins ([AdminUserIdProvider]) and the support bot, which is also the assistant
 * ([SupportBotUserIdProvider], per active base URL), and the news channel, per active base URL
 * ([newsChannelUserIds]; only the backend stand-in's account is known). No id is known in the app
 * for the notifications channel or the support contact, so those accounts are unknown: their
 * providers return null and their checks are false.
 */
class SystemUsersRegistry @Inject constructor(
    private val supportBotUserIdProvider: SupportBotUserIdProvider,
    private val activeAppBaseUrlStorage: Lazy<ActiveAppBaseUrlStorage>,
) {

    fun provideAssistantId(): Long? =
        supportBotUserIdProvider.getSupportBotUserId().takeIf { it != 0L }

    fun provideSupportContactId(): Long? = null

    fun provideNotificationsId(): Long? = null

    fun provideNewsChannelId(): Long? = newsChannelUserIds[activeAppBaseUrlStorage.get().activeUrl]

    fun isAdmin(userId: Long): Boolean =
        userId in AdminUserIdProvider.adminUserIds || userId in AdminUserIdProvider.extraAdminUserIds

    fun isSupportBot(userId: Long): Boolean = userId == provideAssistantId()

    fun isSupportUser(userId: Long): Boolean = userId == provideSupportContactId()

    fun isNewsChannel(userId: Long): Boolean = userId == provideNewsChannelId()

    fun isNewsUser(userId: Long): Boolean = isNewsChannel(userId)

    fun isNotificationsChannel(userId: Long): Boolean = userId == provideNotificationsId()

    fun isNotificationsUser(userId: Long): Boolean = isNotificationsChannel(userId)

    /**
     * Read-only broadcast accounts, shown on the channel screen.
     */
    fun isChannel(userId: Long): Boolean = isNewsChannel(userId) || isNotificationsChannel(userId)

    /**
     * Accounts without a regular chat partner behind them; like channels they open the channel
     * screen and have no chat options.
     */
    fun isSpecialUser(userId: Long): Boolean = isChannel(userId)

    /**
     * Accounts run by the service rather than a person: the channels and the support bot. Their
     * chats are read automatically and are read-only.
     */
    fun isSystemUser(userId: Long): Boolean = isChannel(userId) || isSupportBot(userId)

    companion object {
        /** The news channel's account on each server whose id the app knows: the backend stand-in's (backend-seed.json news_channel). */
        val newsChannelUserIds = mapOf(
            AppBaseUrl.LOCAL to 900001L,
        )
    }
}
