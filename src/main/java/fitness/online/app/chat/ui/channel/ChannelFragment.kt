/*
 * Hosts the channel feed in a ComposeView, giving the composition the injected error shower and
 * callbacks that pop this fragment or push a user's profile. The view model hears OnScreenOpen on
 * each resume and OnScreenClose on each pause, so those actions bracket the time the screen is in
 * the foreground.
 */
package fitness.online.app.chat.ui.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.compose.AppThemeCompose
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.exception.LocalErrorShower
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import javax.inject.Inject

/**
 * Channel screen: a read-only feed of one channel's posts, drawn in Compose. The channel's user id
 * is passed in the arguments and read by [ChannelViewModel].
 */
@AndroidEntryPoint
class ChannelFragment : Hilt_ChannelFragment() {

    /**
     * Resolved lazily; the first read of value, in onCreateView or onResume, creates the view
     * model scoped to this fragment.
     */
    @JvmField
    val viewModel: Lazy<ChannelViewModel> = viewModels()

    @Inject
    lateinit var errorShower: ErrorShower

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition lives as long as the fragment's view, not the fragment, so it is
            // rebuilt with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeCompose {
                    // Composables below read LocalErrorShower to show errors.
                    CompositionLocalProvider(LocalErrorShower provides errorShower) {
                        ChannelScreen(
                            viewModel = viewModel.value,
                            onClose = this@ChannelFragment::popFragment,
                            onOpenUserProfile = { userId ->
                                pushFragment(UserFragment.newInstance(userId))
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.value.dispatchAction(Action.OnScreenOpen)
    }

    override fun onPause() {
        // Sent before super.onPause, mirroring the open action sent after super.onResume.
        viewModel.value.dispatchAction(Action.OnScreenClose)
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun newInstance(userId: Long): ChannelFragment = ChannelFragment().apply {
            // The user id is stored as a Long under the key the view model reads.
            arguments = bundleOf(ChannelViewModel.USER_ID_ARG to userId)
        }
    }
}
