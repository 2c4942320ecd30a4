package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

class StringListConverter {
    @TypeConverter
    fun fromString(value: String?): List<String>? = value?.split(",")

    @TypeConverter
    fun toString(list: List<String>?): String? = list?.joinToString(",")
}
