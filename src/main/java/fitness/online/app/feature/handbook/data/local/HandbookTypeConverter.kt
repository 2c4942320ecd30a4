/*
 * Turns handbook enum values into the integer or string codes stored in columns and back. It also
 * turns string, long and analytics-value lists into Gson JSON text and back. Each from/to pair
 * must round-trip, because the category DAO implementation binds fromEnum output when writing and
 * decodes with toEnumCategoryPostType when reading. Enum decoders fail on an unknown code, while
 * list decoders swallow bad input and return an empty list. Gson comes in through the constructor,
 * and the category DAO fetches this converter instance from the database rather than creating one.
 */
package fitness.online.app.feature.handbook.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsValueEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagTypeEntity
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import timber.log.Timber

class HandbookTypeConverter(
    private val gson: Gson,
) {

    /**
     * The fromEnum overloads are picked by parameter type; each returns the enum's own id, so the
     * column holds that integer.
     */
    fun fromEnum(postType: HandbookCategoryPostType): Int {
        return postType.typeId
    }

    fun toEnumCategoryPostType(typeId: Int): HandbookCategoryPostType {
        // An id that fromId cannot map throws NullPointerException through !!, so a row with an
        // unknown post type fails the whole read that loads it.
        return HandbookCategoryPostType.fromId(typeId)!!
    }

    fun fromEnum(postType: HandbookExerciseTypeEntity): Int {
        return postType.getTypeId()
    }

    fun toEnumExerciseTypeEntity(typeId: Int): HandbookExerciseTypeEntity {
        // Like the other enum decoders below, an id with no match throws IllegalArgumentException
        // naming the decoder instead of falling back to a default.
        return requireNotNull(HandbookExerciseTypeEntity.fromId(typeId)) {
            "HandbookTypeConverter: HandbookExerciseTypeEntity.fromId(typeId) is null for $typeId"
        }
    }

    fun fromEnum(filterTagType: HandbookFilterTagTypeEntity): Int {
        return filterTagType.getTypeId()
    }

    fun toEnumFilterTagTypeEntity(typeId: Int): HandbookFilterTagTypeEntity {
        return requireNotNull(HandbookFilterTagTypeEntity.fromId(typeId)) {
            "HandbookTypeConverter: HandbookFilterTagTypeEntity.fromId(typeId) is null for $typeId"
        }
    }

    fun fromEnum(tagType: HandbookProductTagTypeEntity): Int {
        return tagType.typeId
    }

    fun toEnumHandbookProductTagTypeEntity(typeId: Int): HandbookProductTagTypeEntity {
        return requireNotNull(HandbookProductTagTypeEntity.fromId(typeId)) {
            "HandbookTypeConverter: HandbookProductTagTypeEntity.fromId(typeId) is null for $typeId"
        }
    }

    fun fromEnum(tagType: HandbookTagTypeEntity): Int {
        return tagType.typeId
    }

    fun toEnumHandbookTagType(typeId: Int): HandbookTagTypeEntity {
        return requireNotNull(HandbookTagTypeEntity.fromId(typeId)) {
            "HandbookTypeConverter: HandbookTagTypeEntity.fromId(typeId) is null"
        }
    }

    fun fromStringList(list: List<String>): String {
        // An empty list becomes "[]", which toStringList reads back as an empty list.
        return gson.toJson(list)
    }

    fun toStringList(value: String): List<String> {
        // An empty column skips Gson entirely and yields an empty list.
        if (value.isEmpty()) return listOf()

        // Malformed JSON is logged with the raw value and replaced by an empty list, and a JSON
        // null also becomes empty, so callers always get a non-null list.
        return runCatching<List<String>> {
            gson.fromJson(value, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        }
            .onFailure { fail -> Timber.e(fail, "HandbookTypeConverter: fromJson failure for value: $value") }
            .getOrDefault(defaultValue = listOf())
    }

    fun fromEnumProductFilter(type: HandbookProductFilterType): String {
        return type.value
    }

    /**
     * Scans every entry for an exact, case-sensitive value match; no match throws
     * IllegalArgumentException.
     */
    fun toEnumProductFilter(value: String): HandbookProductFilterType {
        return requireNotNull(
            HandbookProductFilterType.entries.firstOrNull { filterType -> filterType.value == value },
        ) {
            "Unable to find HandbookProductFilterType for $value"
        }
    }

    fun fromLongList(list: List<Long>): String {
        return gson.toJson(list)
    }

    fun toLongList(value: String): List<Long> {
        // Same fallback rules as toStringList, for example "[3,5]" gives [3, 5] while "3,5" fails
        // to parse, is logged and gives an empty list.
        if (value.isEmpty()) return listOf()

        return runCatching<List<Long>> {
            gson.fromJson(value, object : TypeToken<List<Long>>() {}.type) ?: emptyList()
        }
            .onFailure { fail -> Timber.e(fail, "HandbookTypeConverter: fromJson failure for value: $value") }
            .getOrDefault(defaultValue = listOf())
    }

    fun fromAnalyticsValueList(list: List<HandbookExerciseAnalyticsValueEntity>): String {
        return gson.toJson(list)
    }

    fun toAnalyticsValueList(value: String?): List<HandbookExerciseAnalyticsValueEntity> {
        // Unlike the other list decoders, this one also accepts a null column value and returns an
        // empty list for it.
        if (value.isNullOrEmpty()) return listOf()

        return runCatching<List<HandbookExerciseAnalyticsValueEntity>> {
            gson.fromJson(
                value,
                object : TypeToken<List<HandbookExerciseAnalyticsValueEntity>>() {}.type,
            ) ?: emptyList()
        }
            .onFailure { fail ->
                Timber.e(fail, "HandbookTypeConverter: fromJson failure for value: $value")
            }
            .getOrDefault(defaultValue = listOf())
    }
}
