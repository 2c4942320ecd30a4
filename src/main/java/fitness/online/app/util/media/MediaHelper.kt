package fitness.online.app.util.media

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import fitness.online.app.App
import fitness.online.app.core.extensions.isLocalFile
import fitness.online.app.util.file.FileHelper
import timber.log.Timber

class MediaHelper {
    companion object {
        /**
         * Upright size of the video behind [uri]; throws when its metadata can't be read.
         */
        @JvmStatic
        fun getWidthHeight(uri: Uri): WidthHeight = FileHelper.getVideoWidthHeight(uri)

        /**
         * Size of the image or video behind a local [uri] (file or content). Only the image bounds
         * are decoded; what is not an image is read as a video. Remote uris, and files whose size
         * can't be read, give [WidthHeight.default].
         */
        @JvmStatic
        fun getImageSize(uri: Uri): WidthHeight {
            if (!uri.isLocalFile()) return WidthHeight.default()
            return try {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                App.appContext.contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
                if (options.outWidth > 0 && options.outHeight > 0) {
                    WidthHeight(options.outWidth, options.outHeight)
                } else {
                    getWidthHeight(uri)
                }
            } catch (error: Exception) {
                Timber.e(error, "Unable to define WidthHeight of media: $uri")
                WidthHeight.default()
            }
        }

        /**
         * Gives [containerView] the height that keeps the [width] to [height] ratio at the view's
         * width (the screen width while the view is not laid out yet). A size that is not
         * positive leaves the view as it is.
         */
        @JvmStatic
        fun setViewSize(containerView: View, width: Int, height: Int) {
            if (width <= 0 || height <= 0) return
            val params = containerView.layoutParams ?: return
            val viewWidth = containerView.width.takeIf { it > 0 }
                ?: containerView.resources.displayMetrics.widthPixels
            val viewHeight = (viewWidth.toLong() * height / width).toInt()
            if (params.height != viewHeight) {
                params.height = viewHeight
                containerView.layoutParams = params
            }
        }
    }
}
