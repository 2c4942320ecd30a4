/*
 * Wraps the Call produced by the next matching call adapter in CallSiteStackTraceCall, keeping
 * that adapter's response type.
 */
package fitness.online.app.core.network.api.error

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adds Retrofit call-site frames to asynchronous failure stack traces.
 */
class CallSiteStackTraceCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Only return types whose raw type is Call are handled here. Returning null lets Retrofit
        // try the other factories.
        if (CallAdapter.Factory.getRawType(returnType) != Call::class.java) return null
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Call<Any>>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()
            override fun adapt(call: Call<Any>): Any = CallSiteStackTraceCall(delegate.adapt(call))
        }
    }
}
