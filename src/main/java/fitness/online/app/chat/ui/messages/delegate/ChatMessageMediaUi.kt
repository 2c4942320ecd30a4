/*
 * Display data for one message's media: its pixel size, image URL, and whether to show upload
 * progress or a video overlay.
 */
package fitness.online.app.chat.ui.messages.delegate

data class ChatMessageMediaUi(
    val mediaAssetId: Long,
    val displayWidthPx: Int,
    val displayHeightPx: Int,
    val imageMediaUrl: String,
    val showUploadProgress: Boolean,
    /** Color resource id for overlays. */
    val overlayColorResId: Int?,
    val showVideoOverlay: Boolean,
)
