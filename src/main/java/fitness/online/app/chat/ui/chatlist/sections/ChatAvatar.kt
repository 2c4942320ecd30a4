/*
 * Draws a chat avatar. Local or empty images are drawn once. Remote URLs are tracked for load
 * failure so that a later version change can rebuild the image and retry the load.
 */
package fitness.online.app.chat.ui.chatlist.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import fitness.online.app.R
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.uiKit.components.image.UiKitImage
import fitness.online.app.uiKit.components.image.UiKitImagePlaceholders

@OptIn(ExperimentalGlideComposeApi::class)
private val avatarPlaceholders = UiKitImagePlaceholders(
    placeholder(R.drawable.ic_avatar_placeholder),
    placeholder(R.drawable.ic_avatar_list)
)

@Composable
internal fun ChatAvatar(
    ui: ImageUi?,
    version: Int,
    modifier: Modifier = Modifier
) {
    // Only ImageUi.Url yields a url, so a null ui and every other ImageUi variant take the first
    // branch.
    val url = (ui as? ImageUi.Url)?.url
    when {
        url == null -> {
            UiKitImage(
                image = ui,
                null,
                modifier = modifier,
                placeholders = avatarPlaceholders
            )
        }
        else -> {
            RemoteChatAvatar(
                url = url,
                version = version,
                modifier = modifier
            )
        }
    }
}

@Composable
internal fun RemoteChatAvatar(
    url: String,
    version: Int,
    modifier: Modifier
) {
    // Both states are keyed on url, so a new address starts as not failed with retryCount 0.
    var isFailed by remember(url) { mutableStateOf(false) }
    var retryCount by remember(url) { mutableStateOf(0) }
    // The listener below sets true on failure and false on success, so the flag always reflects
    // the latest load.
    val onLoadFailed: (Boolean) -> Unit = remember(url) { { isFailed = it } }
    // A failed avatar is reloaded whenever the version changes
    LaunchedEffect(version) {
        if (isFailed) {
            // For example, if the last load failed and version goes from 3 to 4, retryCount goes
            // from 0 to 1. The key below then drops the old UiKitImage and composes a fresh one.
            // On first composition isFailed is still false, so nothing is retried.
            retryCount++
        }
    }
    key(retryCount) {
        UiKitImage(
            image = ImageUi.Url(url),
            null,
            modifier = modifier,
            placeholders = avatarPlaceholders,
            onState = { addListener(AvatarLoadListener({ onLoadFailed(true) }, { onLoadFailed(false) })) }
        )
    }
}
