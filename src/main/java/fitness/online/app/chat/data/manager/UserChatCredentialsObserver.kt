/*
 * Turns the active user into XMPP login credentials: the user id, parsed to a JID, becomes the
 * username and the stored auth token becomes the password. The result is kept in a state flow for
 * observeCredentials. The result is null when there is no active user, when the id does not parse,
 * or when no token is stored.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.api.PhoneAppHeadersStorage
import fitness.online.app.chat.data.model.XmppChatCredentials
import fitness.online.app.core.util.ChatJidParser
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UserChatCredentialsObserver(
    private val chatScope: AppIoScope,
    activeUserRepository: ActiveUserRepository,
    private val appHeadersStorage: PhoneAppHeadersStorage,
) {

    /**
     * Starts at null, and the flow skips a value equal to the current one, so repeated equal
     * credentials emit once.
     */
    private val credentialsState = MutableStateFlow<XmppChatCredentials?>(null)

    init {
        activeUserRepository.observeActiveUser()
            .map { activeUser ->
                if (activeUser != null) {
                    val jid = ChatJidParser.parseUserIdToJid(activeUser.userId)
                        ?: return@map null
                    // The token is read only when the active user flow emits, so a token change on
                    // its own produces no new credentials.
                    val token = appHeadersStorage.token
                        ?: return@map null
                    return@map XmppChatCredentials(
                        userName = jid,
                        password = token,
                    )
                } else {
                    return@map null
                }
            }
            .onEach { credentials ->
                credentialsState.value = credentials
            }
            .launchInTracking(chatScope)
    }

    fun observeCredentials(): Flow<XmppChatCredentials?> = credentialsState
}
