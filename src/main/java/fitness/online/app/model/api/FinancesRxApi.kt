package fitness.online.app.model.api

import fitness.online.app.model.pojo.legacy.common.order.AddOrderResponse
import fitness.online.app.model.pojo.legacy.common.order.OrdersResponse
import fitness.online.app.model.pojo.legacy.common.order.PaymentDataResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FinancesRxApi {

    /**
     * @param serviceType Type (optional)
     * @param beforeId Before order id (optional)
     * @param limit Limit (optional)
     * @return [Observable]<[OrdersResponse]>
     */
    @GET("api/v2/finances")
    fun getApiV1Finances(
            @Query("service_type") serviceType: String?,
            @Query("before_id") beforeId: Int?,
            @Query("limit") limit: Int?
    ): Observable<OrdersResponse>

    /**
     * @param id finance id (optional)
     * @return [Single]<[AddOrderResponse]>
     */
    @GET("api/v2/finances/{id}")
    fun getApiV1FinancesId(
            @Path("id") id: Int?
    ): Single<AddOrderResponse>

    /**
     * @param id    order id
     * @return [Observable]<[PaymentDataResponse]>
     */
    @GET("api/v2/finances/{id}/request_payment_data")
    fun getApiV1FinancesIdRequestPaymentData(@Path("id") id: Int?): Observable<PaymentDataResponse>

    /**
     * @param financeCourseId Course id
     * @return [Observable]<[AddOrderResponse]>
     */
    @FormUrlEncoded
    @POST("api/v2/finances")
    fun postApiFinancesCourse(
        @Field("finance[course_id]") financeCourseId: Int
    ): Observable<AddOrderResponse>

    /**
     * @param financeClientId finance[client_id] (optional)
     * @param financeCourseId finance[course_id] (optional)
     * @param financeServiceId finance[service][id] (optional)
     * @param financeServiceServiceName finance[service][service_name] (optional)
     * @param financeServiceServiceType finance[service][service_type] (optional)
     * @param financeServiceComment finance[service][comment] (optional)
     * @param financeServicePrice finance[service][price] (optional)
     * @param currency finance[service][currency] (optional)
     * @param paymentSystem finance[payment_system] (optional)
     * @return [Observable]<[AddOrderResponse]>
     */
    @FormUrlEncoded
    @POST("api/v2/finances")
    fun postApiV1Finances(
            @Field("finance[client_id]") financeClientId: Int?,
            @Field("finance[course_id]") financeCourseId: Int?,
            @Field("finance[service][id]") financeServiceId: Int?,
            @Field("finance[service][service_name]") financeServiceServiceName: String?,
            @Field("finance[service][service_type]") financeServiceServiceType: String?,
            @Field("finance[service][comment]") financeServiceComment: String?,
            @Field("finance[service][price]") financeServicePrice: Int?,
            @Field("finance[service][currency]") currency: String?,
            @Field("finance[payment_system]") paymentSystem: String?
    ): Observable<AddOrderResponse>

    /**
     * The JSON content type is set although no body is declared. The reply is parsed as an
     * AddOrderResponse, so the caller gets the updated order back.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v2/finances/{id}/read")
    fun postApiV1FinancesIdRead(
            @Path("id") id: Int?
    ): Observable<AddOrderResponse>

    /**
     * Completable ignores any response body, so callers only learn whether the pay request
     * succeeded or failed.
     */
    @POST("api/v2/finances/{id}/pay")
    fun postApiV1FinancesIdPay(
            @Path("id") id: Int?
    ): Completable

}
