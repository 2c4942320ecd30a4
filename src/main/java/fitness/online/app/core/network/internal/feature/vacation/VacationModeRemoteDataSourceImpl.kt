/*
 * Implements VacationModeRemoteDataSource over VacationApi. Enabling sends a start time, and
 * ending sends an end time for the given vacation id, each wrapped under a "vacation" key. Both
 * calls run inside coRunCatching and report their outcome through the returned Result<Unit>.
 */
package fitness.online.app.core.network.internal.feature.vacation

import fitness.online.app.core.domain.model.user.ActiveUserVacation
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.minusMinutes
import fitness.online.app.core.network.api.feature.vacation.VacationModeRemoteDataSource
import java.time.Instant

internal class VacationModeRemoteDataSourceImpl(
    private val api: VacationApi,
) : VacationModeRemoteDataSource {

    // The start time is sent one minute in the past.
    override suspend fun enableActiveUserVacation(): Result<Unit> = coRunCatching {
        // Instant.now() reads the device clock, so the time sent follows that clock.
        val startTime = Instant.now().minusMinutes(1)
        api.enableActiveUserVacation(mapOf("vacation" to VacationStartDto(startTime)))
    }

    // The end time is sent one minute in the past.
    override suspend fun endActiveUserVacation(vacation: ActiveUserVacation): Result<Unit> = coRunCatching {
        val endTime = Instant.now().minusMinutes(1)
        // The PATCH targets vacation.vacationId, so the passed ActiveUserVacation must carry the
        // server id of the vacation to end.
        api.switchActiveUserVacationMode(
            vacationId = vacation.vacationId,
            body = mapOf("vacation" to VacationEndDto(endTime)),
        )
    }
}
