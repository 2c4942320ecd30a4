/*
 * Builds the analytics scope context from four parts. A supervisor job keeps one failed coroutine
 * from cancelling the others, and the default dispatcher is limited to running one task at a time.
 * A name tags the coroutines, and a handler logs uncaught failures.
 */
package fitness.online.app.analytics

import fitness.online.app.util.coroutines.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

class AppAnalyticsScopeImpl(
    dispatcherProvider: DispatcherProvider
) : AppAnalyticsScope {

    override val coroutineContext: CoroutineContext = run {
        val dispatcher = dispatcherProvider.default.limitedParallelism(1)

        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable, "AppAnalyticsScope coroutine failed")
        }

        SupervisorJob() +
                dispatcher +
                CoroutineName("AppAnalyticsScope") +
                exceptionHandler
    }
}
