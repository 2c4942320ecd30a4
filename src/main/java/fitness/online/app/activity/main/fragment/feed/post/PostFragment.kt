/*
 * Shows one post above its paged comments in a single list, sends what the user does to
 * PostViewModel as actions, and draws the state and one-off effects the view model sends back.
 * onViewCreated builds a headers adapter and a paged comments adapter, joins them in a
 * ConcatAdapter, wires the input and refresh listeners, and subscribes render and handleSideEffect
 * for the view's lifetime. render copies state into views and the subscribe icon, while
 * handleSideEffect opens menus, the keyboard, dialogs and navigation; every menu choice returns to
 * the view model as another action. The order of calls matters: EnterAnimationFinished goes out
 * after the first layout pass, and CheckLaunchEffects only after the first render that carries
 * headers.
 */
package fitness.online.app.activity.main.fragment.feed.post

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.feed.delegates.PostLinksClickDelegate
import fitness.online.app.activity.main.fragment.feed.delegates.postItemDelegate
import fitness.online.app.activity.main.fragment.feed.post.delegates.commentItemDelegate
import fitness.online.app.activity.main.fragment.likesDislikes.dislikes.DislikesFragment
import fitness.online.app.activity.main.fragment.likesDislikes.likes.LikesFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.databinding.FragmentPostBinding
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.ImageViewer.ImageViewerHelper
import fitness.online.app.util.abuse.AbuseHelper
import fitness.online.app.util.bindPagingStates
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.onTextChanged
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.extensions.showLoginDialog
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.hideKeyboard
import fitness.online.app.util.snackbar.showSnackbar
import fitness.online.app.util.video.VideoThumbnailGenerator
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolderInstance
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * One post with its comments and the input for a new comment. The post and the comments title
 * come as plain headers, the comments as pages below them.
 */
@AndroidEntryPoint
class PostFragment : Hilt_PostFragment(), ToolBarController, MenuController {

    val binding by FragmentViewBindingPropertyDelegate(this, FragmentPostBinding::class)
    /**
     * viewModels with no factory argument uses getDefaultViewModelProviderFactory, which
     * Hilt_PostFragment overrides, so the view model comes from Hilt's factory and is scoped to
     * the fragment rather than to its view.
     */
    val viewModel by viewModels<PostViewModel>()

    /**
     * Filled by the generated injector during onAttach in Hilt_PostFragment, so it is set before
     * onViewCreated reads it; a lateinit read before attach would throw.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    @Inject
    lateinit var videoThumbnailGenerator: VideoThumbnailGenerator

    /**
     * Both adapters are created anew in every onViewCreated, so render and the listeners must only
     * touch them while a view exists.
     */
    private var headersAdapter by viewLifecycle<AdapterWithDiff>()
    private var pagedDelegatesAdapter by viewLifecycle<AdapterWithDiffPaged>()
    /**
     * Null until onMenu runs; updateSubscribeItem skips the icon while it is null, and onMenu
     * applies the stored flag so a state rendered earlier is not lost.
     */
    private var subscribeMenuItem: MenuItem? = null
    /**
     * Mirrors the last rendered state; a tap sends its negation, so true becomes
     * OnSubscribeClicked(false).
     */
    private var isSubscribedOnEvents = false

    /**
     * Both live with the fragment, not its view, so returning from a pushed screen starts neither
     * the comments observation nor the launch check a second time.
     */
    private var enterAnimationReported = false
    private var launchEffectsChecked = false

    /**
     * Set while the view model writes into the input, so that write is not sent back as typing.
     */
    private var settingMessage = false

    override val title: String?
        get() = getString(R.string.post)

    /**
     * The toolbar inflates this menu; onMenuInflated and onMenu then run in that order.
     */
    override val menuResId: Int = R.menu.post

    override fun onMenuInflated() {
        viewModel.dispatchAction(Action.OnMenuCreated)
    }

    override fun onMenu(menu: Menu) {
        subscribeMenuItem = menu.findItem(R.id.post_subscribe)
        updateSubscribeItem()
    }

