package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

/**
 * Items are joined with commas; a comma or backslash inside an item is escaped with a backslash, so
 * each item reads back whole. An empty text reads back as an empty list.
 */
class StringListConverter {
    @TypeConverter
    fun fromString(value: String?): List<String>? {
        if (value == null) return null
        if (value.isEmpty()) return emptyList()
        val items = mutableListOf<String>()
        val item = StringBuilder()
        var escaped = false
        for (char in value) {
            when {
                escaped -> { item.append(char); escaped = false }
                char == '\\' -> escaped = true
                char == ',' -> { items.add(item.toString()); item.clear() }
                else -> item.append(char)
            }
        }
        items.add(item.toString())
        return items
    }

    @TypeConverter
    fun toString(list: List<String>?): String? =
        list?.joinToString(",") { it.replace("\\", "\\\\").replace(",", "\\,") }
}
