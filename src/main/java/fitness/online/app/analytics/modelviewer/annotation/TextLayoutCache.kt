/*
 * Caches StaticLayouts and measured label sizes per integer id in two SparseArrays.
 * buildMuscleLabelCache returns the stored label for a muscle when one exists. Otherwise it lays
 * the text out with the single-line paint, switches to the multi-line paint when that needs more
 * than two lines, and records the label width and height including padding. Entries are never
 * invalidated here; ModelAnnotationsView clears both arrays when text sizes change.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import kotlin.math.min

class TextLayoutCache {
    val layoutsById = SparseArray<StaticLayout>(128)
    val labelCachesById = SparseArray<AnnotationLabelCache>(128)

    fun buildLayout(
        id: Int,
        sequence: CharSequence,
        paint: TextPaint,
        width: Int,
        spacing: Float,
        forceRebuild: Boolean
    ): StaticLayout {
        // With forceRebuild, a new layout replaces whatever is stored under id; the multi-line
        // pass relies on this to overwrite the single-line layout of the same muscle.
        if (!forceRebuild) {
            layoutsById.get(id)?.let { return it }
        }
        // Layouts are capped at four lines, and longer text ends in an ellipsis; spacing is added
        // as extra pixels between lines.
        val builder = StaticLayout.Builder
            .obtain(sequence, 0, sequence.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
            .setLineSpacing(spacing, 1.0f)
            .setIncludePad(false)
            .setMaxLines(4)
            .setEllipsize(TextUtils.TruncateAt.END)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setBreakStrategy(LineBreaker.BREAK_STRATEGY_HIGH_QUALITY)
        }
        return builder.build().also { layoutsById.put(id, it) }
    }

    fun buildMuscleLabelCache(
        muscleId: Int,
        text: CharSequence,
        singleLineTextPaint: TextPaint,
        multiLineTextPaint: TextPaint,
        maxLabelWidth: Float,
        paddingH: Float,
        paddingV: Float,
        lineSpacing: Float
    ): AnnotationLabelCache {
        // Returns the first result stored for a muscle id, whatever text, paints or widths are
        // passed now.
        labelCachesById.get(muscleId)?.let { return it }

        // The content width is maxLabelWidth minus both paddings, truncated to Int; for example,
        // 200f and 12f give 176.
        val textSingle = buildLayout(
            id = muscleId,
            sequence = text,
            paint = singleLineTextPaint,
            width = (maxLabelWidth - (paddingH * 2f)).toInt(),
            spacing = lineSpacing,
            forceRebuild = false
        )
        val textMulti = if (textSingle.lineCount > 2) {
            buildLayout(
                id = muscleId,
                sequence = text,
                paint = multiLineTextPaint,
                width = (maxLabelWidth - (paddingH * 2f)).toInt(),
                spacing = lineSpacing,
                forceRebuild = true
            )
        } else {
            textSingle
        }
        // The width comes from the widest actual line rather than the layout width, so short names
        // get narrow labels. For example, a widest line of 90 plus padding of 24 gives 114, capped
        // at maxLabelWidth.
        val textWidth = (0 until textMulti.lineCount).fold(0f) { acc, i -> maxOf(acc, textMulti.getLineWidth(i)) }
        val textHeight = textMulti.height.toFloat()
        val cache = AnnotationLabelCache(
            staticLayout = textMulti,
            labelWidth = min(maxLabelWidth, textWidth + (paddingH * 2f)),
            labelHeight = textHeight + (paddingV * 2f),
            paddingH = paddingH,
            paddingV = paddingV
        )
        labelCachesById.put(muscleId, cache)
        return cache
    }
}
