/*
 * Builds one Retrofit instance per client type, caches it, and creates service interfaces from it.
 * On first use of a type, getOrCreateRetrofit sets the base URL, call adapters and a Gson
 * converter. It then attaches a copy of the shared OkHttp client with that type's interceptors,
 * optional authenticator and timeouts, and later calls reuse the cached instance.
 */
package fitness.online.app.core.network.internal.client

import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.core.network.api.error.CallSiteStackTraceCallAdapterFactory
import fitness.online.app.core.network.internal.client.auth.UserForceSignOutAuthenticator
import fitness.online.app.core.network.internal.client.interceptors.RetrofitInterceptorsFactory

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitApiFactory(
    private val okHttpClient: OkHttpClient,
    private val interceptorFactory: RetrofitInterceptorsFactory,
    private val userLogoutAuthenticator: Provider<UserForceSignOutAuthenticator>,
    private val baseUrlProvider: ActiveAppBaseUrlStorage
) {

    /**
     * computeIfAbsent on this concurrent map builds each type's Retrofit at most once, even under
     * concurrent calls.
     */
    private val retrofitByClient: MutableMap<RetrofitClientType, Retrofit> =
        ConcurrentHashMap()

    /**
     * Creates the Retrofit service [T] on the client of type [client].
     */
    inline fun <reified T : Any> createApi(client: RetrofitClientType): T =
        getOrCreateRetrofit(client).create(T::class.java)

    inline fun <reified T : Any> create(client: RetrofitClientType): T = createApi(client)

    fun getOrCreateRetrofit(client: RetrofitClientType): Retrofit {
        return retrofitByClient.computeIfAbsent(client) { client ->
            val gson = NetworkGsonFactory.create()

            val builder = Retrofit.Builder()
            // Read once per type, so a cached instance keeps this URL if the active one changes
            // later.
            builder.baseUrl(baseUrlProvider.activeUrl.url)
            builder.addCallAdapterFactory(CallSiteStackTraceCallAdapterFactory())
            // Retrofit asks adapters in registration order, so the stack-trace adapter sees each
            // call type before RxJava2.
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            builder.addConverterFactory(GsonConverterFactory.create(gson))

            // Working on a copy leaves the shared client unchanged.
            val clientBuilder = okHttpClient.newBuilder()
            interceptorFactory.getInterceptors(client).forEach { interceptor ->
                clientBuilder.addInterceptor(interceptor)
            }
            if (client.requiresAuthenticator) {
                // Resolved only for types that require it.
                clientBuilder.authenticator(userLogoutAuthenticator.get())
            }
            // Call, read and write share timeoutSeconds, so 30 caps a whole call at 30 seconds,
            // while connecting has its own limit.
            clientBuilder
                .callTimeout(client.timeoutSeconds.toLong(), TimeUnit.SECONDS)
                .readTimeout(client.timeoutSeconds.toLong(), TimeUnit.SECONDS)
                .writeTimeout(client.timeoutSeconds.toLong(), TimeUnit.SECONDS)
                .connectTimeout(client.connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)

            builder.client(clientBuilder.build())
            builder.build()
        }
    }
}
