package fitness.online.app.util.ImageViewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import fitness.online.app.App
import fitness.online.app.util.FileProviderHelper
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import timber.log.Timber

/**
 * Shares images: a bitmap is saved as a JPEG under the cache's `shared_images/` (served by the
 * app's FileProvider), and handed to other apps with a send intent.
 */
object ShareHelper {

    enum class ShareType {
        /** Android's own share sheet. */
        NATIVE,
    }

    /** The saved image's content URI, or null when it could not be written. */
    fun saveBitmap(bitmap: Bitmap): Uri? = runCatching {
        val context = App.getContext()
        val dir = File(context.cacheDir, "shared_images").apply { mkdirs() }
        val file = File(dir, "${UUID.randomUUID()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 97, it) }
        FileProviderHelper.getUriForFile(context, file)
    }.onFailure { Timber.e(it, "Failed to save share image") }.getOrNull()

    fun createShareIntent(type: ShareType, imageUri: Uri, activity: Activity): Intent = when (type) {
        ShareType.NATIVE -> Intent(Intent.ACTION_SEND)
            .setType(activity.contentResolver.getType(imageUri) ?: "image/*")
            .putExtra(Intent.EXTRA_STREAM, imageUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
