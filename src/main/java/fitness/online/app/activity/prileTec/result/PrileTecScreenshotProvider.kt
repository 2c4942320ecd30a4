/*
 * Builds one tall bitmap of the results screen: a scaled logo on top, then images of the recycler
 * view rows that are attached at call time, stacked in child order and centred horizontally. Items
 * are first filtered by adapter position. Buttons are always dropped. Without a subscription, the
 * muscle model and pie chart rows are also dropped, along with a widget title whose next item is
 * one of them. The MuscleModelView supplies its own snapshot, and every other row is drawn onto a
 * new bitmap at its measured size. Each row bitmap and the scaled logo are recycled once drawn
 * onto the result.
 */
package fitness.online.app.activity.prileTec.result

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import androidx.collection.mutableObjectListOf
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MultilevelPieChartDelegateItem
import fitness.online.app.activity.prileTec.result.adapter.WorkoutMuscleAnalyticsModelDelegateItem
import fitness.online.app.common.delegates.TrainingDashboardWidgetTitleDelegateItem
import fitness.online.app.common.delegates.UiKitButtonDelegateItem
import fitness.online.app.databinding.FragmentPrileTecBinding
import fitness.online.app.uiKit.utils.extensions.getColorCompat
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.MuscleModelView
import kotlin.math.roundToInt

class PrileTecScreenshotProvider {

    /**
     * Returns null when the layout manager is not a LinearLayoutManager; rows not attached at that
     * moment are absent from the result even if they are included.
     */
    suspend fun getResultsScreenshot(
        context: Context,
        viewBinding: FragmentPrileTecBinding,
        items: List<AdapterDelegateItem>,
        hasSubscription: Boolean,
    ): Bitmap? {
        // Positions of the items that go into the screenshot
        val includedIndices = items
            .mapIndexedNotNull { i, item ->
                when {
                    item is UiKitButtonDelegateItem<*> -> null

                    item is WorkoutMuscleAnalyticsModelDelegateItem && !hasSubscription -> null

                    item is MultilevelPieChartDelegateItem && !hasSubscription -> null

                    // Without a subscription, a title stays only if the next item is neither a
                    // muscle model nor a pie chart. For example, a title at 3 followed by a pie
                    // chart at 4 drops both, and a title at the end of the list (next is null)
                    // stays.
                    item is TrainingDashboardWidgetTitleDelegateItem && !hasSubscription -> {
                        val next = items.getOrNull(i + 1)
                        if (
                            next !is WorkoutMuscleAnalyticsModelDelegateItem &&
                            next !is MultilevelPieChartDelegateItem
                        ) {
                            i
                        } else {
                            null
                        }
                    }

                    else -> i
                }
            }
            .toSet()

        val resources = context.resources
        val layoutManager = viewBinding.recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return null

        val bitmaps = mutableObjectListOf<Bitmap>().apply {
            layoutManager.apply {
                for (i in 0 until childCount) {
                    // Children are matched by their adapter position, which the kept indices are.
                    if (getPosition(getChildAt(i)!!) !in includedIndices) continue

                    val child = getChildAt(i)!!
                    if (child is MuscleModelView) {
                        // A null snapshot skips the model row without leaving a gap.
                        child.getSnapshot()?.let(::add)
                    } else {
                        createBitmap(child.measuredWidth, child.measuredHeight)
                            .applyCanvas { child.draw(this) }
                            .let(::add)
                    }
                }
            }
        }

        val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_logo_land_theme)
        // The logo spans 62.5% of the screen width, and its height follows its aspect ratio. On a
        // 1080 px screen the width is 675, so a 400x100 logo becomes 675x169 (168.75 rounded).
        val logoWidthInPx = (resources.displayMetrics.widthPixels * 0.625f).toInt()
        val logoHeightInPx = (logoWidthInPx / (logoBitmap.width.toFloat() / logoBitmap.height)).roundToInt()
        val logoBitmapScaled = logoBitmap.scale(logoWidthInPx, logoHeightInPx, filter = false)
        logoBitmap.recycle()

        val contentInsetsInPx = resources.getDimensionPixelSize(R.dimen.dp24)
        // Rows start below the logo block, which is the top inset, the logo, and a second inset.
        var y = contentInsetsInPx.plus(logoBitmapScaled.height).plus(contentInsetsInPx)

        val width = resources.displayMetrics.widthPixels

        // The height equals the final y after all rows, so there is no bottom inset below the last
        // row.
        val bitmapHeightInPx = contentInsetsInPx + logoBitmapScaled.height + contentInsetsInPx +
            bitmaps.fold(0) { acc, b -> acc + b.height }

        return createBitmap(width, bitmapHeightInPx)
            .applyCanvas {
                drawColor(context.getColorCompat(R.color.contentBg))

                val paint = Paint()

                // Rows wider than the screen width get a negative left and are cut on both sides.
                drawBitmap(
                    /* bitmap = */ logoBitmapScaled,
                    /* left = */ (width - logoBitmapScaled.width) / 2f,
                    /* top = */ contentInsetsInPx.toFloat(),
                    /* paint = */ paint,
                )
                // Recycling comes after the draw call, because the bitmap must still be valid
                // while it is drawn.
                logoBitmapScaled.recycle()

                bitmaps.forEach { partBitmap ->
                    drawBitmap(
                        /* bitmap = */ partBitmap,
                        /* left = */ (width - partBitmap.width) / 2f,
                        /* top = */ y.toFloat(),
                        /* paint = */ paint,
                    )
                    y += partBitmap.height
                    partBitmap.recycle()
                }

                // Empties the list so that it no longer holds references to bitmaps that were just
                // recycled.
                bitmaps.clear()
            }
    }
}
