/*
 * Maps the active-user stream to the user's id and passes on only changed ids, with the upstream
 * work moved to Dispatchers.Default.
 */
package fitness.online.app.activity.main

import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.coroutines.dropFirst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MainActivityInteractor(
    val activeUserRepository: ActiveUserRepository
) {

    fun observeActiveUserIdChanges(): Flow<Long?> {
        // A null user gives a null id; ids 5, 5, 7 become 5, 7.
        return activeUserRepository.observeActiveUser()
            .map { it?.userId }
            .distinctUntilChanged()
            .dropFirst()
            .flowOn(Dispatchers.Default)
    }

}
