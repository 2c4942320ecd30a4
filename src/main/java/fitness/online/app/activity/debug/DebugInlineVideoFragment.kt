/*
 * Shows an inline HLS player for debugging. Once the view exists, it loads exercises from the
 * handbook repository, picks one non-blank master playlist URL at random and hands it to the
 * player view. The player view is attached in onResume, detached in onPause and released in
 * onDestroyView. The chosen URL is kept in hlsUrl so the player's action callback can open the
 * full-screen HLS activity with the same video.
 */
package fitness.online.app.activity.debug

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import fitness.online.app.R
import fitness.online.app.activity.video.HlsPlayerView
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.databinding.FragmentDebugInlineVideoBinding
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch

@UnstableApi
class DebugInlineVideoFragment : Hilt_DebugInlineVideoFragment(), HlsPlayerView.HlsPlayerListener,
    ToolBarController {
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentDebugInlineVideoBinding::class)

    @Inject
    lateinit var handbookRepository: HandbookRepository

    private var hlsUrl: String? = null

    override val title: String = "Inline HLS player"

    override fun onDestroyView() {
        // This runs before super.onDestroyView(), so the player is released while the fragment
        // still has its view.
        binding.playerView.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with attachPlayer in onResume, so each pause detaches the player and each
        // resume reattaches it.
        binding.playerView.detachPlayer()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.attachPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.playerView.setListener(this)
        // The coroutine is scoped to the view lifecycle, so the load is cancelled if the view is
        // destroyed before getExercises returns.
        viewLifecycleOwner.lifecycleScope.launch {
            // Exercises with no video instruction, no master URL or a blank one are dropped. For
            // example, masters "a", "" and null leave only "a".
            val hlsUrls = handbookRepository.getExercises().mapNotNull { exercise ->
                exercise.videoInstruction?.master?.takeIf { it.isNotBlank() }
            }
            // An empty list gives null. That case shows a toast and leaves hlsUrl null, so
            // onPlayerAction then does nothing.
            val randomUrl = hlsUrls.randomOrNull()
            if (randomUrl == null) {
                Toast.makeText(requireContext(), "No exercise with an HLS instruction video found in DB", Toast.LENGTH_SHORT).show()
                return@launch
            }
            hlsUrl = randomUrl
            binding.playerView.setVideoUrl(
                url = randomUrl,
                isFullScreen = false,
                fullScreenIcon = R.drawable.ic_player_full_screen
            )
            binding.playerView.showPlayer()
        }
    }

    override fun onPlayerAction() {
        // This returns early while no URL has been chosen, or when none was found.
        val url = hlsUrl ?: return
        IntentHelper.openHlsVideoActivity(
            requireActivity(),
            HlsVideoDataInput(
                url = url,
                fullScreenIconRes = R.drawable.ic_player_fullscreen_exit
            )
        )
    }
}
