/*
 * Navigation side effects: going back, or opening a video URL, with a title only in OpenVideo.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview

sealed interface OverviewNavigation : OverviewSideEffect {
    data object GoBack : OverviewNavigation

    data class OpenInstructionVideo(val videoUrl: String) : OverviewNavigation

    data class OpenVideo(val title: String, val videoUrl: String) : OverviewNavigation
}
