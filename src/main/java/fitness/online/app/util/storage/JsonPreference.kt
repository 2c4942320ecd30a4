package fitness.online.app.util.storage

import com.google.gson.Gson

/**
 * A value stored under a [KeyValueStorage.Key.JsonKey] as a JSON string.
 */
interface JsonPreference {
    fun toJsonString(gson: Gson): String? = gson.toJson(this)
}
