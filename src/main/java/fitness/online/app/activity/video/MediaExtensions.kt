/*
 * Reads Media3 mapped track info to build the video quality list, and mirrors the time bar for
 * right-to-left layouts. generateQualityList picks renderers through isSupportedFormat and keeps
 * only the video ones. It turns each handled track into a QualityData with a single-track
 * override, its size and a height label.
 */
package fitness.online.app.activity.video

import android.view.View
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.google.common.collect.ImmutableList
import fitness.online.app.R
import fitness.online.app.util.media.WidthHeight

/**
 * Возвращает true, если у рендерера есть группы треков и он обрабатывает видео, аудио или текст.
 */
fun isSupportedFormat(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?, rendererIndex: Int): Boolean {
    // When mappedTrackInfo is null the empty check is skipped, and the type test below then
    // returns false.
    val rendererTrackGroups = mappedTrackInfo?.getTrackGroups(rendererIndex)
    if (rendererTrackGroups != null && rendererTrackGroups.length == 0) {
        return false
    }
    return mappedTrackInfo?.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO ||
            mappedTrackInfo?.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO ||
            mappedTrackInfo?.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT
}

/**
 * Предоставляет список качества заданного видео.
 *
 * @param trackSelector селектор треков проигрывателя, из которого берётся список видео.
 * @return Список качества
 */
fun generateQualityList(trackSelector: DefaultTrackSelector): List<QualityData> {
    val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        ?: return emptyList()

    val rendererIndices = ArrayList<Int>()
    // Only video renderers are kept, even though isSupportedFormat also accepts audio and text.
    for (i in 0 until mappedTrackInfo.rendererCount) {
        if (isSupportedFormat(mappedTrackInfo, i)) {
            when (mappedTrackInfo.getRendererType(i)) {
                C.TRACK_TYPE_VIDEO -> rendererIndices.add(i)
            }
        }
    }

    val qualities = ArrayList<QualityData>()
    rendererIndices.forEach { rendererIndex ->
        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
        // Tracks whose masked support value is not FORMAT_HANDLED are dropped. The remaining
        // entries follow renderer, group and track order, which gives the order of the rows after
        // Auto in the picker.
        qualities.addAll(
            (0 until trackGroups.length)
                .flatMap { groupIndex ->
                    val group = trackGroups.get(groupIndex)
                    (0 until group.length)
                        .mapNotNull mapMediaTrack@{ trackIndex ->
                            if ((mappedTrackInfo.getTrackSupport(
                                    rendererIndex,
                                    groupIndex,
                                    trackIndex
                                ) and 0b111) != C.FORMAT_HANDLED
                            ) return@mapMediaTrack null
                            val format = group.getFormat(trackIndex)
                            // Each override names exactly one track, so applying it forces that
                            // rendition. The title is the height plus QUALITY_SUFFIX; for example,
                            // a height of 720 gives 720P.
                            QualityData(
                                trackSelectionOverride = TrackSelectionOverride(
                                    group, ImmutableList.of(trackIndex)
                                ),
                                widthHeight = WidthHeight(format.width, format.height),
                                title = "${format.height}${HlsPlayerView.QUALITY_SUFFIX}",
                            )
                        }
                }
        )
    }
    // Empty when mapped info is missing or no video track is handled; refreshQualities then tries
    // again on a later call.
    return qualities
}

/**
 * Does nothing when the view has no exo_progress child.
 */
fun View.mirrorTimeBarForRtl() {
    val progressView = findViewById<View>(R.id.exo_progress) ?: return

    // A scaleX of -1 flips the bar horizontally around its center so progress runs from the right
    // in RTL, and 1 restores the normal direction for LTR.
    val newX = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        -1f
    } else {
        1f
    }

    // Mirror time bar
    progressView.scaleX = newX
}
