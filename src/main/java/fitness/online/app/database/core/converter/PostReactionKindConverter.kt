/*
 * Stores PostReactionKind as its value text and reads it back through fromValueOrThrow, so that
 * lookup decides what happens on unknown text.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import fitness.online.app.core.domain.model.post.PostReactionKind

internal class PostReactionKindConverter {
    @TypeConverter
    fun fromPostReactionKindToString(kind: PostReactionKind): String {
        return kind.value
    }

    @TypeConverter
    fun fromStringToPostReactionKind(value: String): PostReactionKind {
        return PostReactionKind.fromValueOrThrow(value)
    }
}
