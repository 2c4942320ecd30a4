package fitness.online.app.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import com.yqritc.scalablevideoview.ScalableVideoView
import fitness.online.app.App
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The handbook's exercise preview video. [f] plays a handbook video URL, from the handbook media
 * cache when the file is there and from the URL otherwise; [e] releases the player.
 */
class ExerciseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ScalableVideoView(context, attrs, defStyle) {

    /** The URL being played, null when nothing is loaded. */
    var videoSource: String? = null
    /** Replaces the default start once the player is prepared. */
    var preparedListener: MediaPlayer.OnPreparedListener? = null
    var onErrorListener: MediaPlayer.OnErrorListener? = null
    private var uriLoading: Disposable? = null

    /**
     * Plays [url]. Once the player is prepared, [onPrepared] runs if given; otherwise playback
     * starts. The same URL is loaded again only when [force] is set.
     */
    fun f(url: String?, onPrepared: (() -> Unit)?, force: Boolean) {
        if (!force && url == videoSource && c != null) return
        e()
        if (url.isNullOrEmpty()) return
        videoSource = url
        preparedListener = onPrepared?.let { callback -> MediaPlayer.OnPreparedListener { callback() } }
        uriLoading = Single
            .fromCallable {
                App.singletonEntryPoint.handbookMediaCacheRepository().getVideoCachedUriBlocking(url)
                    ?: Uri.parse(url)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playVideo(it, true) }, {
                Timber.e(it, "Error on getting ExerciseCachedUri")
                handleVideoError()
            })
    }

    fun playVideo(uri: Uri, resetOnError: Boolean) {
        c?.release()
        val player = MediaPlayer()
        c = player
        e = State.NONE
        player.setOnPreparedListener { mediaPlayer ->
            e = State.IS_PREPARED
            val listener = preparedListener
            if (listener != null) {
                listener.onPrepared(mediaPlayer)
            } else if (!mediaPlayer.isPlaying) {
                mediaPlayer.start()
            }
        }
        player.setOnErrorListener { mediaPlayer, what, extra ->
            Timber.i(
                IllegalStateException("Media player error for ($videoSource) what=$what extra=$extra"),
                "Error from MediaPlayer received"
            )
            e = State.ERROR
            if (resetOnError) handleVideoError()
            onErrorListener?.onError(mediaPlayer, what, extra) ?: true
        }
        try {
            player.setDataSource(context, uri)
            attachSurface(player)
            player.prepareAsync()
        } catch (ex: Exception) {
            Timber.e(ex, "Error on playing $uri")
            handleVideoError()
        }
    }

    /** Drops the failed player, so the next [f] loads the video again. */
    fun handleVideoError() {
        c?.release()
        c = null
        e = State.ERROR
    }

    /** Stops loading and releases the player. */
    fun e() {
        uriLoading?.dispose()
        uriLoading = null
        c?.release()
        c = null
        e = State.NONE
        videoSource = null
        preparedListener = null
    }
}
