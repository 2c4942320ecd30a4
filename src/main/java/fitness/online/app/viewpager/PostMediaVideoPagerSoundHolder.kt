/*
 * Holds the shared sound flag; playback starts muted.
 */
package fitness.online.app.viewpager

import java.util.concurrent.atomic.AtomicBoolean

class PostMediaVideoPagerSoundHolder() {

    val soundOn = AtomicBoolean(false)

    companion object {}
}
