package fitness.online.app.data.repository.users

import javax.inject.Inject

/**
 * Ids of the system accounts the app treats specially in chats and user lists.
 *
 * Known here: admins ([AdminUserIdProvider]) and the support bot, which is also the assistant
 * ([SupportBotUserIdProvider], per active base URL). No id is known in the app for the news
 * channel, the notifications channel or the support contact, so those accounts are unknown: their
 * providers return null and their checks are false.
 */
class SystemUsersRegistry @Inject constructor(
    private val supportBotUserIdProvider: SupportBotUserIdProvider,
) {

    fun provideAssistantId(): Long? =
        supportBotUserIdProvider.getSupportBotUserId().takeIf { it != 0L }

    fun provideSupportContactId(): Long? = null

    fun provideNotificationsId(): Long? = null

    fun provideNewsChannelId(): Long? = null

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
}
