/*
 * Builds one Retrofit instance per RetrofitClientType when it is first asked for and keeps it in a
 * map, so later calls for the same type reuse it. Each instance gets the active base URL, an
 * RxJava2 call adapter, a Gson converter and an OkHttp client derived from one shared base client,
 * with interceptors, authenticator and timeouts chosen by type. Constructing the factory registers
 * it with ApiClient. The base URL is read only when an instance is first built, so a later change
 * of the active URL does not reach instances already in the cache.
 */
package fitness.online.app.api

import com.google.gson.Gson
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.api.interceptors.RetrofitInterceptorsFactory
import fitness.online.app.api.interceptors.UserForceSignOutAuthenticator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 *  Класс создает и кеширует инстансы вспомогательных компонентов для запросов
 *  на разные серверы в приложении.
 */
class RetrofitApiFactory @Inject constructor(
    val gson: Gson,
    private val interceptorFactory: RetrofitInterceptorsFactory,
    private val userLogoutAuthenticator: Provider<UserForceSignOutAuthenticator>,
    val activeAppBaseUrlStorage: ActiveAppBaseUrlStorage
) {

    /**
     * Keyed by client type; only getOrCreateRetrofit fills it and nothing here ever removes an
     * entry.
     */
    private val retrofitCache = mutableMapOf<RetrofitClientType, Retrofit>()
    /**
     * Base client for every type; newBuilder() copies its settings and shares its connection pool
     * and dispatcher, so all client types reuse the same connections.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()

    init {
        // Registers this instance with ApiClient as part of construction, before any caller
        // reaches create.
        ApiClient.init(this)
    }

    /**
     * Creates the Retrofit service [service] on the client of type [client].
     */
    fun <T> create(client: RetrofitClientType, service: Class<T>): T =
        getOrCreateRetrofit(client).create(service)

    /**
     * Returns existing or create new [Retrofit] object.
     * @param[client] parameter allows create separate retrofit instances with common OkHttp client for multiple purposes.
     */
    fun getOrCreateRetrofit(client: RetrofitClientType): Retrofit =
        retrofitCache[client] ?: Retrofit.Builder()
            .baseUrl(activeAppBaseUrlStorage.activeUrl.url)
            // Позволяет преобразовывать ответ сервера в реактивные обертки (Single, Flowable и пр.)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Позволяет преобразовывать JSON в Java-объекты
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(
                okHttpClient
                    .newBuilder()
                    .run {
                        // Interceptors are added in the order the factory returns them, so the
                        // headers interceptor runs before the logging one and the logger sees the
                        // finished headers.
                        interceptorFactory.getInterceptors(client).forEach { interceptor ->
                            addInterceptor(interceptor)
                        }
                        // The AUTH client gets no authenticator, so a 401 from it goes back to the
                        // caller instead of through UserForceSignOutAuthenticator; every other
                        // type takes an instance from the provider.
                        if (client != RetrofitClientType.AUTH) {
                            authenticator(userLogoutAuthenticator.get())
                        }
                        // Example: MAIN gets 15 s for the whole call and HANDBOOK gets 120 s;
                        // because this when is an expression, a new client type must be given a
                        // value here or it will not compile.
                        val callTimeout: Long = when (client) {
                            RetrofitClientType.MAIN,
                            RetrofitClientType.AUTH -> 15
                            RetrofitClientType.HANDBOOK_MEDIA_CLIENT,
                            RetrofitClientType.HANDBOOK,
                            RetrofitClientType.MEDIA_CLIENT -> 120
                        }
                        val writeTimeout: Long = when (client) {
                            RetrofitClientType.MAIN,
                            RetrofitClientType.AUTH -> 15
                            RetrofitClientType.HANDBOOK_MEDIA_CLIENT,
                            RetrofitClientType.HANDBOOK,
                            RetrofitClientType.MEDIA_CLIENT -> 120
                        }
                        // The connect groups differ from the two above: MEDIA_CLIENT must connect
                        // within 15 s but may take 120 s in total, while HANDBOOK and
                        // HANDBOOK_MEDIA_CLIENT get 60 s to connect.
                        val connectTimeout: Long = when (client) {
                            RetrofitClientType.MAIN,
                            RetrofitClientType.AUTH,
                            RetrofitClientType.MEDIA_CLIENT -> 15
                            RetrofitClientType.HANDBOOK,
                            RetrofitClientType.HANDBOOK_MEDIA_CLIENT -> 60
                        }
                        callTimeout(callTimeout, TimeUnit.SECONDS)
                        // The read timeout reuses the call timeout value, so a single read may
                        // wait as long as the whole call is allowed.
                        readTimeout(callTimeout, TimeUnit.SECONDS)
                        writeTimeout(writeTimeout, TimeUnit.SECONDS)
                        connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        // This finishes the per-type OkHttp client; the Retrofit built around it
                        // is then put into retrofitCache under the same type.
                        build()
                    }
            )
            .build()
            .also { retrofitCache[client] = it }
}
