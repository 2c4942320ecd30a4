/*
 * Stacks the model viewer's layers in one FrameLayout and, on request, merges them into a single
 * bitmap. Children added later draw on top, so the init block sets the order: scene host, then
 * front lines view, then annotations view. An optional surface-backed back geometry view is
 * inserted at index 0, behind the scene. Each lines view is registered with the annotations view
 * as an items consumer, and the size, offset, selection and node setters forward to the
 * annotations view.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import fitness.online.app.analytics.modelviewer.AnnotationsSize
import fitness.online.app.analytics.modelviewer.combineBitmaps
import fitness.online.app.analytics.modelviewer.getSnapshot
import fitness.online.app.analytics.modelviewer.requestSnapshot
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewTheme
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewThemeColors
import fitness.online.app.core.extensions.coRunCatching
import io.github.sceneview.SceneView
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * FrameLayout, который хранит все элементы модели:
 *
 * - sceneHost — контейнер 3D-сцены (SceneView).
 * - frontGeometryView — геометрия поверх 3D.
 * - annotationsView — слой меток.
 */
internal class ModelRenderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val frontGeometryView = ModelAnnotationsLinesView(context)
    private val sceneHost = FrameLayout(context)
    val annotationsView = ModelAnnotationsView(context)
    private var backGeometryView: ModelAnnotationsLinesSurfaceView? = null
    /**
     * Starts at the light theme color and is replaced by updateTheme. It is kept here so that a
     * back view created later still gets the current fill.
     */
    private var backgroundColor: Int = FitnessModelViewThemeColors.getBackgroundColor(FitnessModelViewTheme.LIGHT)
    /**
     * Tracks the requested state apart from backGeometryView, so repeated calls with the same
     * value return early.
     */
    private var backGeometryEnabled: Boolean = false

    init {
        clipChildren = false
        clipToPadding = false
        addView(sceneHost, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(frontGeometryView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(annotationsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The front lines view stays registered for the layout's whole lifetime. Only the back
        // view is registered and unregistered later.
        annotationsView.registerItemsConsumer(frontGeometryView)
    }

    fun clearAnnotations() {
        annotationsView.clearLayoutCache()
        // The back surface is emptied and redrawn at once so that no stale lines remain on it.
        backGeometryView?.let {
            it.drawItems.clear()
            it.drawFrame()
        }
        val items = frontGeometryView.items
        // The front view is invalidated only when it actually had items, which avoids a needless
        // redraw.
        if (items.isEmpty()) return
        items.clear()
        frontGeometryView.postInvalidateOnAnimation()
    }

    /**
     * Callers place the SceneView here, and getSnapshot looks for it as child 0 of this container.
     */
    fun getSceneViewContainer(): FrameLayout = sceneHost

    /**
     * Captures a combined snapshot of all visible view layers:
     * - Back geometry view (behind SceneView)
     * - SceneView container
     * - Front geometry view (in front of SceneView)
     * - Annotations overlay
     *
     * @return Bitmap with all layers combined, or null if capture failed
     */
    suspend fun getSnapshot(): Bitmap? {
        // A layout that has not yet been measured has zero size and cannot serve as the target
        // size for combining.
        if (width <= 0 || height <= 0) {
            Timber.w("Cannot capture snapshot: invalid dimensions")
            return null
        }

        val sceneView = sceneHost.getChildAt(0) as? SceneView
        if (sceneView == null) {
            Timber.w("Cannot capture snapshot: SceneView not found in sceneHost")
            return null
        }

        // Copied to a local so the check after the suspension refers to the view that was actually
        // captured, even if setBackGeometryEnabled replaces the field in the meantime.
        val backView = backGeometryView
        // Both captures run concurrently in a child scope. If they take longer than 3000 ms in
        // total, the scope is cancelled and snapshots is null.
        val snapshots = withTimeoutOrNull(3000L) {
            coroutineScope {
                val backJob = backView?.let { view -> async { view.requestSnapshot() } }
                val sceneJob = async { sceneView.requestSnapshot() }
                backJob?.await() to sceneJob.await()
            }
        }

        if (snapshots == null) {
            Timber.e("Snapshot capture timed out")
            return null
        }

        val (backBitmap, sceneBitmap) = snapshots
        // A null back bitmap counts as a failure only when a back view existed. Each failure
        // branch recycles the bitmaps already obtained.
        if (backView != null && backBitmap == null) {
            Timber.w("backGeometryView snapshot is null")
            sceneBitmap?.recycle()
            return null
        }
        if (sceneBitmap == null) {
            Timber.w("SceneView snapshot is null")
            backBitmap?.recycle()
            return null
        }

        val frontBitmap = frontGeometryView.getSnapshot()
        if (frontBitmap == null) {
            Timber.w("frontGeometryView snapshot is null")
            backBitmap?.recycle()
            sceneBitmap.recycle()
            return null
        }

        val overlayBitmap = annotationsView.getSnapshot()
        if (overlayBitmap == null) {
            Timber.w("annotationsView snapshot is null")
            backBitmap?.recycle()
            sceneBitmap.recycle()
            frontBitmap.recycle()
            return null
        }

        // listOfNotNull drops the missing back bitmap and keeps the bottom-to-top order, for
        // example scene, front, overlay. The source bitmaps are recycled here only when combining
        // fails.
        val result = coRunCatching {
            combineBitmaps(
                width,
                height,
                *listOfNotNull(backBitmap, sceneBitmap, frontBitmap, overlayBitmap).toTypedArray(),
            )
        }.onFailure { e ->
            Timber.e(e, "Failed to combine bitmaps")
            backBitmap?.recycle()
            sceneBitmap.recycle()
            frontBitmap.recycle()
            overlayBitmap.recycle()
        }

        return result.getOrNull()
    }

    fun setAnnotationBottomOffset(bottomOffsetPx: Float) {
        annotationsView.setBottomOffset(bottomOffsetPx)
    }

    fun setAnnotationSelectionEnabled(enabled: Boolean) {
        annotationsView.setAnnotationSelectionEnabled(enabled)
    }

    fun setAnnotationSelectionListener(listener: ((Set<Int>) -> Unit)?) {
        annotationsView.setSelectionChangedListener(listener)
    }

    fun setAnnotationsSize(size: AnnotationsSize) {
        annotationsView.setAnnotationsSize(size)
    }

    fun setBackGeometryEnabled(enabled: Boolean) {
        if (backGeometryEnabled == enabled) return
        backGeometryEnabled = enabled
        if (enabled) {
            // Created lazily and inserted at index 0 so it draws behind sceneHost. It receives the
            // stored color, so a theme chosen before enabling still applies.
            if (backGeometryView == null) {
                val view = ModelAnnotationsLinesSurfaceView(context).also {
                    backGeometryView = it
                    addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    it.setFillColor(backgroundColor)
                }
                annotationsView.registerItemsConsumer(view)
            }
        } else {
            backGeometryView?.let {
                annotationsView.unregisterItemsConsumer(it)
                // Drawing an empty frame before removal clears the surface. Setting the field to
                // null makes the next enable build a fresh view.
                it.drawItems.clear()
                it.drawFrame()
                removeView(it)
                backGeometryView = null
            }
        }
    }

    fun setNodes(nodes: List<ModelAnnotation>) {
        annotationsView.setNodes(nodes)
    }

    fun updateTheme(theme: FitnessModelViewTheme) {
        val color = FitnessModelViewThemeColors.getBackgroundColor(theme)
        backgroundColor = color
        // When no back view exists yet, the stored color is applied once setBackGeometryEnabled
        // creates one.
        backGeometryView?.setFillColor(color)
    }
}
