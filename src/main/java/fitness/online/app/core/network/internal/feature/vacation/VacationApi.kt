/*
 * Retrofit endpoints that start a vacation with a POST and end one by id with a PATCH. Each takes
 * a map body so the DTO sits under a key the caller picks.
 */
package fitness.online.app.core.network.internal.feature.vacation

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface VacationApi {

    @POST("api/v2/vacations")
    suspend fun enableActiveUserVacation(
        @Body body: Map<String, VacationStartDto>,
    )

    @PATCH("api/v2/vacations/{vacation_id}")
    suspend fun switchActiveUserVacationMode(
        @Path("vacation_id") vacationId: Long,
        @Body body: Map<String, VacationEndDto>,
    )
}
