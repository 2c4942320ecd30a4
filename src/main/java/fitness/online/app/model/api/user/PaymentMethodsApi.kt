/*
 * Declares Retrofit calls that list, add and delete payment methods under api/v2/finances. The add
 * response type is imported under a shorter alias.
 */
package fitness.online.app.model.api.user

import fitness.online.app.core.network.internal.feature.payment.AddTrainerPaymentMethodResponse as AddPaymentMethodResponse
import fitness.online.app.model.pojo.realm.common.user.PaymentMethodsResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentMethodsApi {

    @GET("api/v2/finances/payment_methods")
    suspend fun getPaymentMethods(): PaymentMethodsResponse

    /**
     * This overload puts orderId in the URL path, so it calls a different endpoint from the one
     * above.
     */
    @GET("api/v2/finances/{id}/payment_methods")
    suspend fun getPaymentMethods(@Path("id") orderId: Int): PaymentMethodsResponse

    /**
     * Retrofit drops title or details from the form when either is null.
     */
    @POST("api/v2/finances/payment_methods")
    @FormUrlEncoded
    suspend fun addPaymentMethod(
        @Field("payment_method[title]") title: String?,
        @Field("payment_method[details]") details: String?
    ): AddPaymentMethodResponse

    /**
     * The id goes in the path, and the Response wrapper gives the caller the status code.
     */
    @DELETE("api/v2/finances/payment_methods/{id}")
    suspend fun deletePaymentMethod(@Path("id") id: Int): Response<Unit>
}
