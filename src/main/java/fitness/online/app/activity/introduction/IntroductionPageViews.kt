package fitness.online.app.activity.introduction

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import fitness.online.app.databinding.FragmentIntroductionPageBinding

/**
 * Creates the page's video view and puts it into the page's video container, behind anything
 * else in it. The view has no playback controls; the player is set by whoever plays the page.
 */
internal fun FragmentIntroductionPageBinding.inflateVideoView(): PlayerView {
    val playerView = PlayerView(root.context).apply {
        useController = false
    }
    videoContainer.addView(
        playerView,
        0,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    )
    return playerView
}
