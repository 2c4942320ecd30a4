/*
 * Links a cache request to its outcome, which may succeed without a file.
 */
package fitness.online.app.feature.handbook.data.cache.model

import java.io.File
import kotlin.Result

data class MediaCacheRequestResult(
    val request: MediaCacheRequest,
    val result: Result<File?>,
)
