/*
 * Keeps the users behind cached chats loaded: it joins the validated-internet state with the set
 * of user ids taken from the stored chats and, while online, fetches any of those users the
 * repository does not yet cache. Nothing runs until onInit is called, which starts collection in
 * chatScope. Fetch failures are logged and swallowed.
 */
package fitness.online.app.chat.data.receive

import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.combineToPair
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class ChatListLoadUsersObserver(
    private val chatScope: AppIoScope,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val usersRepository: UsersRepository,
) {

    // While online, loads the users of the chat list that are not cached yet
    fun onInit() {
        // Each input is deduplicated, so chat updates that leave the set of user ids unchanged
        // trigger no load; conflate keeps only the newest pair while a load is still running.
        combineToPair(
            networkConnectionObserver.observeInternetValidated().distinctUntilChanged(),
            chatLocalDataSource.observeChats()
                .map { it.map(Chat::userId).toSet() }
                .distinctUntilChanged()
        ).filter { (connected, _) -> connected }
            .conflate()
            .onEach { (_, userIds) -> loadUsersIfNeed(userIds) }
            .launchInTracking(chatScope)
    }

    private suspend fun loadUsersIfNeed(userIds: Set<Long>) {
        // Only ids missing from the cache are requested, so a set of {1, 2, 3} with 2 cached
        // fetches just [1, 3]; an empty result returns before any network call.
        val notCachedUserIds = usersRepository.getNotCachedUsers(userIds.toList())
        if (notCachedUserIds.isEmpty()) return
        Timber.d("Load users for chats. User ids = $notCachedUserIds")
        // The failure is caught into a Result and logged, so one failed refresh does not end the
        // flow.
        coRunCatching {
            usersRepository.refreshUsers(notCachedUserIds)
        }.onFailure {
            Timber.e(it, "Error to fetch users $notCachedUserIds")
        }
    }
}
