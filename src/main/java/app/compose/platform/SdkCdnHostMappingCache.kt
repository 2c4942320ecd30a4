package app.compose.platform

import com.bumptech.glide.Glide
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.viewpager.ExoPlayerPool
import java.util.LinkedList

/**
 * Runs on the main thread after the CDN host has changed: remote images that are still shown are
 * loaded again from the new host, and the pooled video players restart their current media.
 */
fun invalidateSdkCdnHostMappingCache() {
	// Iterates a copy, since reloading changes the map of active requests.
	synchronized(ImageLoader.activeRemoteRequests) { ImageLoader.activeRemoteRequests.toList() }.forEach { (view, request) ->
		if (!view.isAttachedToWindow) {
			ImageLoader.removeActiveRequest(view, request)
			return@forEach
		}
		if (ImageLoader.activeRemoteRequests[view] === request) {
			Glide.with(view).clear(view)
			ImageLoader.loadImageInternal(view, request)
		}
	}
	synchronized(ExoPlayerPool::class.java) {
		LinkedList(ExoPlayerPool.entries).forEach { entry ->
			entry.player?.apply {
				stop()
				prepare()
			}
		}
	}
}