    /**
     * Returns true to consume the subscribe tap; any other item falls through to the base
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.post_subscribe) {
            viewModel.dispatchAction(Action.OnSubscribeClicked(!isSubscribedOnEvents))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle scope, so focus requests stop when the view is destroyed;
        // the post delegate receives it below.
        val postAdapterItemFocusRequester = PostAdapterItemFocusRequester(viewLifecycleOwner.lifecycleScope)

        // Every callback ignores a null id, so a link without a user or post opens nothing.
        val postLinksClickDelegate = object : PostLinksClickDelegate {
            override fun onLikedByNameClicked(userId: Long?) {
                userId?.let { pushFragment(UserFragment.newInstance(it)) }
            }

            override fun onDislikedByNameClicked(userId: Long?) {
                userId?.let { pushFragment(UserFragment.newInstance(it)) }
            }

            override fun onLikedByOthersClicked(postId: Long?) {
                postId?.let {
                    pushFragment(
                        LikesFragment().apply {
                            // The likes and dislikes screens read the post from the key post_id as
                            // an Int.
                            arguments = Bundle().apply { putInt("post_id", it.toInt()) }
                        }
                    )
                }
            }

            override fun onDislikedByOthersClicked(postId: Long?) {
                postId?.let {
                    pushFragment(
                        DislikesFragment().apply {
                            arguments = Bundle().apply { putInt("post_id", it.toInt()) }
                        }
                    )
                }
            }

            override fun onLikedByClicked(userId: Long?) {
                userId?.let { pushFragment(UserFragment.newInstance(it)) }
            }

            override fun onDislikedByClicked(userId: Long?) {
                userId?.let { pushFragment(UserFragment.newInstance(it)) }
            }
        }

        // Holds the post and the comments title above the pages; an item the post delegate does
        // not take is drawn by simpleDividerDelegate. The empty lambdas leave those post actions
        // with no effect here.
        headersAdapter = AdapterWithDiff(
            arrayOf(
                postItemDelegate(
                    { _, _ -> },
                    { pushFragment(UserFragment.newInstance(it)) },
                    { viewModel.dispatchAction(Action.OnMoreClicked) },
                    { _, _ -> viewModel.dispatchAction(Action.OnCommentsIconClicked) },
                    { viewModel.dispatchAction(ActionPost.ReactionClicked(it, true)) },
                    { viewModel.dispatchAction(ActionPost.ReactionClicked(it, false)) },
                    { id, isActive -> viewModel.dispatchAction(ActionPost.FavouriteClicked(id, isActive)) },
                    this::showLoginDialog,
                    { },
                    { _, assets, position ->
                        ImageViewerHelper.showImageViewer(assets.map { it.url }, position, false, requireActivity())
                    },
                    postLinksClickDelegate,
                    postAdapterItemFocusRequester,
                    PostMediaVideoPagerSoundHolderInstance.instance,
                    videoThumbnailGenerator,
                    viewLifecycleOwner.lifecycleScope,
                    mutableMapOf()
                )
            ),
            fallbackDelegate = simpleDividerDelegate(),
        )
        // Comment rows get a menu tap that carries author and comment ids, an author tap that
        // opens the profile, and a retry tap that resends a comment whose sending failed.
        pagedDelegatesAdapter = AdapterWithDiffPaged(
            arrayOf(
                commentItemDelegate(
                    { authorId, commentId ->
                        viewModel.dispatchAction(ActionComment.OnCommentMenuClicked(authorId, commentId))
                    },
                    { pushFragment(UserFragment.newInstance(it)) },
                    { },
                    { viewModel.dispatchAction(ActionComment.OnRetrySendCommentClicked(it)) }
                )
            ),
            fallbackDelegate = simpleDividerDelegate(),
        )

        with(binding) {
            content.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // ConcatAdapter lists every header before any comment, so the post stays above the
            // pages whatever the pager loads.
            content.recyclerView.adapter = ConcatAdapter(headersAdapter, pagedDelegatesAdapter)
            content.swipeRefresh.setOnRefreshListener {
                // The view model gets the refresh action before the paged adapter reloads.
                viewModel.dispatchAction(Action.RefreshRequested)
                pagedDelegatesAdapter.refresh()
            }
            // Sends the input's current text; the view model decides whether it is sent and what
            // the input shows next.
            sendButton.setOnClickListener {
                viewModel.dispatchAction(Action.SendMessageClicked(messageInput.text.toString()))
            }
            // render shows this blocker only to a guest who may otherwise comment, so a guest's
            // tap reaches the view model instead of the input.
            messageBlocker.setOnClickListener {
                viewModel.dispatchAction(Action.MessageBlockerClick)
            }
            // Only typing reaches the view model; text written by the MessageSet effect is skipped
            // through settingMessage.
            messageInput.onTextChanged {
                if (!settingMessage) viewModel.dispatchAction(Action.MessageTextChanged(it))
            }
        }

        // Bound to viewLifecycleOwner, so state and effects stop arriving when the view goes and
        // start again for a new view.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffect
        )
        pagedDelegatesAdapter.bindPagingStates(viewLifecycleOwner, null, null)

        // Comments are observed once the screen is laid out after its opening transition.
        view.post {
            // If the view is detached before this posted block runs, nothing is sent and the flag
            // stays false, so the next view creation tries again.
            if (!enterAnimationReported && view.isAttachedToWindow) {
                enterAnimationReported = true
                viewModel.dispatchAction(Action.EnterAnimationFinished)
            }
        }
    }

    private fun render(state: ViewState) {
        with(binding) {
            // The spinner follows isRefreshing, including the refresh the swipe listener started.
            content.swipeRefresh.isRefreshing = state.isRefreshing
            headersAdapter.items = state.headers
            // A null screenContent leaves the paged adapter as it is; otherwise the data is bound
            // to the view's lifecycle.
            state.screenContent?.let {
                pagedDelegatesAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
            // With commenting allowed for a guest, both input and blocker show; for a member only
            // the input shows; with commenting not allowed, both are hidden.
            messageContainer.isVisible = state.isAllowedToComment
            messageBlocker.isVisible = state.isAllowedToComment && state.isGuestUser
        }
        isSubscribedOnEvents = state.isSubscribedOnEvents
        updateSubscribeItem()
        // The launch effects wait for the post, which decides whether commenting is possible.
        if (!launchEffectsChecked && state.headers.isNotEmpty()) {
            launchEffectsChecked = true
            viewModel.dispatchAction(Action.CheckLaunchEffects)
        }
    }

    /**
     * Each branch maps one effect to one UI action; menus and the report dialog send further
     * actions back.
     */
    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is ViewEffect.ShowPostMenu -> showPostMenu(effect)
            is ViewEffect.ShowSelfPostMenu -> showSelfPostMenu(effect.postId)
            is ViewEffect.ShowCommentMenu -> showCommentMenu(effect)
            ViewEffect.OpenKeyboard -> openKeyboard()
            ViewEffect.CloseKeyboard -> hideKeyboard()
            is ViewEffect.MessageSet -> binding.messageInput.run {
                // The flag is raised only around setText, so the text listener ignores this write;
                // the cursor then moves to the end, so "abc" gets selection 3.
                settingMessage = true
                setText(effect.messageText)
                setSelection(text?.length ?: 0)
                settingMessage = false
            }
            ViewEffect.ShowLoginDialog -> showLoginDialog()
            ViewEffect.ShowSubscribeTooltip -> showDialog(
                getString(R.string.tool_tip_post_subscribe_title),
                getString(R.string.tool_tip_post_subscribe),
                { },
                null,
                null,
                null
            )
            is ViewEffect.ShowMessage -> requireActivity().showSnackbar(effect.message.getString(requireContext()))
            is ViewEffect.ShowError -> showError(errorShower, effect.error)
            // Closes this screen, for example after the view model finishes deleting the post.
            Navigation.Close -> popFragment()
        }
    }

    private fun updateSubscribeItem() {
        subscribeMenuItem?.setIcon(
            if (isSubscribedOnEvents) R.drawable.ic_post_subscribed else R.drawable.ic_post_subscribe
        )
    }

    /**
     * Focus comes first so the soft input has a target; SHOW_IMPLICIT is a request, and a missing
     * input manager skips showing it.
     */
    private fun openKeyboard() {
        val input = binding.messageInput
        input.requestFocus()
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Passes on the chosen item's id rather than its position, so each callback can switch on
     * MENU_ constants whichever items were included.
     */
    private fun showMenu(items: List<BottomSheetItem>, onSelect: (Int) -> Unit) {
        BottomSheetHelper.showBottomSheet(requireActivity(), items, object : BottomSheetListener {
            override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
                onSelect(bottomSheetItem.id)
            }
        })
    }

    /**
     * The menu for the current user's own post: edit opens the editor, delete asks the view model.
     */
    private fun showSelfPostMenu(postId: Long) {
        showMenu(
            listOf(
                BottomSheetItem(title = R.string.edit, idIcon = R.drawable.ic_bottom_edit, id = MENU_EDIT),
                BottomSheetItem(title = R.string.delete, idIcon = R.drawable.ic_bottom_delete, id = MENU_DELETE)
            )
        ) { id ->
            when (id) {
                MENU_EDIT -> pushFragment(EditPostFragment.newInstance(postId))
                MENU_DELETE -> viewModel.dispatchAction(ActionPost.DeletePostClicked(postId))
            }
        }
    }

    private fun showPostMenu(effect: ViewEffect.ShowPostMenu) {
        // A guest can neither complain nor hide anything, so the login offer comes instead.
        if (effect.isGuestUser) {
            showLoginDialog()
            return
        }
        // Complaint is always offered to a member; hiding the author's posts only when
        // shouldHidePosts is set.
        val items = buildList {
            add(BottomSheetItem(title = R.string.complain, id = MENU_COMPLAIN))
            if (effect.shouldHidePosts) add(BottomSheetItem(title = R.string.hide_user_posts, id = MENU_HIDE_POSTS))
        }
        showMenu(items) { id ->
            when (id) {
                MENU_COMPLAIN -> AbuseHelper.showReportDialog(this, AbuseHelper.postReasons) {
                    viewModel.dispatchAction(ActionPost.AbusePostClicked(effect.postId, it))
                }
                MENU_HIDE_POSTS -> viewModel.dispatchAction(ActionPost.HideUsersPostsClicked(effect.postAuthorId))
            }
        }
    }

    /**
     * Someone else's comment on the user's own post, with blocking available and both flags set,
     * yields complain, delete, hide and block; the user's own comment yields delete only.
     */
    private fun showCommentMenu(effect: ViewEffect.ShowCommentMenu) {
        val items = buildList {
            if (!effect.isCurrentUserComment) {
                add(BottomSheetItem(title = R.string.complain, id = MENU_COMPLAIN))
            }
            // The author of a comment and the author of the post may both delete it.
            if (effect.isCurrentUserComment || effect.isCurrentUserPost) {
                add(BottomSheetItem(title = R.string.delete, idIcon = R.drawable.ic_bottom_delete, id = MENU_DELETE))
            }
            if (!effect.isCurrentUserComment && effect.isCommentBlockAvailable) {
                if (effect.canHideThisUserComments) {
                    add(BottomSheetItem(title = R.string.hide_user_comments, id = MENU_HIDE_COMMENTS))
                }
                if (effect.isCurrentUserPost && effect.canBlockCommentingMyPosts) {
                    add(BottomSheetItem(title = R.string.block_commenting_my_posts, id = MENU_BLOCK_COMMENTING))
                }
            }
        }
        // With no item allowed, no sheet is shown at all.
        if (items.isEmpty()) return
        showMenu(items) { id ->
            when (id) {
                // The chosen reason goes to the view model together with the comment id.
                MENU_COMPLAIN -> AbuseHelper.showReportDialog(this, AbuseHelper.postReasons) {
                    viewModel.dispatchAction(ActionComment.AbuseCommentClicked(effect.commentId, it))
                }
                MENU_DELETE -> viewModel.dispatchAction(ActionComment.DeleteCommentClicked(effect.commentId))
                MENU_HIDE_COMMENTS -> viewModel.dispatchAction(ActionComment.HideUserComments(effect.commentUserId))
                MENU_BLOCK_COMMENTING ->
                    viewModel.dispatchAction(ActionComment.BlockCommentingMyPosts(effect.commentUserId))
            }
        }
    }

    companion object {
        /**
         * The ids only need to be distinct within one menu; each menu switches on them in its own
         * callback.
         */
        private const val MENU_EDIT = 0
        private const val MENU_DELETE = 1
        private const val MENU_COMPLAIN = 2
        private const val MENU_HIDE_POSTS = 3
        private const val MENU_HIDE_COMMENTS = 4
        private const val MENU_BLOCK_COMMENTING = 5

        /**
         * [openKeyboard] opens the comment input once the post shows that commenting is possible;
         * [position] is the post's position in the list it was opened from.
         */
        @JvmStatic
        fun newInstance(postId: Long, openKeyboard: Boolean, position: Int): Fragment =
            PostFragment().withArgs(
                PostViewModel.ARG_POST_ID to postId,
                PostViewModel.ARG_OPEN_KEYBOARD to openKeyboard,
                PostViewModel.ARG_POSITION to position
            )
    }
}
