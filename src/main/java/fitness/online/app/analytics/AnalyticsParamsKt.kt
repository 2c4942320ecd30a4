/*
 * Turns a list of key-value pairs into a map. Null values are dropped, String, Int, Long, Double,
 * Float and Boolean values are kept, and any other type throws IllegalArgumentException naming its
 * class; a repeated key keeps its last value.
 */
@file:JvmName("AnalyticsParamsKt")

package fitness.online.app.analytics

fun analyticsParamsOf(params: List<Pair<String, Any?>>): Map<String, Any?> {
    if (params.isEmpty()) return emptyMap()

    return buildMap {
        params.forEach { (key, value) ->
            when (value) {
                null -> Unit

                is String,
                is Int,
                is Long,
                is Double,
                is Float,
                is Boolean -> put(key, value)

                else -> throw IllegalArgumentException(
                    "Unsupported analytics param type: ${value.javaClass.simpleName}"
                )
            }
        }
    }
}
