/*
 * Turns the active-user stream into a flag telling whether the user's body parameters must be
 * filled in, emitting only when the flag changes.
 */
package fitness.online.app.data.repository.active_user

import fitness.online.app.core.domain.model.user.Trainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ActiveUserBodyParametersRepository(
    private val activeUserRepository: ActiveUserRepository
) {
    fun observeNeedToUpdateBodyParameters(): Flow<Boolean> = activeUserRepository
        .observeActiveUser()
        .map { user ->
            return@map when (user) {
                // No user, or a trainer, never needs the update.
                null, is Trainer -> false
                else -> {
                    // True if forced or any value is missing; a null profile birthday counts only
                    // when supposedBirthday is also null.
                    return@map user.extendedDetails.run {
                        this.forceUpdateBodyParameters
                                || this.weight == null
                                || this.height == null
                                || (user.core.profile.birthday == null && this.supposedBirthday == null)
                    }
                }
            }
        }
        .distinctUntilChanged()
}
