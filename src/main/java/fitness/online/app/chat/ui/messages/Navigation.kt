/*
 * Navigation requests sent as side effects: photo and video pickers, an image gallery opened at
 * openPosition within items, a video player for one URL, a profile by user id, and the trainings
 * dashboard.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.util.ImageViewer.data.MediaAssetImageViewerData

sealed interface Navigation : SideEffect {
    data object ShowPhotoPicker : Navigation

    data object ShowVideoPicker : Navigation

    data class ShowImageGallery(
        val items: List<MediaAssetImageViewerData>,
        val openPosition: Int,
    ) : Navigation

    data class ShowVideoViewerPlayerUrl(
        val videoUrl: String,
    ) : Navigation

    data class ShowUserProfile(
        val userId: Long,
    ) : Navigation

    data object OpenTrainingsDashboard : Navigation
}
