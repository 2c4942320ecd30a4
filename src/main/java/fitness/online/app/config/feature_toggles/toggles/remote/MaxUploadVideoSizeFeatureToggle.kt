/*
 * A long-valued toggle for the maximum upload video size. The value this class exposes is a fixed
 * constant rather than anything read from valuesProvider here.
 */
package fitness.online.app.config.feature_toggles.toggles.remote

import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider

class MaxUploadVideoSizeFeatureToggle(
    valuesProvider: RemoteConfigValuesProvider,
) : LongFeatureToggle(valuesProvider) {

    override val featureKey = FeatureToggleKey.MAX_UPLOAD_VIDEO_SIZE

    override val featureDescription: String =
        "Max upload video size for chat and feed, server restriction"

    /**
     * 50L * 1024 * 1024 = 52,428,800. The L suffix keeps the multiplication in Long.
     */
    private val maxUploadSize: Long = 50L * 1024 * 1024

    override val value: Long
        get() = maxUploadSize
}
