/*
 * Holds display settings for UiKitImage. By default the image is centered and cropped at full
 * opacity, with no color filter, no Glide transition and no right-to-left mirroring.
 */
package fitness.online.app.uiKit.components.image

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.Transition

data class UiKitImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentScale: ContentScale = ContentScale.Crop,
    val alpha: Float = 1f,
    val colorFilter: ColorFilter? = null,
    val transition: Transition.Factory? = null, // нужно Jetpack-compose Glide
    val useRtlAutoMirroring: Boolean = false,
)
