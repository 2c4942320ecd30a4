/*
 * Chooses the interceptors for each client type: every type gets an AppHeadersInterceptor first
 * and a CrashlyticsLoggingInterceptor after it. The providers are asked again on each call, and
 * the list order becomes the order in which RetrofitApiFactory adds them to OkHttp.
 */
package fitness.online.app.api.interceptors

import android.content.Context
import fitness.online.app.api.RetrofitClientType
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor

/**
 * Класс предоставляет набор необходимых интерсепторов для разных APi серверов приложении.
 */
class RetrofitInterceptorsFactory @Inject constructor(
    context: Context,
    private val headersInterceptorProvider: Provider<AppHeadersInterceptor>,
    private val crashlyticsInterceptorProvider: Provider<CrashlyticsLoggingInterceptor>
) {
    fun getInterceptors(client: RetrofitClientType): List<Interceptor> =
        mutableListOf<Interceptor>().apply {
            // All branches add the same headers interceptor; they differ only in how the client
            // types are grouped.
            when (client) {
                RetrofitClientType.AUTH,
                RetrofitClientType.MAIN -> {
                    add(headersInterceptorProvider.get())
                }
                RetrofitClientType.HANDBOOK -> {
                    add(headersInterceptorProvider.get())
                }
                RetrofitClientType.HANDBOOK_MEDIA_CLIENT,
                RetrofitClientType.MEDIA_CLIENT -> {
                    add(headersInterceptorProvider.get())
                }
            }
            // Appended last, so among these application interceptors the logger runs after the
            // headers are added and logs the request as it is actually sent.
            addAll(
                listOfNotNull(
                    crashlyticsInterceptorProvider.get(),
                )
            )
        }

    private companion object {
        private val courseAndHandbookPaths = setOf("v2/courses", "v2/handbook")
    }
}
