package fitness.online.app.activity.login.social_facades

import fitness.online.app.core.network.api.environment.LOCAL_URL_PROPERTY
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base URL of the VK API methods; a method name such as "users.get" is appended. While the JVM
 * property fitness.backend.url selects the local backend (AppBaseUrl.LOCAL), the VK API's stand-in
 * beside it answers instead.
 */
val VK_API_URL: String = System.getProperty(LOCAL_URL_PROPERTY)?.let { "$it/method/" } ?: "https://api.vk.ru/method/"

/**
 * Builds Retrofit services for social network APIs, which live outside the app's own server and
 * need none of its interceptors; responses are read as JSON through Gson.
 */
internal class SocialApiRetrofitFactory {

    private val okHttpClient by lazy { OkHttpClient.Builder().build() }

    inline fun <reified T> instance(baseUrl: String): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client())
        .build()
        .create(T::class.java)

    @PublishedApi
    internal fun client(): OkHttpClient = okHttpClient
}

internal val retrofitFactory = SocialApiRetrofitFactory()
