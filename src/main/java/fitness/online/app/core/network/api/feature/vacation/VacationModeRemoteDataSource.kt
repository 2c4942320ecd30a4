/*
 * Declares suspending calls that start and end the active user's vacation, each returning a
 * Result.
 */
package fitness.online.app.core.network.api.feature.vacation

import fitness.online.app.core.domain.model.user.ActiveUserVacation

interface VacationModeRemoteDataSource {

    suspend fun enableActiveUserVacation(): Result<Unit>

    suspend fun endActiveUserVacation(activeVacation: ActiveUserVacation): Result<Unit>

}
