/*
 * Lists the known media kinds with their wire strings and falls back to UNKNOWN for anything else.
 */
package fitness.online.app.model.pojo.legacy.common.media

enum class MediaTypeDto(
    val value: String
) {
    IMAGE("image"),
    VIDEO("video"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?): MediaTypeDto {
            // Case-insensitive match, so "Video" gives VIDEO, while null or "gif" gives UNKNOWN.
            return values().firstOrNull { value.equals(it.value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
