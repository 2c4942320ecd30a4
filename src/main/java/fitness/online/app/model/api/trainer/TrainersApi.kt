/*
 * Declares the Retrofit endpoints for listing trainers and managing a trainer's services. Services
 * are created with a form POST and read with a GET. They are changed through form PUTs to one
 * shared services/{id} path, where the fields sent decide whether the service is edited,
 * soft-deleted or enabled. All calls are suspend functions.
 */
package fitness.online.app.model.api.trainer

import fitness.online.app.core.network.legacy.trainer.EditTrainerServiceResponse
import fitness.online.app.core.network.legacy.trainer.TrainerServicesResponse
import fitness.online.app.model.pojo.legacy.common.trainer.TrainersResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TrainersApi {

    /**
     * Retrofit leaves a null page, limit or term out of the query string, so all three are
     * optional filters.
     */
    @GET("api/v2/trainers")
    suspend fun getTrainers(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("term") term: String?
    ): TrainersResponse

    @FormUrlEncoded
    @POST("api/v2/trainers/{trainer_id}/services")
    suspend fun addService(
        @Path("trainer_id") trainerId: Int,
        @Field("service[service_name]") name: String,
        @Field("service[price]") price: Int,
        @Field("service[comment]") comment: String,
        @Field("service[service_type]") service_type: String,
        @Field("service[currency]") service_currency: String
    ): EditTrainerServiceResponse

    /**
     * This is a PUT on the update path, not a DELETE: the service is only marked with the status
     * value passed in softDelete.
     */
    @FormUrlEncoded
    @PUT("api/v2/trainers/{trainer_id}/services/{id}")
    suspend fun deleteService(
        @Path("trainer_id") trainerId: Int,
        @Path("id") id: Long,
        @Field("service[status]") softDelete: String
    ): EditTrainerServiceResponse

    @FormUrlEncoded
    @PUT("api/v2/trainers/{trainer_id}/services/{id}")
    suspend fun updateService(
        @Path("trainer_id") userId: Int,
        @Path("id") id: Long,
        @Field("service[service_name]") serviceName: String?,
        @Field("service[price]") price: Int?,
        @Field("service[currency]") service_currency: String?,
        @Field("service[service_type]") serviceType: String?,
        @Field("service[comment]") comment: String?
    ): EditTrainerServiceResponse

    /**
     * Takes the trainer id as a Long, while addService and updateService take an Int.
     */
    @GET("api/v2/trainers/{trainer_id}/services")
    suspend fun getApiV1TrainersTrainerIdServices(@Path("trainer_id") user_id: Long): TrainerServicesResponse

    /**
     * The return type is nullable, so callers must handle a null response as well as a null
     * specializations list inside it.
     */
    @GET("api/v2/trainers/specializations")
    suspend fun getAllTrainersSpecializations(): TrainerSpecializationsResponse?

    @FormUrlEncoded
    @PUT("api/v2/trainers/{trainer_id}/services/{id}")
    suspend fun setServiceEnabled(
        @Path("trainer_id") trainerId: Long,
        @Path("id") id: Long,
        @Field("service[enabled]") isEnabled: Boolean
    ): EditTrainerServiceResponse
}
