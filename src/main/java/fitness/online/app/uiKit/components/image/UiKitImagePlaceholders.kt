/*
 * Pairs the Glide placeholders UiKitImage shows while loading and on failure. Either may be null.
 */
package fitness.online.app.uiKit.components.image

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.Placeholder

@OptIn(ExperimentalGlideComposeApi::class)
data class UiKitImagePlaceholders(
    val loading: Placeholder?,
    val failure: Placeholder?,
)
