/*
 * Shows an ImageUi, either a resource or a URL, through Glide's GlideImage, with layout settings
 * from UiKitImageOptions and loading and failure placeholders from UiKitImagePlaceholders. In
 * preview mode it skips Glide and calls PreviewImage instead. Right-to-left mirroring is added to
 * the modifier before that choice, so both paths use it.
 */
package fitness.online.app.uiKit.components.image

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.uiKit.utils.extensions.isRtl

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UiKitImage(
    image: ImageUi?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    options: UiKitImageOptions = UiKitImageOptions(),
    placeholders: UiKitImagePlaceholders = UiKitImagePlaceholders(null, null),
    onState: (
        (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>)
    )? = null
) {
    // Mirroring is opt-in. It applies only when the layout is right-to-left and
    // useRtlAutoMirroring is true, and scaleX = -1 flips the content around its center.
    val adjustedModifier = when {
        LocalLayoutDirection.current.isRtl && options.useRtlAutoMirroring -> {
            modifier.graphicsLayer(scaleX = -1f,)
        }
        else -> modifier
    }

    // Returning here means no Glide request is made while composing a preview.
    if (LocalInspectionMode.current) {
        PreviewImage(image, contentDescription, adjustedModifier, options)
        return
    }

    // Without a caller transform, a remembered identity lambda passes the same instance on each
    // recomposition.
    val onStateFinal: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = onState ?: remember {
        { this }
    }

    // A resource id Int and a URL String are both passed as the model. A null image passes a null
    // model.
    val model: Any? = when (image) {
        is ImageUi.Res -> image.resId
        is ImageUi.Url -> image.url
        null -> null
    }

    GlideImage(
        model = model,
        contentDescription = contentDescription,
        modifier = adjustedModifier,
        alignment = options.alignment,
        contentScale = options.contentScale,
        alpha = options.alpha,
        colorFilter = options.colorFilter,
        loading = placeholders.loading,
        failure = placeholders.failure,
        transition = options.transition,
        requestBuilderTransform = onStateFinal,
    )
}

/**
 * Renders without Glide. A resource is drawn with the same alignment, scale, alpha and color
 * filter as the real path, while a URL or null shows only a gray box sized by the modifier.
 */
@Composable
fun PreviewImage(
    image: ImageUi?,
    contentDescription: String?,
    modifier: Modifier,
    options: UiKitImageOptions
) {
    when (image) {
        is ImageUi.Res -> {
            // propagateMinConstraints passes the box's minimum size to the Image. For example, a
            // fixed 48dp modifier makes the Image 48dp, and then contentScale applies.
            Box(
                modifier = modifier,
                contentAlignment = options.alignment,
                propagateMinConstraints = true,
            ){
                Image(
                    painter = painterResource(id = image.resId),
                    contentDescription = contentDescription,
                    modifier = Modifier,
                    contentScale = options.contentScale,
                    alpha = options.alpha,
                    colorFilter = options.colorFilter,
                )
            }
        }
        is ImageUi.Url -> {
            Box(modifier = modifier.background(Color.Gray))
        }
        null -> Box(modifier = modifier.background(Color.Gray))
    }
}
