package fitness.online.app.viewpager

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import java.util.IdentityHashMap
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * Lends a small number of ExoPlayers to feed video pages. Entries holding a player are kept in
 * [entries] (oldest first); players that are free are kept in [players]. All access goes through
 * the lock on this class.
 */
object ExoPlayerPool {

    private const val MAX_PLAYERS = 2

    lateinit var appContext: Context

    /**
     * Load control for newly created players; null keeps the ExoPlayer default.
     */
    var defaultLoadControl: LoadControl? = null

    val entries: LinkedList<ExoPlayerEntry> = LinkedList()

    val players: LinkedList<ExoPlayer> = LinkedList()

    private val playerListeners = IdentityHashMap<ExoPlayerEntry, Player.Listener>()

    /**
     * The entry buffer each player was built for (null for the default load control). Weak, since
     * players released elsewhere are not removed here.
     */
    private val playerBufferMs = WeakHashMap<ExoPlayer, Long?>()

    /**
     * Lends a player to [entry]: a free one, a new one while under the limit, or the one held by
     * the oldest entry, which is released first.
     */
    @JvmStatic
    fun acquire(entry: ExoPlayerEntry) {
        synchronized(ExoPlayerPool::class.java) {
            if (entry.player != null) return
            val bufferMs = entry.loadControlBufferMs
            val player = takeFreePlayer(bufferMs)
                ?: if (entries.size < MAX_PLAYERS) {
                    createPlayer(bufferMs)
                } else {
                    val oldest = entries.poll()
                    releaseEntry(oldest)
                    takeFreePlayer(bufferMs) ?: createPlayer(bufferMs)
                }
            entry.player = player
            entries.add(entry)
            val listener = object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    entry.listener.onHidden()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        entry.listener.onBuffering()
                    }
                }
            }
            playerListeners[entry] = listener
            player.addListener(listener)
            entry.listener.onPlayerReady(player)
        }
    }

    /**
     * Takes the player back from [entry], if it holds one.
     */
    @JvmStatic
    fun release(entry: ExoPlayerEntry) {
        synchronized(ExoPlayerPool::class.java) {
            entries.remove(entry)
            releaseEntry(entry)
        }
    }

    /**
     * Detaches the entry's player and returns it to [players]; the entry is not removed from
     * [entries].
     */
    @JvmStatic
    fun releaseEntry(entry: ExoPlayerEntry) {
        synchronized(ExoPlayerPool::class.java) {
            val player = entry.player ?: return
            entry.player = null
            playerListeners.remove(entry)?.let(player::removeListener)
            entry.listener.onPlayerRelease(player)
            players.add(player)
        }
    }

    /**
     * A free player built for [bufferMs]. When only players built for another buffer are free, one
     * of them is released and replaced, so the number of players stays the same.
     */
    private fun takeFreePlayer(bufferMs: Long?): ExoPlayer? {
        val matching = players.firstOrNull { playerBufferMs[it] == bufferMs }
        if (matching != null) {
            players.remove(matching)
            return matching
        }
        val other = players.poll() ?: return null
        playerBufferMs.remove(other)
        other.release()
        return createPlayer(bufferMs)
    }

    private fun createPlayer(bufferMs: Long?): ExoPlayer {
        val builder = ExoPlayer.Builder(appContext)
        if (bufferMs != null) {
            val playbackBufferMs = bufferMs.toInt()
            builder.setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        maxOf(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, playbackBufferMs),
                        maxOf(DefaultLoadControl.DEFAULT_MAX_BUFFER_MS, playbackBufferMs),
                        playbackBufferMs,
                        playbackBufferMs,
                    )
                    .build()
            )
        } else {
            defaultLoadControl?.let(builder::setLoadControl)
        }
        return builder.build().also { playerBufferMs[it] = bufferMs }
    }
}
