/*
 * One-off view instructions: a Request tagged with a size type, or an error to show with its
 * Throwable.
 */
package fitness.online.app.activity.prileTec.share.standard.weak

import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType

sealed interface ViewEffect : SideEffect {
    data class Request(val sizeType: ShareStandardSizeType) : ViewEffect
    data class ShowError(val throwable: Throwable) : ViewEffect
}
