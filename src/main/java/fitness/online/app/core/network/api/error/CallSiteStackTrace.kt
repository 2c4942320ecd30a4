/*
 * Helpers that CallSiteStackTraceCall uses to splice the enqueue-time stack into asynchronous
 * errors, and to decide once per API method whether an error response becomes a failure.
 */
package fitness.online.app.core.network.api.error

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

internal object CallSiteStackTrace {
    /**
     * Marker frame inserted between an error's own frames and the appended call-site frames.
     */
    val boundaryFrame = StackTraceElement("retrofit2.CallSite", "boundary", null, -1)

    fun framesBelowProxy(callSite: Throwable, proxyClassName: String?): Array<StackTraceElement> {
        val stack = callSite.stackTrace
        // For example, a stack [a, b, P, c] with P as the proxy class gives [c].
        val proxyIndex = stack.indexOfFirst { it.className == proxyClassName }
        if (proxyIndex != -1) {
            val frames = stack.copyOfRange(proxyIndex + 1, stack.size)
            if (frames.isNotEmpty()) return frames
        }
        // Fallback: if the proxy frame wasn't found or nothing follows it,
        // keep the full stack.
        return stack
    }

    private val httpErrorCache = ConcurrentHashMap<Method, Boolean>()

    fun throwsOnHttpError(apiMethod: Method): Boolean {
        val computeThrows: (Method) -> Boolean = SuspendReturnsNonResponse(apiMethod)
        // Caching means the reflection in SuspendReturnsNonResponse runs once per Method.
        return httpErrorCache.computeIfAbsent(apiMethod, computeThrows)
    }
}
