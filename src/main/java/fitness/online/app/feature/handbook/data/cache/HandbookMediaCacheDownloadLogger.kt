package fitness.online.app.feature.handbook.data.cache

import timber.log.Timber

/**
 * Debug log of the handbook media cache: queueing, downloads and their results, under the tag of
 * the component that writes them.
 */
object HandbookMediaCacheDownloadLogger {

    fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }
}
