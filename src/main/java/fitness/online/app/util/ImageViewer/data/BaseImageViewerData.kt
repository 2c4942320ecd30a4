package fitness.online.app.util.ImageViewer.data

/**
 * An image the viewer can show, addressed by its url.
 */
interface BaseImageViewerData {
    val url: String
}
