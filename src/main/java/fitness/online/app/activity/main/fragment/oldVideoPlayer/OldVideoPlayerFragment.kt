/*
 * Plays one video in a full-width VideoView built in code and starts it as soon as it is prepared.
 * Pausing and resuming the fragment pause and restart playback. Destroying the view stops playback
 * and drops the view reference.
 */
package fitness.online.app.activity.main.fragment.oldVideoPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import fitness.online.app.mvp.ToolBarController

/**
 * In-app player for a handbook exercise video, pushed over the current screen. Takes the video URL
 * under "url" and the exercise name, shown as the title, under "name".
 */
class OldVideoPlayerFragment : Fragment(), ToolBarController {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var videoView: VideoView? = null

    /**
     * Null when the arguments or the name are missing.
     */
    override val title: String?
        get() = arguments?.getString("name")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val video = VideoView(inflater.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER
            )
        }
        videoView = video
        return FrameLayout(inflater.context).apply { addView(video) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val video = videoView ?: return
        // Without a url no path is set, so nothing is prepared or played.
        arguments?.getString("url")?.let { video.setVideoPath(it) }
        video.setOnPreparedListener { video.start() }
    }

    override fun onPause() {
        videoView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.start()
    }

    override fun onDestroyView() {
        // Playback is stopped before the reference is cleared, so no playback is left running once
        // the view is gone.
        videoView?.stopPlayback()
        videoView = null
        super.onDestroyView()
    }
}
