/*
 * Declares the Retrofit endpoints for a trainer's payment methods: list active ones, add, delete
 * by id, and list those for an invoice.
 */
package fitness.online.app.core.network.internal.feature.payment

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TrainerPaymentMethodsApi {
    @GET("api/v2/finances/payment_methods")
    suspend fun getActiveUserPaymentMethods(): TrainerPaymentMethodsResponse

    /**
     * Sent form-encoded, so the bracketed field names nest title and details under payment_method.
     */
    @FormUrlEncoded
    @POST("api/v2/finances/payment_methods")
    suspend fun addPaymentMethod(
        @Field("payment_method[title]") paymentMethodTitle: String,
        @Field("payment_method[details]") paymentMethodDetails: String,
    ): AddTrainerPaymentMethodResponse

    /**
     * Returns the raw Response so the caller can check the status itself.
     */
    @DELETE("api/v2/finances/payment_methods/{id}")
    suspend fun deletePaymentMethod(@Path("id") paymentMethodId: Long): Response<Unit>

    @GET("api/v2/finances/{id}/payment_methods")
    suspend fun getPaymentMethodsByInvoiceId(@Path("id") invoiceId: Long): TrainerPaymentMethodsResponse
}
