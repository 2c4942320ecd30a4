/*
 * SceneView that renders through an engine and view passed in, transparent and on a media-overlay
 * surface, so it can move between parents. Its own detach handling only detaches the UiHelper;
 * detachFromWindowSuper runs the superclass detach when the owner decides, and onResizeCallback
 * reports each new size.
 */
package fitness.online.app.analytics.modelviewer.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * Transferable SceneView with shared Filament resources.
 */
@SuppressLint("ViewConstructor")
internal class TransferableSceneView(
    context: Context,
    sharedLifecycle: Lifecycle?,
    sharedEngine: com.google.android.filament.Engine?,
    sharedView: com.google.android.filament.View?,
) : io.github.sceneview.SceneView(
    context = context,
    engine = sharedEngine,
    view = sharedView,
    isOpaque = false,
    cameraManipulator = null,
    lifecycle = sharedLifecycle,
) {
    var onResizeCallback: ((Int, Int) -> Unit)? = null

    init {
        setZOrderMediaOverlay(true)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setKeepScreenOn(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaches the UiHelper to this view each time it joins a window, pairing with the
        // detach below.
        uiHelper.attachTo(this)
        setZOrderMediaOverlay(true)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDetachedFromWindow() {
        uiHelper.detach()
    }

    override fun onResized(width: Int, height: Int) {
        super.onResized(width, height)
        onResizeCallback?.invoke(width, height)
    }

    /** Drops the scene's nodes, light and renderer; the shared engine and view stay with their owner. */
    fun releaseScene() {
        destroy()
    }

    fun detachFromWindowSuper() {
        super.onDetachedFromWindow()
    }
}
