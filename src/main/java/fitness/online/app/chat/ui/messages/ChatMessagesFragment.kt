/*
 * Takes the view's events and lifecycle callbacks to ChatMessagesViewModel as Actions, and draws
 * the view model's ViewState and side effects back onto a view-binding layout. Messages come as
 * PagingData and go into a paged adapter on a reversed list, so position 0 holds the newest
 * message. View references live only from onViewCreated to onDestroyView, which is why render and
 * the side-effect handler read them through nullable fields. Some clicks and the pickers' results
 * go through ChatMessagesUiCallback, ChatMessagesStateCallback and ChatMediaResultConsumer. Each
 * of these is given this fragment.
 */
package fitness.online.app.chat.ui.messages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatMediaResultConsumer
import app.chat.ChatMessagesStateCallback
import app.chat.ChatMessagesUiCallback
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateListener
import fitness.online.app.chat.ui.messages.delegate.ChatQuickPromptsDelegateListener
import fitness.online.app.chat.ui.messages.delegate.chatDateHeaderDelegate
import fitness.online.app.chat.ui.messages.delegate.chatMessageIncomingDelegate
import fitness.online.app.chat.ui.messages.delegate.chatMessageOutgoingDelegate
import fitness.online.app.chat.ui.messages.delegate.chatQuickPromptsDelegate
import fitness.online.app.chat.ui.messages.hyperlink.ChatMessageLinkListener
import fitness.online.app.chat.ui.messages.model.OpenChatParams
import fitness.online.app.core.domain.model.chat.ChatUserOnlineStatus
import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.databinding.FragmentChatMessagesBinding
import fitness.online.app.di.AppSingletonEntryPoint
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.ui.HandbookDetailsScreenFragmentFactory
import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.data.repository.users.SupportBotUserIdProvider
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.hideKeyboard
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

/**
 * The messages of one chat (a trainer, a user or the support bot): the list from newest at the
 * bottom, the input with send and add-media, the participant's state under the toolbar and the
 * support bot's limit. The participant's user id comes in [ChatMessagesViewModel.ARG_OPEN_CHAT_PARAMS].
 */
