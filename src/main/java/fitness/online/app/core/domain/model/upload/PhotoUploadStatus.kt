/*
 * Maps stored status strings to upload states, and a null or unknown string falls back to NEW.
 */
package fitness.online.app.core.domain.model.upload

enum class PhotoUploadStatus(val value: String) {
    NEW("new"),
    ERROR("error")
    ;

    companion object {
        fun fromValue(value: String?): PhotoUploadStatus =
            entries.find { it.value == value } ?: NEW
    }
}
