package fitness.online.app.viewpager

import androidx.media3.exoplayer.ExoPlayer

/**
 * One request for a pooled player. [player] is set while the pool has lent a player to this entry.
 * [loadControlBufferMs], when set, is how much media the lent player buffers before it starts
 * playing; null keeps the pool's default load control.
 */
class ExoPlayerEntry(
    val listener: Listener,
    val loadControlBufferMs: Long? = null,
) {

    var player: ExoPlayer? = null

    interface Listener {
        /**
         * The pool lent [player] to this entry.
         */
        fun onPlayerReady(player: ExoPlayer)

        /**
         * The player is taken back by the pool; the entry must stop using it.
         */
        fun onPlayerRelease(exoPlayer: ExoPlayer)

        /**
         * The first video frame was rendered, so the preview above the player can be hidden.
         */
        fun onHidden() {}

        /**
         * The lent player is buffering and cannot play yet.
         */
        fun onBuffering() {}
    }
}
