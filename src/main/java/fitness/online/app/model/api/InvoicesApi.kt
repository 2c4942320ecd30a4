/*
 * Declares Retrofit suspend calls for the finances endpoints: listing, fetching, paying, marking
 * and creating invoices. Most return SingleServiceInvoiceResponse, which holds users and an
 * optional invoice. It shares paths with FinancesRxApi but mostly takes Long ids.
 */
package fitness.online.app.model.api

import fitness.online.app.model.pojo.legacy.common.order.PaymentDataResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InvoicesApi {

    /**
     * Pages by cursor: lastItemId goes out as before_id, and a null serviceType, lastItemId or
     * limit leaves that query parameter out.
     */
    @GET("api/v2/finances")
    suspend fun getInvoices(
        @Query("service_type") serviceType: String?,
        @Query("before_id") lastItemId: Long?,
        @Query("limit") limit: Int?
    ): ServiceInvoicesResponse

    @GET("api/v2/finances/{id}")
    suspend fun getInvoiceById(
        @Path("id") invoiceId: Long
    ): SingleServiceInvoiceResponse

    @GET("api/v2/finances/{id}/request_payment_data")
    suspend fun getPaymentDataForInvoice(@Path("id") invoiceId: Int): PaymentDataResponse

    @POST("api/v2/finances/{id}/paid")
    suspend fun markInvoiceAsPaid(
        @Path("id") invoiceId: Long
    ): SingleServiceInvoiceResponse

    /**
     * Returns Unit, so any response body is discarded; a failed call surfaces only as a thrown
     * exception.
     */
    @POST("api/v2/finances/{id}/pay")
    suspend fun payInvoiceWithSavedCard(
        @Path("id") invoiceId: Long
    )

    @POST("api/v2/finances/{id}/read")
    suspend fun markInvoiceAsRead(
        @Path("id") invoiceId: Long
    ): SingleServiceInvoiceResponse

    /**
     * Posts to the create endpoint with only finance[course_id], unlike the two create calls below
     * that also send client, service, currency and payment fields.
     */
    @FormUrlEncoded
    @POST("api/v2/finances")
    suspend fun markInvoicedCourseAsPaid(
        @Field("finance[course_id]") courseId: Long
    ): SingleServiceInvoiceResponse

    /**
     * A null courseId is left out of the form body; every other field is always sent.
     */
    @FormUrlEncoded
    @POST("api/v2/finances")
    suspend fun createServiceInvoice(
        @Field("finance[client_id]") clientId: Long,
        @Field("finance[course_id]") courseId: Long?,
        @Field("finance[service][id]") serviceId: Long,
        @Field("finance[service][currency]") currencyCode: String,
        @Field("finance[payment_system]") paymentSystem: String
    ): SingleServiceInvoiceResponse

    @FormUrlEncoded
    @POST("api/v2/finances")
    suspend fun createCustomInvoice(
        @Field("finance[client_id]") clientId: Long,
        @Field("finance[service][service_name]") serviceName: String,
        @Field("finance[service][service_type]") serviceType: String,
        @Field("finance[service][comment]") serviceComment: String,
        @Field("finance[service][price]") servicePrice: Long,
        @Field("finance[service][currency]") currencyCode: String,
        @Field("finance[payment_system]") paymentSystem: String
    ): SingleServiceInvoiceResponse
}
