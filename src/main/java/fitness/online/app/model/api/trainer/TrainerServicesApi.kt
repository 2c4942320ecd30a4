/*
 * Retrofit calls to list, add and change a trainer's services, each addressed through the trainer
 * id path segment. Three calls share one PUT URL and differ only in which form-encoded
 * service[...] fields they send, so that URL handles status, enabled flag and detail edits.
 */
package fitness.online.app.model.api.trainer

import fitness.online.app.model.pojo.realm.common.trainer.EditServiceResponse
import fitness.online.app.model.pojo.realm.common.trainer.ServicesResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TrainerServicesApi {

    /**
     * Same PUT as updateService, but only service[status] goes in the body, with the status string
     * chosen by the caller.
     */
    @FormUrlEncoded
    @PUT("api/v2/trainers/{trainer_id}/services/{id}")
    suspend fun deleteService(
            @Path("trainer_id") trainerId: Int,
            @Path("id") serviceId: Int,
            @Field("service[status]") serviceStatus: String
    ): EditServiceResponse

    /**
     * Sends only service[enabled], written as true or false, so the other service fields are left
     * out.
     */
    @FormUrlEncoded
    @PUT("api/v2/trainers/{trainer_id}/services/{id}")
    suspend fun setServiceEnabled(
            @Path("trainer_id") trainerId: Int,
            @Path("id") serviceId: Int,
            @Field("service[enabled]") isServiceEnabled: Boolean
    ): EditServiceResponse

    @GET("api/v2/trainers/{trainer_id}/services")
    suspend fun getTrainerServices(
            @Path("trainer_id") trainerId: Int
    ): ServicesResponse

    /**
     * Retrofit skips form fields whose value is null, so only the non-null details are sent and
     * changed.
     */
    @FormUrlEncoded
    @PUT("api/v2/trainers/{trainer_id}/services/{id}")
    suspend fun updateService(
            @Path("trainer_id") trainerId: Int,
            @Path("id") serviceId: Int,
            @Field("service[service_name]") serviceName: String?,
            @Field("service[price]") servicePrice: Int?,
            @Field("service[currency]") serviceCurrency: String?,
            @Field("service[service_type]") serviceType: String?,
            @Field("service[comment]") serviceComment: String?
    ): EditServiceResponse

    /**
     * Unlike updateService, all five fields are non-null here, so every one is always sent.
     */
    @FormUrlEncoded
    @POST("api/v2/trainers/{trainer_id}/services")
    suspend fun addService(
            @Path("trainer_id") trainerId: Int,
            @Field("service[service_name]") serviceName: String,
            @Field("service[price]") servicePrice: Int,
            @Field("service[comment]") serviceComment: String,
            @Field("service[service_type]") serviceType: String,
            @Field("service[currency]") currencyCode: String
    ): EditServiceResponse

}
