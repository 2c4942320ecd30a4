/*
 * Parses an asset type string, mapping null or unrecognized input such as "GIF" to UNKNOWN.
 */
package fitness.online.app.core.domain.model.media

enum class MediaAssetType(val stringValue: String) {

    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    UNKNOWN("UNKNOWN"),

    ;

    companion object {
        fun fromValue(value: String?) = value?.let {
            entries.firstOrNull { it.stringValue == value }
        } ?: UNKNOWN
    }

}
