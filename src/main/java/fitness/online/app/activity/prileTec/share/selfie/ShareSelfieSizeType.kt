/*
 * Size options for a selfie share, each with a title string and an aspect ratio.
 */
package fitness.online.app.activity.prileTec.share.selfie

import androidx.annotation.StringRes
import fitness.online.app.R

enum class ShareSelfieSizeType(
    @StringRes val titleRes: Int
) {
    RATIO_3_4(R.string.share_option_size_3_4),
    RATIO_9_16(R.string.share_option_size_9_16);

    /**
     * The ratio is the second number in the name over the first, e.g. RATIO_9_16 gives 16/9 ≈
     * 1.78.
     */
    val aspectRatio: Float
        get() = when (this) {
            RATIO_3_4 -> 4f / 3f
            RATIO_9_16 -> 16f / 9f
        }
}
