package fitness.online.app.util.extensions

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * Throws [HttpException] for an unsuccessful response; [message] prefixes the log line.
 */
fun assertSuccessful(response: Response<*>, message: String) {
    if (!response.isSuccessful) {
        timber.log.Timber.e("$message: ${response.code()}")
        throw HttpException(response)
    }
}

/**
 * The "message" (or else "error") field of a JSON error body; null when the body is missing, not a
 * JSON object, or has neither field. The body is consumed.
 */
fun Response<*>.parseErrorMessage(gson: Gson): String? {
    val body = errorBody()?.string()?.takeIf { it.isNotBlank() } ?: return null
    val json = runCatching { gson.fromJson(body, JsonObject::class.java) }.getOrNull() ?: return null
    return listOf("message", "error")
        .firstNotNullOfOrNull { key -> json.get(key)?.takeIf { it.isJsonPrimitive }?.asString }
}
