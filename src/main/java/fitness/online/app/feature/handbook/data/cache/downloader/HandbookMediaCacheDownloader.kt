package fitness.online.app.feature.handbook.data.cache.downloader

import java.io.File

/**
 * Клиент получения файла на диск по кэш-запросу.
 */
interface HandbookMediaCacheDownloader {

    /**
     * Null means no file is handed back, not necessarily a failure.
     */
    suspend fun download(mediaUrl: String): File?
}
