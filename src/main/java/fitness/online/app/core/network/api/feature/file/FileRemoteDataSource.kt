package fitness.online.app.core.network.api.feature.file

import java.io.File

/**
 * Suspend contract that downloads url into targetFile and returns that file in Result.
 */
interface FileRemoteDataSource {
    suspend fun downloadToFile(
        url: String,
        targetFile: File,
    ): Result<File>
}
