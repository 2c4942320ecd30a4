package fitness.online.app.viewpager

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import java.util.IdentityHashMap
import java.util.LinkedList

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
     * Lends a player to [entry]: a free one, a new one while under the limit, or the one held by
     * the oldest entry, which is released first.
     */
    @JvmStatic
    fun acquire(entry: ExoPlayerEntry) {
        synchronized(ExoPlayerPool::class.java) {
            if (entry.player != null) return
            val player = players.poll()
                ?: if (entries.size < MAX_PLAYERS) {
                    createPlayer()
                } else {
                    val oldest = entries.poll()
                    releaseEntry(oldest)
                    players.poll() ?: createPlayer()
                }
            entry.player = player
            entries.add(entry)
            val listener = object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    entry.listener.onHidden()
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

    private fun createPlayer(): ExoPlayer {
        val builder = ExoPlayer.Builder(appContext)
        defaultLoadControl?.let(builder::setLoadControl)
        return builder.build()
    }
}
