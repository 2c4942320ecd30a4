/*
 * Pairs a video string with its preview string; neither field may be null.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview

data class VideoInstruction(
    val video: String,
    val preview: String
)
