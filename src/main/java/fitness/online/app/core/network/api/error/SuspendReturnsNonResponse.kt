/*
 * Decides from a method's generic parameter types whether it is a suspend function whose result is
 * not Retrofit's Response.
 */
package fitness.online.app.core.network.api.error

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import retrofit2.Response

class SuspendReturnsNonResponse(private val apiMethod: Method) : (Method) -> Boolean {
    override fun invoke(method: Method): Boolean {
        // A suspend function's last parameter is Continuation<in T>, where T is the declared
        // result. Non-suspend methods return false.
        val returnType = apiMethod.genericParameterTypes.lastOrNull() as? ParameterizedType
        if (returnType?.rawType != Continuation::class.java) return false
        // For a wildcard such as `in User`, the lower bound gives User.
        val result = when (val argument = returnType.actualTypeArguments.first()) {
            is WildcardType -> argument.lowerBounds.firstOrNull() ?: argument.upperBounds.first()
            else -> argument
        }
        val resultClass = when (result) {
            is ParameterizedType -> result.rawType
            else -> result
        }
        return resultClass != Response::class.java
    }
}
