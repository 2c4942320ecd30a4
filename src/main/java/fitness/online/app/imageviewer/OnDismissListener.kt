package fitness.online.app.imageviewer

/**
 * Told by [GlideImageViewerView] that the viewer should close, e.g. after a swipe past the
 * dismiss distance.
 */
interface OnDismissListener {
    fun onDismiss()
}
