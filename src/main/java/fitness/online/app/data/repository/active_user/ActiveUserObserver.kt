/*
 * Clears measurements and workout statistics when the active user's id changes. onInit builds a
 * pipeline over the active-user stream and launches it with launchInTracking in the app IO scope,
 * and each id that passes the pipeline runs onUserChanged.
 */
package fitness.online.app.data.repository.active_user

import fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository
import fitness.online.app.measurement.data.MeasurementsRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.dropFirst
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ActiveUserObserver(
    private val appIoScope: AppIoScope,
    private val activeUserRepository: ActiveUserRepository,
    private val measurementsRepository: MeasurementsRepository,
    private val userWorkoutStatisticsRepository: UserWorkoutStatisticsRepository
) {
    /**
     * Clears measurements first, then workout statistics.
     */
    private suspend fun onUserChanged() {
        measurementsRepository.clear()
        userWorkoutStatisticsRepository.clear()
    }

    fun onInit() {
        activeUserRepository.observeActiveUser()
            .filterNotNull()
            .map { it.userId }
            .distinctUntilChanged()
            .dropFirst()
            .onEach { onUserChanged() }
            .launchInTracking(appIoScope)
    }
}
