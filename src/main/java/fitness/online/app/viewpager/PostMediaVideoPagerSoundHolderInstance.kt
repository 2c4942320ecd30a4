/*
 * Lazily creates a single sound holder and returns it on every later access.
 */
package fitness.online.app.viewpager

object PostMediaVideoPagerSoundHolderInstance {

    val instance: PostMediaVideoPagerSoundHolder
        get() = lazyHolder.value

    private val lazyHolder = lazy { PostMediaVideoPagerSoundHolder() }
}
