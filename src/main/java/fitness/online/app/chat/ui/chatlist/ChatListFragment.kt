/*
 * Shows the chat list as a Compose screen and turns the view model's side effects into navigation,
 * dialogs and toasts. Taps on the FAB, a participant picked on the selection screen and a chosen
 * abuse reason become Actions sent to ChatListViewModel. Its side effects come back through
 * handleSideEffect, which pushes fragments or shows messages. A new chat takes a round trip: FAB,
 * then OpenSelectParticipantScreen, then SelectFromCommunityFragment started with request code
 * 123, then onActivityResult, then ParticipantForNewChatSelected.
 */
package fitness.online.app.chat.ui.chatlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import chat.ChatListComposable
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.community.select.SelectFromCommunityFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.chat.ui.channel.ChannelFragment
import fitness.online.app.chat.ui.messages.ChatMessagesFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.abuse.AbuseHelper
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showLoginDialog
import fitness.online.app.util.extensions.toast
import fitness.online.app.view.fab.FabButtonController
import fitness.online.app.view.spinner.AppSpinner
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Hilt injects errorShower. The viewModels delegate creates the view model lazily on first use,
 * scoped to this fragment.
 */
@AndroidEntryPoint
class ChatListFragment : Hilt_ChatListFragment(), ToolBarController, FabButtonController {

    val viewModel by viewModels<ChatListViewModel>()

    @Inject
    lateinit var errorShower: ErrorShower

    override fun getFabIconRes(): Int {
        return R.drawable.ic_add_24
    }

    fun isFabVisible(): Boolean {
        return true
    }

    fun isToolbarVisible(): Boolean {
        return true
    }

    override fun onFabClicked() {
        // The FAB does not navigate itself; the view model decides, answering with a participant
        // picker or the login dialog.
        viewModel.dispatchAction(Action.OnFabClick)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code must equal the one given to setTargetFragment below, so results from
        // other requests are ignored; the extra must also be present.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data?.hasExtra("user") == true) {
            val userId = data.getLongExtra("user", -1)
            viewModel.dispatchAction(Action.ParticipantForNewChatSelected(userId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view leaves the window, so it survives back-stack detach and reattach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The theme, the error shower and the screen (ChatListComposable kind 0).
                ChatListComposable(this@ChatListFragment, 0).invoke(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so effects are handled only while this fragment's view
        // exists, and the observer ends with it.
        viewModel.observe(viewLifecycleOwner, sideEffect = ::handleSideEffect)
    }

    override fun activeToolbarSpinner(spinner: AppSpinner): Boolean {
        return super.activeToolbarSpinner(spinner)
    }

    /** No title: the screen draws its own (ChatListToolbarSection, with the connection state). */
    override val title: String?
        get() = null

    override fun getTitleView(toolbar: Toolbar): View? {
        return super.getTitleView(toolbar)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        // The when covers the sealed SideEffect hierarchy, so a new effect type will not compile
        // until it gets a branch here.
        when (sideEffect) {
            is Navigation.OpenMessagesScreen -> {
                val chatFragment = ChatMessagesFragment.newInstance(sideEffect.userId)
                pushFragment(chatFragment)
            }
            is Navigation.OpenChannelScreen -> {
                pushFragment(ChannelFragment.newInstance(sideEffect.userId))
            }
            is Navigation.OpenUserScreen -> {
                // UserFragment takes an Int id, so the Long id is narrowed here.
                pushFragment(UserFragment.newInstance(sideEffect.userId.toInt(), UserFragmentPage.PHOTOS))
            }
            Navigation.OpenSelectParticipantScreen -> {
                SelectFromCommunityFragment().apply {
                    // This 123 must stay equal to the code checked in onActivityResult, or the
                    // selected participant never reaches the view model.
                    setTargetFragment(this@ChatListFragment, 123)
                    // Inside apply, plain this is the new fragment, so the outer fragment must be
                    // named to push from it.
                    this@ChatListFragment.pushFragment(this)
                }
            }
            Navigation.ShowLoginDialog -> {
                showLoginDialog()
            }
            is ViewEffect.ShowError -> {
                // requireActivity throws if the fragment is no longer attached to an activity.
                errorShower.showError(requireActivity(), sideEffect.throwable)
            }
            is ViewEffect.ShowMessage -> {
                toast(sideEffect.message, Toast.LENGTH_SHORT)
            }
            is ViewEffect.ShowChatReportList -> AbuseHelper.showReportDialog(
                this,
                sideEffect.reasons
            ) {
                // Sends the chosen reason together with the reported user id.
                viewModel.dispatchAction(
                    Action.OnAbuseOptionSelected(
                        sideEffect.userId,
                        it
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return ChatListFragment()
        }
    }

}
