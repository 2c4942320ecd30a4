/*
 * Downloads a URL into a given file on the IO dispatcher and returns the result wrapped by
 * coRunCatching. Any thrown error or a zero-byte download counts as failure. On failure the target
 * file is deleted so no partial file is left.
 */
package fitness.online.app.core.network.internal.feature.file

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.file.FileRemoteDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileRemoteDataSourceImpl(
    private val fileDownloadApi: FileDownloadApi
) : FileRemoteDataSource {

    override suspend fun downloadToFile(url: String, targetFile: File): Result<File> {
        return withContext(Dispatchers.IO) {
            val result = coRunCatching {
                fileDownloadApi.downloadFile(url).byteStream().use { input ->
                    targetFile.outputStream().use { output -> input.copyTo(output) }
                }

                // The empty check runs after both streams are closed, so length reflects
                // everything written.
                if (targetFile.length() == 0L) {
                    throw IllegalStateException("Downloaded file is empty")
                }

                targetFile
            }

            if (result.isFailure) {
                targetFile.delete()
            }

            result
        }
    }
}
