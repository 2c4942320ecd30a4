/*
 * Provides one app-wide coroutine scope that runs on the provider's I/O dispatcher. launchTracking
 * and asyncTracking just forward to launch and async on this scope, so each child inherits this
 * context, with the passed context merged over it.
 */
package fitness.online.app.util.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class AppIoScopeImpl(
    dispatcherProvider: DispatcherProvider
) : AppIoScope {

    private val jobs = MutableStateFlow<List<Job>>(emptyList())

    /**
     * SupervisorJob keeps one failing child from cancelling the scope and its siblings. The
     * handler only logs failures that arrive uncaught, such as those from launch; async failures
     * stay in the Deferred until it is awaited.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() +
        dispatcherProvider.io +
        CoroutineName("ApplicationScope") +
        CoroutineExceptionHandler { context, throwable ->
            val name = context[CoroutineName]
            val dispatcher = context[CoroutineDispatcher]
            val exceptionName = throwable.javaClass.simpleName
            Timber.wtf(throwable, "Coroutine($name) on $dispatcher threw exception $exceptionName BUT IT WAS NOT HANDLED")
        }


    override fun launchTracking(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
        return launch(context, block = block)
    }

    override fun <T> asyncTracking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> {
        return async(context, block = block)
    }
}
