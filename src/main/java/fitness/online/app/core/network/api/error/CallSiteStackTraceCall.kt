/*
 * Wraps a Retrofit call so that asynchronous failures carry the stack of the code that enqueued
 * them. enqueue captures a Throwable on the calling thread. Network failures get their own frames,
 * the boundary frame, then the caller frames below the proxy. For suspend methods that do not
 * return Response, an unsuccessful response becomes an HttpException with those frames instead.
 */
package fitness.online.app.core.network.api.error

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

internal class CallSiteStackTraceCall<T>(
    private val delegate: Call<T>
) : Call<T> {
    override fun cancel() = delegate.cancel()
    /**
     * The clone is wrapped again so the copy keeps the stack splicing.
     */
    override fun clone(): Call<T> = CallSiteStackTraceCall(delegate.clone())
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun timeout(): Timeout = delegate.timeout()
    override fun request(): Request = delegate.request()

    /**
     * Synchronous execution throws on the caller's own thread, so it is passed through unchanged.
     */
    override fun execute(): Response<T> = delegate.execute()

    override fun enqueue(callback: Callback<T>) {
        // Must be created before delegate.enqueue, because the callbacks run on another thread
        // whose stack no longer shows the caller.
        val callSite = Throwable("retrofit call site")
        val invocation = runCatching { delegate.request().tag(Invocation::class.java) }.getOrNull()
        // invocation?.instance()?.javaClass?.name returns the dynamic-proxy class name.
        // We use it to strip Retrofit internal frames from the trace.
        val proxyClassName = invocation?.instance()?.javaClass?.name
        // False when the request has no Invocation tag. In that case error responses reach the
        // callback unchanged.
        val throwsOnHttpError = invocation?.let { CallSiteStackTrace.throwsOnHttpError(it.method()) } == true

        delegate.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, error: Throwable) {
                error.stackTrace = error.stackTrace +
                    CallSiteStackTrace.boundaryFrame +
                    CallSiteStackTrace.framesBelowProxy(callSite, proxyClassName)
                callback.onFailure(call, error)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (!response.raw().isSuccessful && throwsOnHttpError) {
                    val error = HttpException(response)
                    // The trace is replaced rather than appended, since this exception was created
                    // inside the callback.
                    error.stackTrace = CallSiteStackTrace.framesBelowProxy(callSite, proxyClassName)
                    callback.onFailure(call, error)
                } else {
                    callback.onResponse(call, response)
                }
            }
        })
    }
}
