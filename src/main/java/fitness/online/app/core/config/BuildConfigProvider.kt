package fitness.online.app.core.config

import fitness.online.app.api.ChuckerInterceptorFactory
import okhttp3.Interceptor

/**
 * Абстракция для получения информации из BuildConfig.
 */
interface BuildConfigProvider {

    /**
     * Имя версии приложения из BuildConfig.
     */
    val versionName: String

    /**
     * The interceptor that records the app's HTTP traffic for inspection, built by [factory].
     */
    fun createChuckerInterceptor(factory: ChuckerInterceptorFactory): Interceptor
}
