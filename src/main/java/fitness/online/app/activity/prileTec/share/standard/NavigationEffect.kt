/*
 * Navigation side effect asking to open the share image at imageUri.
 */
package fitness.online.app.activity.prileTec.share.standard

import android.net.Uri

sealed interface NavigationEffect : SideEffect {
    data class OpenShareImage(val imageUri: Uri) : NavigationEffect
}
