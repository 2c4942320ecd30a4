/*
 * Size options for standard sharing, each with a title string resource and, except EXPANDED, a
 * fixed aspect ratio.
 */
package fitness.online.app.activity.prileTec.share.standard

import androidx.annotation.StringRes
import fitness.online.app.R

enum class ShareStandardSizeType(
    @StringRes
    private val titleRes: Int,
) {
    RATIO_3_4(R.string.share_option_size_3_4),
    RATIO_9_16(R.string.share_option_size_9_16),
    EXPANDED(R.string.share_option_size_expanded),
    ;

    @StringRes
    fun getTitleRes(): Int = titleRes

    @Suppress("MagicNumber")
    fun toAspectRatio(): Float? = when (this) {
        RATIO_3_4 -> 4f / 3f
        RATIO_9_16 -> 16f / 9f
        EXPANDED -> null
    }
}
