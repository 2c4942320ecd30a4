/*
 * Wraps random generation of java.util.UUID and Kotlin Uuid values and lenient parsing of a Kotlin
 * Uuid from text.
 */
package fitness.online.app.util

import java.util.UUID
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

object GuidGenerator
{
    @JvmStatic
    fun getGuid(): UUID
    {
        return UUID.randomUUID()
    }

    @JvmStatic
    @OptIn(ExperimentalUuidApi::class)
    fun parseUuidOrNull(value: String?): Uuid?
    {
        // Null input and text that Uuid.parse rejects both yield null.
        return value?.let { runCatching { Uuid.parse(value) }.getOrNull() }
    }

    @JvmStatic
    @OptIn(ExperimentalUuidApi::class)
    fun randomUuid(): Uuid
    {
        return Uuid.random()
    }
}
