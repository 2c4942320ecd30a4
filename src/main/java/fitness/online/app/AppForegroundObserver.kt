/*
 * Tracks whether a lifecycle is started as a StateFlow and frees pooled video players when it
 * stops. onStart sets the flag to true. onStop sets it to false, then drains the ExoPlayer pool's
 * entry queue and player queue while holding a lock on the pool class.
 */
package fitness.online.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import fitness.online.app.viewpager.ExoPlayerEntry
import fitness.online.app.viewpager.ExoPlayerPool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AppForegroundObserver() : DefaultLifecycleObserver {

    /**
     * Set to false in init, so collectors see false until the first onStart.
     */
    private val foregroundState: MutableStateFlow<Boolean>

    fun observeForeground(): Flow<Boolean> = foregroundState

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Compare-and-set loop that retries until the write succeeds; the end state is the same as
        // assigning true.
        do {
            val prevValue = foregroundState.value
        } while (!foregroundState.compareAndSet(prevValue, true))
    }

    override fun onStop(owner: LifecycleOwner) {
        do {
            val prevValue = foregroundState.value
        } while (!foregroundState.compareAndSet(prevValue, false))
        // Release all pooled entries and players
        synchronized(ExoPlayerPool::class.java) {
            while (true) {
                // Every entry is removed from the pool, but only entries that hold a player are
                // passed to releaseEntry.
                val entry: ExoPlayerEntry = ExoPlayerPool.entries.poll() ?: break
                if (entry.player != null) {
                    ExoPlayerPool.releaseEntry(entry)
                }
            }
            while (true) {
                // Uses return rather than break, so once the player queue is empty the method ends
                // and the lock is released.
                val player: ExoPlayer = ExoPlayerPool.players.poll() ?: return
                player.release()
            }
        }
    }

    init {
        foregroundState = MutableStateFlow(false)
    }
}
