/*
 * Immutable display state where every field has a default, so OverviewViewState() builds an empty
 * state without arguments.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview

import fitness.online.app.util.emptyString
import fitness.online.app.view.tag.TagData

data class OverviewViewState(
    val title: String = emptyString(),
    val description: String = emptyString(),
    val warning: CharSequence? = null,
    val videoPreviewUrl: String = emptyString(),
    val videoDarkPreviewUrl: String = emptyString(),
    val instructions: List<InstructionStep> = emptyList(),
    val videoInstruction: VideoInstruction? = null,
    val tagsList: List<TagData> = emptyList(),
    val contentTextSize: Float = 1f
) {
    /**
     * One instruction step; its ordinal is kept as an already formatted string, so callers must
     * format the number before building it.
     */
    data class InstructionStep(
        val ordinalNumberFormatted: String,
        val text: String
    )
}
