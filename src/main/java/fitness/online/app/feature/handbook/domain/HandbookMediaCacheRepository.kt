/*
 * Declares media caching for handbook exercises: preloading an exercise's media, looking up a
 * cached video Uri by URL in suspending or blocking form, and syncing media for a handbook
 * version.
 */
package fitness.online.app.feature.handbook.domain

import android.net.Uri
import fitness.online.app.feature.handbook.domain.model.HandbookExercise

interface HandbookMediaCacheRepository {
    fun preloadExerciseMedia(exercise: HandbookExercise)

    suspend fun getVideoCachedUri(videoUrl: String): Uri?

    @Deprecated("Use suspending method for non-blocking IO")
    @Throws(InterruptedException::class)
    fun getVideoCachedUriBlocking(videoUrl: String): Uri?

    suspend fun syncHandbookMedia(handbookVersion: Long)

    companion object {
        // Implements every method as a no-op: preload and sync do nothing, and both lookups return
        // null, meaning no cached copy.
        val STUB = object : HandbookMediaCacheRepository {
            override fun preloadExerciseMedia(exercise: HandbookExercise) = Unit

            override suspend fun getVideoCachedUri(videoUrl: String): Uri? = null

            override fun getVideoCachedUriBlocking(videoUrl: String): Uri? = null

            override suspend fun syncHandbookMedia(handbookVersion: Long) = Unit
        }
    }
}
