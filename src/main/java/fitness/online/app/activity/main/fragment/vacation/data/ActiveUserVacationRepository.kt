/*
 * Turns the active user's vacation mode on or off in background jobs and reports the resulting
 * state, both as a flow and as one-off results. A shared updating flag is raised once a toggle
 * decides a remote call is needed, and it is lowered when the job ends. Observers see
 * VacationUpdating while the flag is set. After each remote call the toggle refreshes the active
 * user, so the observed user carries the new vacation. The one-off queries wait past the updating
 * state for up to two seconds.
 */
package fitness.online.app.activity.main.fragment.vacation.data

import fitness.online.app.activity.main.fragment.vacation.domain.ActiveUserVacationState
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.vacation.VacationModeRemoteDataSource
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.BackgroundJobsErrorObserver
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.combineToPair
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout
import timber.log.Timber

class ActiveUserVacationRepository(
    private val vacationModeRemoteDataSource: VacationModeRemoteDataSource,
    private val activeUserRepository: ActiveUserRepository,
    private val appIoScope: AppIoScope,
    private val backgroundJobsErrorObserver: BackgroundJobsErrorObserver,
) {

    /**
     * Only the toggles set this to true, and every launched job resets it at its end, so a failure
     * does not leave it raised.
     */
    private val vacationUpdating: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun enableVacationModeInBackground() {
        appIoScope.launchTracking(EmptyCoroutineContext) {
            coRunCatching {
                val vacation = activeUserRepository.getActiveUser()
                    ?.extendedDetails
                    ?.activeVacation
                // A user with no vacation data counts as inactive, so enabling goes ahead.
                val vacationActive = vacation?.isActive ?: false
                // Returns before the flag is raised, so an already active vacation causes no
                // remote call and no updating state.
                if (vacationActive) return@coRunCatching
                vacationUpdating.value = true
                vacationModeRemoteDataSource.enableActiveUserVacation()
                    .getOrThrow()
                // A failed refresh is logged and reported just like a failed enable.
                refreshActiveUserVacation().getOrThrow()
                // Holds the updating state for 300 ms after the refresh before the flag is
                // cleared.
                delay(300)
            }.onFailure { throwable ->
                Timber.e(t = throwable, message = "Failed to enable vacation mode")
                backgroundJobsErrorObserver.emitErrorEvent(throwable)
            }
            // Runs after success, an early return or a reported failure alike.
            vacationUpdating.value = false
        }
    }

    fun disableVacationModeInBackground() {
        appIoScope.launchTracking(EmptyCoroutineContext) {
            coRunCatching {
                val activeVacation = activeUserRepository.getActiveUser()
                    ?.extendedDetails
                    ?.activeVacation
                    ?: return@coRunCatching
                // Ending a vacation needs the current vacation object, so a missing or inactive
                // one leaves nothing to end.
                if (!activeVacation.isActive) return@coRunCatching
                vacationUpdating.value = true
                vacationModeRemoteDataSource.endActiveUserVacation(activeVacation)
                    .getOrThrow()
                refreshActiveUserVacation().getOrThrow()
                delay(300L)
            }.onFailure { throwable ->
                Timber.e(t = throwable, message = "Failed to disable vacation mode")
                backgroundJobsErrorObserver.emitErrorEvent(throwable)
            }
            vacationUpdating.value = false
        }
    }

    /**
     * Skips VacationUpdating values and takes the first settled state. If none arrives within 2
     * seconds, the flow times out and the call fails.
     */
    suspend fun getActiveUserVacationMode(): Result<ActiveUserVacationState> = coRunCatching {
        observeActiveUserVacation()
            .filter { it !is ActiveUserVacationState.VacationUpdating }
            .timeout(2.seconds)
            .first()
    }

    suspend fun isActiveUserVacationActive(): Result<Boolean> {
        return getActiveUserVacationMode()
            .map { it is ActiveUserVacationState.VacationActive }
            .onFailure { Timber.e(it, "Failed to get vacation mode") }
    }

    /**
     * A failure is logged and passed on rather than turned into false.
     */
    suspend fun isActiveUserVacationDisabled(): Result<Boolean> {
        return getActiveUserVacationMode()
            .map { it is ActiveUserVacationState.VacationDisabled }
            .onFailure { Timber.e(it, "Failed to get vacation mode") }
    }

    fun observeActiveUserVacation(): Flow<ActiveUserVacationState> {
        return combineToPair(
            vacationUpdating,
            activeUserRepository
                .observeActiveUser()
                .map { it?.extendedDetails?.activeVacation }
        ).map { (updating, vacation) ->
            when {
                // The flag outranks the user's data, so with the flag true and an active vacation
                // the result is still VacationUpdating. A null vacation and an inactive one both
                // map to VacationDisabled, and distinctUntilChanged drops repeated states.
                updating -> ActiveUserVacationState.VacationUpdating
                vacation == null -> ActiveUserVacationState.VacationDisabled
                vacation.isActive -> ActiveUserVacationState.VacationActive(vacation)
                else -> ActiveUserVacationState.VacationDisabled
            }
        }
            .distinctUntilChanged()
    }

    /**
     * The toggles rely on this refresh to bring the new vacation into the observed user flow.
     */
    suspend fun refreshActiveUserVacation(): Result<Unit> {
        return activeUserRepository.refreshActiveUser()
    }

}
