/*
 * One-shot navigation requests from the selfie screen: open the editor with chosen settings, open
 * the camera or open the picker.
 */
package fitness.online.app.activity.prileTec.share.selfie

import android.net.Uri

sealed interface NavigationEffect : SideEffect {
    data class OpenEditor(
        val contentType: ShareSelfieContentType,
        val sizeType: ShareSelfieSizeType,
        val imageUri: Uri
    ) : NavigationEffect

    /**
     * photoUri is the target the camera should write its photo to.
     */
    data class OpenCamera(val photoUri: Uri) : NavigationEffect

    data object OpenImagePicker : NavigationEffect
}
