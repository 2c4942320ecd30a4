/*
 * Navigation side effects; the only case carries the URI of an image to share.
 */
package fitness.online.app.activity.prileTec.share.standard.weak

import android.net.Uri

sealed interface Navigation : SideEffect {
    data class OpenShareImage(val imageUri: Uri) : Navigation
}
