/*
 * Login success first calls every SkipHelper listener synchronously on the caller's thread, then
 * emits a Unit event from the app IO scope to collectors of observeFlagChanges.
 */
package fitness.online.app.util

import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.coroutines.AppIoScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Определяет, является ли активный пользователь гостевым аккаунтом,
 * и оповещает слушателей об успешном логине.
 */
class GuestAccountFlagRepository(
    private val activeUserRepository: ActiveUserRepository,
    private val appIoScope: AppIoScope,
    private val skipHelper: SkipHelper,
)
{
    /**
     * With no replay or buffer, an emission reaches only collectors active at that moment and is
     * lost if there are none.
     */
    private val flagChanges: MutableSharedFlow<Unit> = MutableSharedFlow()

    fun observeFlagChanges(): SharedFlow<Unit> = flagChanges

    fun getIsGuestAccount(): Boolean
    {
        // A missing user or missing details counts as not a guest.
        return activeUserRepository.activeUser?.extendedDetails?.isGuestProfile == true
    }

    fun notifyLoginSuccess()
    {
        for (componentListener in skipHelper.listeners) {
            componentListener.onSkipped()
        }

        appIoScope.launchTracking(EmptyCoroutineContext) {
            flagChanges.emit(Unit)
        }
    }
}
