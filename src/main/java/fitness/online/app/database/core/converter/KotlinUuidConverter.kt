/*
 * Stores Kotlin Uuid values as their string form and parses them back, keeping null as null.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class KotlinUuidConverter {
    @TypeConverter
    fun fromUuidToString(uuid: Uuid?): String? {
        return uuid?.toString()
    }

    @TypeConverter
    fun fromStringToUuid(uuid: String?): Uuid? {
        // Uuid.parse throws on malformed text.
        return uuid?.let { Uuid.parse(it) }
    }
}
