package fitness.online.app.activity.video

import androidx.media3.common.TrackSelectionOverride
import fitness.online.app.util.media.WidthHeight

/**
 * One selectable video quality: the override that picks its track, the track's frame size and
 * the label shown in the quality list ("720P").
 */
data class QualityData(
    val trackSelectionOverride: TrackSelectionOverride,
    val widthHeight: WidthHeight,
    val title: String,
)
