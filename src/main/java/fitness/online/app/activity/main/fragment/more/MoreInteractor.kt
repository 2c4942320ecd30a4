/*
 * Builds the data behind the More section. One part is a one-shot check of whether an
 * auto-renewing subscription applies. The other is a MoreDomainState stream combined from the
 * vacation stream, a Play in-app update check and the active-user stream. Each combined emission
 * reads the guest flag and the social profile at that moment, so a change to either of those alone
 * does not produce a new state.
 */
package fitness.online.app.activity.main.fragment.more

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import fitness.online.app.activity.main.fragment.vacation.data.ActiveUserVacationRepository
import fitness.online.app.core.domain.model.user.countUnfilledFields
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.active_user.social.ActiveUserSocialProfileRepository
import fitness.online.app.feature.subscription.data.SubscriptionRepository
import fitness.online.app.util.GuestAccountFlagRepository
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class MoreInteractor(
    private val activeUserRepository: ActiveUserRepository,
    private val activeUserSocialProfileRepository: ActiveUserSocialProfileRepository,
    val vacationRepository: ActiveUserVacationRepository,
    private val guestAccountFlagRepository: GuestAccountFlagRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionHelper: SubscriptionHelperFacade,
    private val appUpdateManager: AppUpdateManager
) {

    /**
     * Yields true only when the user is subscribed, is not a trainer and has an auto-renewal
     * subscription, with the result wrapped by coRunCatching.
     */
    suspend fun checkRenewingSubscription() = coRunCatching {
        val hasSubscription = subscriptionHelper.subscriptionHelper.isSubscribed()
        val activeUser = activeUserRepository.getActiveUser()
        // A missing active user, or one whose core is null, counts as not a trainer.
        val isUserTrainer = activeUser?.core?.isTrainer ?: false
        // Because && short-circuits, the auto-renewal lookup runs only for subscribed
        // non-trainers.
        return@coRunCatching hasSubscription && !isUserTrainer && subscriptionRepository.hasAutoRenewalSubscription()
    }

    /**
     * combine emits nothing until the user stream yields a non-null user. After that it emits
     * whenever any of the three sources emits, and commitHash is always null here.
     */
    fun observeDomainState(): Flow<MoreDomainState> {
        return combine(
            vacationRepository.observeActiveUserVacation(),
            flow {
                // Emitting Unavailable first lets combine build a state without waiting for the
                // Play update task.
                emit(UpdateAppState.Unavailable)
                // If this lookup throws, the catch below emits Unavailable instead of ending the
                // combined stream.
                val updateAppInfo = appUpdateManager.appUpdateInfo.await()
                if(updateAppInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    emit(UpdateAppState.Available)
                } else {
                    emit(UpdateAppState.Unavailable)
                }
            }.catch { emit(UpdateAppState.Unavailable) },
            activeUserRepository.observeActiveUser().filterNotNull()
        ) { vacationState, appUpdateState, user ->
            MoreDomainState(
                isUserGuest = guestAccountFlagRepository.getIsGuestAccount(),
                isUserFilled = user.countUnfilledFields() == 0,
                isTrainer = user.core.isTrainer,
                user = user,
                socialProfile = activeUserSocialProfileRepository.getSocialProfile(),
                vacationState = vacationState,
                appUpdateState = appUpdateState,
                commitHash = null
            )
        }
    }

}
