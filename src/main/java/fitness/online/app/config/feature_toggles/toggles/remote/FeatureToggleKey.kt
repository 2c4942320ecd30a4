package fitness.online.app.config.feature_toggles.toggles.remote

/**
 * Keys of the remote toggles; stringKey is the name used by the server's global-settings toggles,
 * Firebase Remote Config and the local override storage.
 */
enum class FeatureToggleKey(
    val stringKey: String,
) {
    MAX_UPLOAD_VIDEO_SIZE("max_upload_video_size"),
    ;

    companion object {
        /**
         * Null for a key this app version does not know.
         */
        @JvmStatic
        fun fromString(stringKey: String?): FeatureToggleKey? = entries.find { it.stringKey == stringKey }
    }
}
