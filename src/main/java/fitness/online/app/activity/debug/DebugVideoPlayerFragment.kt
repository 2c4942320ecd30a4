/*
 * Shows a debug list of four entries that each open a video player. onViewCreated puts menuItems
 * into a diff adapter whose one delegate shows each item's text and sends clicks to that item's
 * lambda. Three entries run in lifecycleScope and pick a random video URL from the handbook
 * repository's exercises. When nothing matches, they show a toast and do not navigate. The
 * remaining entry pushes DebugInlineVideoFragment.
 */
package fitness.online.app.activity.debug

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.video.VideoActivity
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.databinding.FragmentDebugBinding
import fitness.online.app.databinding.ItemDebugRootItemBinding
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import fitness.online.app.util.extensions.pushFragment
import kotlinx.coroutines.launch

/**
 * Debug screen for opening every video player variant.
 *
 * The fourth entry opens the inline HLS player with the fullscreen toggle.
 */
@AndroidEntryPoint
class DebugVideoPlayerFragment : Hilt_DebugVideoPlayerFragment(), ToolBarController {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentDebugBinding::class)

    @Inject lateinit var handbookRepository: HandbookRepository

    override val title: String = "Video players"

    /**
     * Created and attached again in every onViewCreated call, so each new view gets its own
     * adapter.
     */
    private var diffAdapter: AdapterWithDiff by viewLifecycle()

    /**
     * List order sets the on-screen order, and each item's id is its text, so two entries with the
     * same text would share an id.
     */
    private val menuItems = listOf(
        SimpleDebugMenuItem(
            text = "Open HLS player (random exercise)",
            onClicked = { openRandomHlsPlayer() }
        ),
        SimpleDebugMenuItem(
            text = "Open chat player (random exercise video)",
            onClicked = { openRandomDefaultPlayer(false) }
        ),
        SimpleDebugMenuItem(
            text = "Open exercise player (random exercise video)",
            onClicked = { openRandomDefaultPlayer(true) }
        ),
        SimpleDebugMenuItem(
            text = "Open inline HLS player (fullscreen toggle)",
            onClicked = { onOpenInlineHlsFullscreenPlayer() }
        )
    )

    /**
     * Keeps only exercises with a non-blank videoUrl. For an empty or fully filtered list,
     * randomOrNull gives null, and the toast is shown here so callers only need to return.
     */
    private suspend fun randomExerciseWithVideo(): HandbookExercise? {
        val exercises = handbookRepository.getExercises()
            .filter { ex -> ex.videoUrl.isNotBlank() }
        val picked = exercises.randomOrNull()
        if (picked == null) {
            Toast.makeText(requireContext(), "No exercise with a video found in DB", Toast.LENGTH_SHORT).show()
        }
        return picked
    }

    internal fun openRandomDefaultPlayer(fullscreenEntryPoint: Boolean) {
        lifecycleScope.launch {
            // Opens VideoActivity with the picked exercise's videoUrl and title. The
            // fullscreenEntryPoint argument is not passed on.
            val picked = randomExerciseWithVideo() ?: return@launch
            startActivity(
                VideoActivity.getOpenIntent(
                    requireActivity(),
                    picked.videoUrl,
                    picked.title,
                )
            )
        }
    }

    internal fun openRandomHlsPlayer() {
        lifecycleScope.launch {
            // Reads videoInstruction.master rather than videoUrl. Exercises with no instruction or
            // a blank master URL are dropped by mapNotNull before the random pick.
            val exercises = handbookRepository.getExercises()
            val hlsUrl = exercises
                .mapNotNull { ex ->
                    ex.videoInstruction?.master?.takeIf { url -> url.isNotBlank() }
                }
                .randomOrNull()
            if (hlsUrl == null) {
                Toast.makeText(
                    requireContext(),
                    "No exercise with an HLS instruction video found in DB",
                    Toast.LENGTH_SHORT
                ).show()
                return@launch
            }
            // Besides the URL, the HLS input carries the ic_player_fullscreen_exit drawable id.
            startActivity(
                VideoActivity.getHlsVideoIntent(
                    requireActivity(),
                    HlsVideoDataInput(
                        hlsUrl,
                        R.drawable.ic_player_fullscreen_exit
                    )
                )
            )
        }
    }

    private fun onOpenInlineHlsFullscreenPlayer() {
        pushFragment(DebugInlineVideoFragment())
    }

    /**
     * The click listener calls onClicked on the item bound to the row. The trailing bind lambda
     * copies the item's text into the title view.
     */
    private fun simpleDebugMenuItemDelegate() =
        adapterDelegateWithBind<SimpleDebugMenuItem, AdapterDelegateItem, ItemDebugRootItemBinding>(
            block = {
                binding.root.setOnClickListener { item.onClicked() }
            }
        ) {
            binding.title.text = item.text
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        diffAdapter = AdapterWithDiff(simpleDebugMenuItemDelegate())
        binding.recyclerView.adapter = diffAdapter
        diffAdapter.setItems(menuItems)
    }

    /**
     * Pairs a label with the action run when its row is tapped.
     */
    class SimpleDebugMenuItem(
        val text: String,
        val onClicked: () -> Unit
    ) : AdapterDelegateItem {
        override val id: String = text
    }
}
