/*
 * Retrofit endpoints for subscriptions: validating a store receipt, posting a metric event, and
 * reading the current subscription status. Validation and status each come as a suspend call and a
 * deprecated RxJava Single call on the same path. Both forms return ValidateResponse, so callers
 * moving between them get the same data.
 */
package fitness.online.app.core.network.legacy.subscriptions

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionsApi {

    @FormUrlEncoded
    @POST("/api/v2/subscription/validate") //магазин
    suspend fun validateReceipt(@Field("receipt") receiptBase64: String): ValidateResponse

    @Deprecated("Use the suspend variant")
    @FormUrlEncoded
    @POST("/api/v2/subscription/validate") //магазин
    fun validateRx(@Field("receipt") receipt: String): Single<ValidateResponse>

    /**
     * Returns Unit, so the caller learns nothing unless the call throws on a failed reply.
     */
    @POST("api/v2/subscription/event")//метрика
    suspend fun sendSubscriptionEvent(@Body request: SubscriptionEventRequest)


    @GET("/api/v2/subscription")// инфо о статусе подписки
    suspend fun getSubscriptions(): ValidateResponse

    @Deprecated("Use the suspend variant")
    @GET("/api/v2/subscription")// инфо о статусе подписки
    fun getSubscriptionsRx(): Single<ValidateResponse>
}
