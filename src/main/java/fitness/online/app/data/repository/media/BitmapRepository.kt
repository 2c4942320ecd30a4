/*
 * Writes bitmaps as JPEG files into a cache subdirectory and returns FileProvider URIs for them,
 * decodes bitmaps from any URI the content resolver can open, and deletes files for URIs that map
 * into that subdirectory. Every call runs on the IO dispatcher and logs failures. Save and delete
 * return Result, while load returns null on failure.
 */
package fitness.online.app.data.repository.media

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toFile
import fitness.online.app.App
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.data.local.FileDirectoryProvider
import fitness.online.app.util.FileProviderHelper
import fitness.online.app.util.coroutines.DispatcherProvider
import java.io.File
import java.io.FileOutputStream
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.withContext
import timber.log.Timber

class BitmapRepository(
  private val directoryProvider: FileDirectoryProvider,
  private val contentResolver: ContentResolver,
  private val dispatchers: DispatcherProvider
) {
  @OptIn(ExperimentalUuidApi::class)
  suspend fun save(bmp: Bitmap): Result<Uri> = withContext(dispatchers.io) {
    directoryProvider.getOrCreateCacheSubdirectory(SHARE_IMAGES_DIRECTORY)
      .mapCoCatching { dir ->
        val file = File(dir, "${Uuid.random()}.$FILE_EXTENSION")
        FileOutputStream(file).use { stream ->
          bmp.compress(Bitmap.CompressFormat.JPEG, 97, stream)
        }
        FileProviderHelper.getUriForFile(App.getContext(), file)
      }.also {
        // Runs after success and failure alike, so the passed bitmap is unusable once save
        // returns.
        bmp.recycle()
      }.onFailure { t ->
        Timber.e(t, "Failed to save bitmap to cache")
      }
  }

  suspend fun load(uri: Uri): Bitmap? = withContext(dispatchers.io) {
    coRunCatching {
      // A null stream or an undecodable image also yields null, the same as an exception.
      contentResolver.openInputStream(uri)?.use { inputStream ->
        BitmapFactory.decodeStream(inputStream)
      }
    }.onFailure { t ->
      Timber.e(t, "Failed to load bitmap for uri: $uri")
    }.getOrNull()
  }

  suspend fun delete(uri: Uri): Result<Boolean> = withContext(dispatchers.io) {
    coRunCatching {
      val file = getFileFromUri(uri)
      // A file that is missing or cannot be resolved counts as deleted, so deleting twice is not
      // an error; false comes only from a failed file deletion.
      if (file != null && file.exists()) {
        file.delete()
      } else {
        true
      }
    }.onFailure { t ->
      Timber.e(t, "Failed to delete bitmap for uri: $uri")
    }
  }

  private suspend fun getFileFromUri(uri: Uri): File? {
    return when (uri.scheme) {
      ContentResolver.SCHEME_FILE -> uri.toFile()
      ContentResolver.SCHEME_CONTENT -> {
        // For FileProvider content URIs, extract the path
        val path = uri.path ?: return null
        val cacheDir = directoryProvider.getOrCreateCacheSubdirectory(SHARE_IMAGES_DIRECTORY).getOrNull()
        if (cacheDir != null) {
          // We need to extract just the filename and look in our cache directory
          val fileName = path.substringAfterLast("/")
          val file = File(cacheDir, fileName)
          if (file.exists()) file else null
        } else {
          null
        }
      }
      else -> null
    }
  }

  companion object {
    private const val FILE_EXTENSION = "jpg"
    private const val SHARE_IMAGES_DIRECTORY = "images"
  }
}
