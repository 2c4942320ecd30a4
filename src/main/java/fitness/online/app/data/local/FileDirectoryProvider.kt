/*
 * Returns a named subdirectory under the app's cache directory, creating it when missing, and does
 * the file work on the IO dispatcher. A failure to create the directory comes back as a failed
 * Result instead of an exception.
 */
package fitness.online.app.data.local

import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.coroutines.DispatcherProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext

class FileDirectoryProvider(
    private val contextHolder: AppContextHolder,
    private val dispatcherProvider: DispatcherProvider
) {

    suspend fun getOrCreateCacheSubdirectory(subdirectory: String): Result<File> {
        return withContext(dispatcherProvider.io) {
            val file = File(contextHolder.requireContext().cacheDir, subdirectory)
            if (file.exists()) {
                Result.success(file)
            } else {
                // runCatching turns the IOException below into Result.failure.
                runCatching {
                    val isCreated = file.mkdirs()
                    // mkdirs also returns false if the directory appeared in the meantime, so
                    // existence is checked again before the call is treated as a failure.
                    if (!isCreated && !file.exists()) {
                        throw IOException("Failed to create cache directory: ${file.absolutePath}")
                    } else {
                        file
                    }
                }
            }
        }
    }

}
