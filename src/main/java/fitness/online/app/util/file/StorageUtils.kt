package fitness.online.app.util.file

import android.content.Context
import java.io.File

/**
 * Where the app keeps the media files it makes (compressed photos and videos, avatars).
 */
object StorageUtils {

    private const val MEDIA_DIR = "media"

    /**
     * The app's media directory in its private files, created when missing.
     */
    @JvmStatic
    fun getDir(context: Context): File {
        val dir = File(context.filesDir, MEDIA_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
