package fitness.online.app.uiKit.components.image

import com.bumptech.glide.integration.compose.Placeholder

/**
 * Glide shows these while loading and after a failure. Null supplies none.
 */
data class UiKitImagePlaceholders(
    val loading: Placeholder?,
    val failure: Placeholder?,
)
