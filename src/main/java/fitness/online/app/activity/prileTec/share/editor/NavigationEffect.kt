/*
 * Navigation effects for the share editor: close, go back, or open an image by Uri.
 */
package fitness.online.app.activity.prileTec.share.editor

import android.net.Uri

internal sealed interface NavigationEffect : SideEffect {
    data object CloseShare : NavigationEffect
    data object Back : NavigationEffect

    data class OpenShareImage(val imageUri: Uri) : NavigationEffect
}
