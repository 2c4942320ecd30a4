/*
 * Holds one photo slot's display data: a placeholder drawable, an optional image URL and an
 * optional asset.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import androidx.annotation.DrawableRes
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset

data class ImageViewState(
        @DrawableRes
        val placeholderResId: Int,
        val imageUrl: String?,
        private val isErrorVisible: Boolean,
        val originalAsset: AlternativeMediaAsset?,
) {
    val hasImageUrl = imageUrl != null
    /**
     * isErrorVisible is private, so callers see only its negation.
     */
    val isErrorHidden: Boolean = !isErrorVisible
}