@AndroidEntryPoint
class ChatMessagesFragment : Hilt_ChatMessagesFragment(), ToolBarController,
    ChatMessageDelegateListener, ChatQuickPromptsDelegateListener, ChatMessageLinkListener {

    /**
     * Made by the viewModels delegate, so it lives as long as the fragment, not its view, and
     * outlasts configuration changes.
     */
    val viewModel by viewModels<ChatMessagesViewModel>()

    /**
     * Hilt fills this in when the fragment attaches. It shows ShowError side effects and failed
     * handbook post loads.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Gives the support bot's user id when a message link asks for technical support.
     */
    @Inject
    lateinit var supportBotUserIdProvider: SupportBotUserIdProvider

    /** The last page data handed to the adapter; cleared when the view goes. */
    var pagingMessages: PagingData<AdapterDelegateItem>? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView, so a fragment kept on the back stack does
     * not hold a dead view. Every later use checks for null.
     */
    private var binding: FragmentChatMessagesBinding? = null
    /**
     * Rebuilt with each view. submitData, retry and the observer registered below all act on this
     * one instance.
     */
    private var adapter: AdapterWithDiffPaged? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Registered while the fragment is being constructed, because activity result launchers must
     * be registered before the fragment is created. GetContent hands back the picked uri, or null
     * when the picker is closed, and it goes to ChatMediaResultConsumer.
     */
    private val photoPicker = registerForActivityResult(ActivityResultContracts.GetContent()) {
        ChatMediaResultConsumer(this, 0).accept(it)
    }
    /**
     * Works like photoPicker. It differs only in the number given to ChatMediaResultConsumer and,
     * in handleSideEffect, in the MIME filter it is launched with.
     */
    private val videoPicker = registerForActivityResult(ActivityResultContracts.GetContent()) {
        ChatMediaResultConsumer(this, 1).accept(it)
    }

    /** The participant's name, once known. */
    private var lastTitle: String? = null

    /**
     * Null until a participant state with a name arrives. render calls updateMainActionBar
     * whenever this value changes.
     */
    override val title: String?
        get() = lastTitle

    /**
     * Builds the list and wires the input before observe is called, so the first rendered state
     * already finds binding and adapter set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentChatMessagesBinding.bind(view)
        this.binding = binding
        val adapter = AdapterWithDiffPaged(
            arrayOf(
                chatMessageIncomingDelegate(this, this),
                chatMessageOutgoingDelegate(this, this),
                chatDateHeaderDelegate(),
                chatQuickPromptsDelegate(this),
            )
        )
        this.adapter = adapter
        // Newest message at the bottom, at adapter position 0.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        this.layoutManager = layoutManager
        binding.messagesRecycler.layoutManager = layoutManager
        binding.messagesRecycler.adapter = adapter
        // Registered on the new adapter each time the view is created. The observer gets the
        // reversed layout manager and a ChatMessagesUiCallback tied to this fragment.
        adapter.registerAdapterDataObserver(ScrollToBottomAdapterObserver(layoutManager, ChatMessagesUiCallback(this, 0)))
        // Neither helper is kept in a field. Both get viewLifecycleOwner rather than the fragment,
        // which ties them to this view's lifecycle.
        ChatStickyHeadersManager(binding.messagesRecycler, adapter, viewLifecycleOwner)
        ChatVisibleBoundaryTracker(binding.messagesRecycler, adapter, viewLifecycleOwner, ChatMessagesStateCallback(this, 2))

        // These three buttons go through ChatMessagesUiCallback, not straight to the view model.
        // onSubscriptionClick reuses the same call as the subscribe button.
        binding.scrollToStartButton.setOnClickListener { ChatMessagesUiCallback(this, 3).invoke() }
        binding.addMediaButton.setOnClickListener { ChatMessagesUiCallback(this, 4).invoke() }
        binding.supportBotSubscribeButton.setOnClickListener { ChatMessagesUiCallback(this, 5).invoke() }
        // The input is read at click time and is not cleared here. The field is written only
        // through SetInputMessage in handleSideEffect.
        binding.sendButton.setOnClickListener {
            viewModel.dispatchAction(Action.OnSendMessageClick(binding.messageInput.text.toString()))
        }
        binding.messageInput.setOnFocusChangeListener { _, hasFocus ->
            viewModel.dispatchAction(Action.InputAction.OnFocusChange(hasFocus))
        }
        // Runs on every edit, including text put in by SetInputMessage. A null Editable is sent as
        // an empty string.
        binding.messageInput.doAfterTextChanged {
            viewModel.dispatchAction(Action.InputAction.OnMessageTextChanged(it?.toString().orEmpty()))
        }
        // State and side effects are collected against viewLifecycleOwner, so delivery ends when
        // the view is destroyed.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume. Coming back from a picker or another app sends OnScreenOpen again
        // after the OnScreenClosed sent on pause.
        viewModel.dispatchAction(Action.OnScreenOpen)
    }

    override fun onPause() {
        // Dispatched before super.onPause, while the fragment is still resumed.
        viewModel.dispatchAction(Action.OnScreenClosed)
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs first, while binding and adapter are still set. The view references are dropped
        // only after it.
        ChatMessagesStateCallback(this, 0).invoke(Unit)
        binding = null
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    /**
     * Every visible field is set again from the state on each call. Only pagingMessages and
     * lastTitle remember earlier calls.
     */
    private fun render(state: ViewState) {
        val binding = binding ?: return
        val messages = state.messages
        // This is a reference check. submitData starts a new paging generation, so the same
        // PagingData object is handed over once, and a new object replaces it. A null messages
        // leaves the list as it is.
        if (messages != null && messages !== pagingMessages) {
            pagingMessages = messages
            adapter?.submitData(viewLifecycleOwner.lifecycle, messages)
        }
        binding.sendButton.isEnabled = state.canSendMessage
        binding.addMediaButton.isEnabled = state.canAddMedia
        binding.topProgressBar.isVisible = state.showTopProgressBar
        // The order sets the priority: no connection beats typing, and typing beats online. For
        // example, a connected participant who is typing and online shows the typing text. Null
        // clears the line.
        binding.participantStatus.text = when {
            !state.hasChatConnection -> getString(R.string.chat_no_connection)
            state.participantTypingStatus == TypingStatus.TYPING -> getString(R.string.chat_typing)
            state.participantOnlineStatus == ChatUserOnlineStatus.ONLINE -> getString(R.string.chat_online)
            else -> null
        }
        // A null limit hides the block. The subscribe button shows only when
        // showSubscriptionButton is true, so a null limit also hides it.
        val limit = state.supportBotLimit
        binding.supportBotLimitBlock.isVisible = limit != null
        binding.supportBotLimitText.text = limit?.message
        binding.supportBotSubscribeButton.isVisible = limit?.showSubscriptionButton == true
        // The button shows in every fab state except ScrolledToStart.
        binding.scrollToStartButton.isVisible = state.fabState !is fitness.online.app.common.scrolling.ScrollToStartButtonState.ScrolledToStart
        val newTitle = state.participantState?.participantFullName
        // The toolbar is refreshed only when the name changes. A state with the same name,
        // including null before the participant is known, does not redraw it.
        if (newTitle != lastTitle) {
            lastTitle = newTitle
            updateMainActionBar()
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            // The MIME strings filter what the system picker offers. Results come back in the
            // photoPicker and videoPicker callbacks.
            Navigation.ShowPhotoPicker -> photoPicker.launch("image/*")
            Navigation.ShowVideoPicker -> videoPicker.launch("video/*")
            is Navigation.ShowImageGallery -> IntentHelper.openUrl(
                sideEffect.items[sideEffect.openPosition].url, requireActivity()
            )
            is Navigation.ShowVideoViewerPlayerUrl -> IntentHelper.openUrl(sideEffect.videoUrl, requireActivity())
            is Navigation.ShowUserProfile -> pushFragment(UserFragment.newInstance(sideEffect.userId))
            // Acts only when the host activity implements MainActivityContract.View. Otherwise
            // mainView is null and the effect is dropped.
            Navigation.OpenTrainingsDashboard -> mainView()?.selectTrainingsTab()
            is ViewEffect.SetInputMessage -> binding?.messageInput?.let {
                // setText is skipped when the text already matches. This keeps the cursor in place
                // and stops doAfterTextChanged from sending the same text back to the view model.
                if (it.text.toString() != sideEffect.inputText) it.setText(sideEffect.inputText)
            }
            ViewEffect.PlayMessageSentSound -> Timber.d("message sent")
            // which is the tapped row: 0 is the photo row, and any other index picks video.
            ViewEffect.ShowMediaBottomSheet -> AlertDialog.Builder(requireContext())
                .setItems(arrayOf(getString(R.string.chat_photo), getString(R.string.chat_video))) { _, which ->
                    viewModel.dispatchAction(
                        if (which == 0) Action.MediaAction.OnPhotoSelected else Action.MediaAction.OnVideoSelected
                    )
                }
                .show()
            is ViewEffect.ShowMessageBottomSheet -> AlertDialog.Builder(requireContext())
                .setItems(arrayOf(getString(R.string.chat_copy))) { _, _ ->
                    val text = sideEffect.item.chatMessageUi.chatMessage.bodyText.orEmpty()
                    // Copies only bodyText, as an empty string when the message has none. The
                    // single row makes the index irrelevant, and the clip has no label.
                    requireContext().getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText(null, text))
                }
                .show()
            is ViewEffect.UpdateTopProgress -> binding?.topProgressBar?.progress = sideEffect.progress
            ViewEffect.HideKeyboard -> hideKeyboard()
            // Asks the paged adapter to reload pages that failed.
            ViewEffect.RetryPagingDataLoading -> adapter?.retry()
            is ViewEffect.ShowError -> errorShower.showError(requireActivity(), sideEffect.error)
        }
    }

    /**
     * as? gives null when the host activity is not MainActivityContract.View, so callers use ?.
     * and do nothing.
     */
    private fun mainView() = activity as? MainActivityContract.View

    /** Scrolls to the newest message. */
    fun scrollToStart() {
        // Position 0 is the newest message because the layout manager is reversed. The view model
        // is told after the jump.
        binding?.messagesRecycler?.scrollToPosition(0)
        viewModel.dispatchAction(Action.OnScrollToBottom)
    }

    // region ChatMessageDelegateListener

    override fun onClickBody(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnBodyClick(item))

    /**
     * Listener callbacks only map to Actions, and several share one. Long clicks on body, body
     * container and time all send OnLongClick.
     */
    override fun onLongClickBody(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnLongClick(item))

    override fun onItemClick(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnClick(item))

    override fun onLongClickBodyContainer(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnLongClick(item))

    override fun onClickBodyContainer(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnBodyClick(item))

    override fun onClickResend(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnBodyClick(item))

    override fun onClickTime(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnClick(item))

    override fun onLongClickTime(item: ChatMessageDelegateItem) =
        viewModel.dispatchAction(Action.OnMessageClickAction.OnLongClick(item))

    // endregion

    // region ChatQuickPromptsDelegateListener

    override fun onChatSupportRequested() =
        viewModel.dispatchAction(Action.PromptAction.OnUpdatePrompts)

    override fun onEmptySpaceClicked() =
        viewModel.dispatchAction(Action.PromptAction.OnEmptySpaceClicked)

    /**
     * Both asking for chat support and choosing another question send OnUpdatePrompts.
     */
    override fun onAnotherQuestionClicked() =
        viewModel.dispatchAction(Action.PromptAction.OnUpdatePrompts)

    override fun onSupportClicked(prompt: ChatSupportQuickPrompt) =
        viewModel.dispatchAction(Action.PromptAction.OnSupportClicked(prompt))

    override fun onTextPromptClicked(prompt: ChatSupportQuickPrompt) =
        viewModel.dispatchAction(Action.PromptAction.OnPromptClicked(prompt))

    // endregion

    // region ChatMessageLinkListener

    override fun onTechnicalSupportClick() {
        // Opens the support bot's chat as a new messages fragment on top of this one.
        pushFragment(newInstance(supportBotUserIdProvider.getSupportBotUserId()))
    }

    override fun onOpenHandbookPost(handbookId: Long, postType: HandbookCategoryPostType) {
        // The handbook repository is not injected into this fragment, so it comes from the
        // application-wide Hilt entry point.
        val entryPoint = EntryPointAccessors.fromApplication(requireContext(), AppSingletonEntryPoint::class.java)
        // Runs in the view's lifecycle scope. runCatching turns any throw from the factory into an
        // error shown by errorShower.
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                HandbookDetailsScreenFragmentFactory(entryPoint.handbookRepository()).createHandbookFragment(postType, handbookId)
            }.onSuccess { pushFragment(it) }
                .onFailure { errorShower.showError(requireActivity(), it) }
        }
    }

    /**
     * Left to the view model, unlike the other link callbacks, which navigate here.
     */
    override fun onCourseClick(courseId: Long) = viewModel.dispatchAction(Action.OnOpenCourseClick(courseId))

    /**
     * Takes the same path as the subscribe button set up in onViewCreated.
     */
    override fun onSubscriptionClick() = ChatMessagesUiCallback(this, 5).invoke()

    override fun onSystemSettingsClick() {
        // Opens this app's details page in system settings. The "package" uri is built from the
        // package name.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    override fun onSettingsClick() {
        mainView()?.showSettings()
    }

    override fun onOpenWebUrl(uri: Uri) = IntentHelper.openUrl(uri.toString(), requireActivity())

    // endregion

    companion object {
        // JvmOverloads gives Java callers a one-argument newInstance, with the message left null.
        @JvmStatic
        @JvmOverloads
        fun newInstance(userId: Long, message: String? = null): ChatMessagesFragment = ChatMessagesFragment().apply {
            // Both values travel as one OpenChatParams under the view model's key. bundleOf
            // accepts it only if OpenChatParams is Parcelable or Serializable.
            arguments = bundleOf(ChatMessagesViewModel.ARG_OPEN_CHAT_PARAMS to OpenChatParams(userId, message))
        }
    }
}
