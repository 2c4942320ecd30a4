/*
 * Helpers for media files in app storage: they build image and video file names and paths, copy a
 * content Uri into a new mp4 file, check for and delete files by path, and read a video's upright
 * width and height. Every call that touches storage, the content resolver or the metadata
 * retriever gets its Context through getAppContext. Failures are logged, then either returned as
 * false, wrapped in a Result, or rethrown.
 */
package fitness.online.app.util.file

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.content.FileProvider
import fitness.online.app.App
import fitness.online.app.util.FileProviderHelper
import fitness.online.app.util.file.naming.Md5FileNameGenerator
import fitness.online.app.util.file.naming.RandomNameGenerator
import fitness.online.app.util.media.WidthHeight
import fitness.online.app.util.orZero
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import timber.log.Timber

object FileHelper {

    fun getAppContext() = App.singletonEntryPoint.appContextHolder().requireContext()

    @JvmStatic
    fun copyToNewFileFromUri(videoUri: Uri, bufferSize: Int): Result<File> = runCatching {
        // Only a path at this point; the file on disk is created later, when FileOutputStream
        // opens it.
        val newFile = getNewVideoFile()
        val inputStream = requireNotNull(getAppContext().contentResolver.openInputStream(videoUri)) {
            "Expected $videoUri to be opened as InputStream from content resolver, but was null"
        }
        // available() is only an estimate of readable bytes and is logged, not used as the size.
        Timber.i("copyToNewFileFromUri: (${inputStream.available()}) $videoUri")
        // The nested use calls close the output first and then the input, even when the copy
        // throws.
        inputStream.use { input ->
            val outputStream = FileOutputStream(newFile)
            outputStream.use { fileOut -> input.copyTo(fileOut, bufferSize) }
        }

        newFile
    }

    /**
     * The name is the MD5 of the Uri path, so the same path always maps to the same file; a Uri
     * without a path throws here.
     */
    @JvmStatic
    fun getNewImageFile(uri: Uri): File =
        File(StorageUtils.getDir(getAppContext()), "${Md5FileNameGenerator.generate(uri.path!!)}.jpg")

    @JvmStatic
    fun getNewImageFile(uri: Uri, salt: String): File {
        // The salt is appended before hashing, so one Uri can yield several distinct files; a null
        // path is hashed as the text "null" plus the salt.
        val fileName = Md5FileNameGenerator.generate(uri.path + salt)!!
        return getNewImageFile(fileName)
    }

    @JvmStatic
    fun getNewImageFile(fileName: String): File =
        File(StorageUtils.getDir(getAppContext()), "$fileName.jpg")

    /**
     * Creates an empty temp file with a random prefix in the FileProviderHelper directory and
     * returns a provider Uri for it.
     */
    @JvmStatic
    fun getNewImageUri(context: Context): Uri =
        FileProviderHelper.getUriForFile(
            App.getContext(), File.createTempFile(
                RandomNameGenerator.generate(),
                ".jpg",
                FileProviderHelper.getDir(context)
            )
        )

    @JvmStatic
    fun getNewVideoFile(): File = File(StorageUtils.getDir(getAppContext()), getNewVideoFileName())

    @JvmStatic
    fun getNewVideoFileName(): String = "${RandomNameGenerator.generate()}.mp4"

    @JvmStatic
    fun getUriString(path: String): String = "file://${if (path.startsWith("/")) path else "/$path"}"

    @JvmStatic
    fun isFileExists(path: String): Boolean = try {
        File(path).exists()
    } catch (e: Throwable) {
        Timber.e(e, "Failed to check file exists: $path")
        false
    }

    @JvmStatic
    fun removeFile(path: String): Boolean = try {
        val file = File(path)
        // Returns false both when the file is missing and when the delete fails.
        if (file.exists()) file.delete() else false
    } catch (ex: Throwable) {
        Timber.e(ex, "Failed to remove file: $path")
        false
    }

    /**
     * A missing width or height fails requireNotNull, and non-numeric text fails toInt with
     * NumberFormatException, which is a subclass of IllegalArgumentException; both are logged and
     * rethrown.
     */
    @Throws(IllegalArgumentException::class)
    fun getVideoWidthHeight(videoUri: Uri): WidthHeight {
        try {
            val retriever = MediaMetadataRetriever()
            try {
                setDataSourceWithFallback(retriever, videoUri)
                val extractedWidth = requireNotNull(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    { "Expected to extract width metadata for $videoUri" })
                    .toInt()
                val extractedHeight = requireNotNull(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                    { "Expected to extract height metadata for $videoUri" })
                    .toInt()
                // A missing or non-numeric rotation counts as 0, so 1920x1080 with rotation 90
                // returns WidthHeight(1080, 1920).
                val orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?.toIntOrNull()
                    .orZero()
                // Swap if orientation is 90 or 270 so we return upright dimensions
                return if (orientation == 90 || orientation == 270) {
                    WidthHeight(extractedHeight, extractedWidth)
                } else WidthHeight(extractedWidth, extractedHeight)
            } finally {
                // Release errors are only logged, so they cannot replace the returned size or the
                // original exception.
                try {
                    retriever.release()
                } catch (ex: Exception) {
                    Timber.w(ex, "Failed to release MediaMetadataRetriever for $videoUri")
                }
            }
        } catch (e: Throwable) {
            Timber.w(e, "Failed to get width and height for video")
            throw e
        }
    }

    // ContentResolver.openFileDescriptor throws FileNotFoundException if the file does not exist.
    @Throws(FileNotFoundException::class)
    private fun setDataSourceWithFallback(retriever: MediaMetadataRetriever, uri: Uri) {
        // Only IllegalArgumentException triggers the file-descriptor retry; other exceptions from
        // this call propagate unchanged.
        try {
            retriever.setDataSource(getAppContext(), uri)
        } catch (e: IllegalArgumentException) {
            Timber.w(
                e,
                "setDataSource(Context, Uri) failed for $uri, falling back to FileDescriptor"
            )
            getAppContext().contentResolver.openFileDescriptor(uri, "r")
                .use { parcelFileDesc ->
                    if (parcelFileDesc != null) {
                        retriever.setDataSource(parcelFileDesc.fileDescriptor)
                    } else {
                        // The first failure is kept as the cause, so callers see why both attempts
                        // failed.
                        throw IllegalArgumentException(
                            "Cannot open file descriptor for $uri", e
                        )
                    }
                }
        }
    }
}
