package fitness.online.app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Files handed to other apps (such as the camera, which writes a photo into them) live in
 * [getDir] and are shared through the app's FileProvider ("<package>.fileprovider", paths in
 * res/xml/file_provider_paths.xml).
 */
object FileProviderHelper {

    private const val SHARED_DIR = "shared_images"

    @JvmStatic
    fun getAuthority(context: Context): String = "${context.packageName}.fileprovider"

    /**
     * The shared directory in the app's cache, created when missing.
     */
    @JvmStatic
    fun getDir(context: Context): File {
        val dir = File(context.cacheDir, SHARED_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, getAuthority(context), file)
}
