/*
 * Declares the Retrofit endpoints for listing, creating, updating and deleting measurements. Each
 * is a suspend function, so it must be called from a coroutine.
 */
package fitness.online.app.core.network.legacy.measurements

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MeasurementsApi {
    @GET("api/v2/measurements")
    suspend fun getMeasurements(
        @Query("before_id") beforeId: Long?,
        @Query("limit") limit: Int?,
    ): MeasurementsResponse

    /**
     * Unlike `getMeasurements`, `limit` is non-null here, so it is always sent.
     */
    @GET("api/v2/clients/{client_id}/measurements")
    suspend fun getClientMeasurements(
        @Path("client_id") clientId: Long,
        @Query("before_id") beforeId: Long?,
        @Query("limit") limit: Int,
    ): MeasurementsResponse

    @PUT("api/v2/measurements/{id}")
    suspend fun updateMeasurements(
        @Path("id") measurementId: Long,
        @Body body: MeasurementsBodyRequest,
    ): SingleMeasurementResponse

    /**
     * There is no return type, so any response body is ignored.
     */
    @DELETE("api/v2/measurements/{id}")
    suspend fun deleteMeasurements(
        @Path("id") measurementId: Long,
    )

    @POST("api/v2/measurements")
    suspend fun createMeasurements(
        @Body body: MeasurementsBodyRequest,
    ): SingleMeasurementResponse
}
