package fitness.online.app.activity.introduction

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Arguments of an introduction page: the video it plays, the text under it and an optional
 * disclaimer. Stored in the page fragment's arguments under the property names.
 */
data class IntroductionPageFragmentArgs(
    val serverVideoUrl: String,
    val text: String,
    val disclaimer: String?,
) {

    fun toBundle(): Bundle = bundleOf(
        KEY_SERVER_VIDEO_URL to serverVideoUrl,
        KEY_TEXT to text,
        KEY_DISCLAIMER to disclaimer,
    )

    companion object {
        private const val KEY_SERVER_VIDEO_URL = "serverVideoUrl"
        private const val KEY_TEXT = "text"
        private const val KEY_DISCLAIMER = "disclaimer"

        /**
         * Throws IllegalArgumentException when the bundle lacks the video url or the text.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): IntroductionPageFragmentArgs {
            val serverVideoUrl = requireNotNull(bundle?.getString(KEY_SERVER_VIDEO_URL)) {
                "Required argument \"$KEY_SERVER_VIDEO_URL\" is missing"
            }
            val text = requireNotNull(bundle?.getString(KEY_TEXT)) {
                "Required argument \"$KEY_TEXT\" is missing"
            }
            return IntroductionPageFragmentArgs(serverVideoUrl, text, bundle?.getString(KEY_DISCLAIMER))
        }
    }
}
