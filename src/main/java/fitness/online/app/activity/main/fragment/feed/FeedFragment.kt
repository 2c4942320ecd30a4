/*
 * Shows a paged list of posts for one FeedType, with the feed type and whether to offer a
 * scroll-to-top button read from the fragment arguments. onViewCreated builds an adapter whose
 * post delegate either pushes new fragments or dispatches Actions to FeedViewModel. The view
 * model's state drives the refresh spinner, paged data, empty view and button, and its side
 * effects show errors, snackbars or the post menu, scroll, go back or retry paging. A
 * VideoScrollListener and a shared focus requester pick which post holds video focus; visibility
 * hints and onPause feed them. A companion map keyed by feed type is shared by all instances of
 * that type.
 */
package fitness.online.app.activity.main.fragment.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.feed.delegates.PostLinksClickDelegate
import fitness.online.app.activity.main.fragment.feed.delegates.postItemDelegate
import fitness.online.app.activity.main.fragment.feed.post.PostFragment
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.likesDislikes.dislikes.DislikesFragment
import fitness.online.app.activity.main.fragment.likesDislikes.likes.LikesFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.common.scrolling.ScrollToStartAdapterObserver
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.common.scrolling.ScrollToStartListener
import fitness.online.app.databinding.FragmentFeedBinding
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.recycler.VideoScrollListener
import fitness.online.app.recycler.holder.bindEmptyDataItem
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.bindPagingStates
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.postDelayedSafe
import fitness.online.app.util.extensions.postSafe
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showLoginDialog
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.snackbar.showSnackbar
import fitness.online.app.util.video.VideoThumbnailGenerator
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.view.fab.slideInAnimatedDefault
import fitness.online.app.view.fab.slideOutAnimatedDefault
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolderInstance
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class FeedFragment : Hilt_FeedFragment() {
  private val binding by FragmentViewBindingPropertyDelegate(this, FragmentFeedBinding::class)
  /**
   * Created on the first state emission when showScrollButton is set, and removed and nulled in
   * onDestroyView so the next view gets a fresh one.
   */
  private var scrollToStartListener: ScrollToStartListener? = null
  /**
   * Assigned in onViewCreated; onResume's collector and the state observer read it, so they rely
   * on the view having been created first.
   */
  private var pagedDelegatesAdapter by viewLifecycle<AdapterWithDiffPaged>()
  internal val viewModel by viewModels<FeedViewModel>()
  @Inject
  lateinit var errorShower: ErrorShower

  @Inject
  lateinit var videoThumbnailGenerator: VideoThumbnailGenerator
  /**
   * One instance per view, handed both to the video scroll listener and to the post delegate so
   * they work on the same focus.
   */
  private lateinit var postAdapterItemFocusRequester: PostAdapterItemFocusRequester
  /**
   * Null until onViewCreated, so visibility hints that arrive earlier only update isUserVisible.
   */
  private var videoScrollListener: VideoScrollListener? = null
  /**
   * The page-update collector runs only between onResume and onPause.
   */
  private var resumeJob: Job? = null
  /**
   * Holds the RecyclerView's animator while it is detached during the first load.
   */
  private var savedItemAnimator: RecyclerView.ItemAnimator? = null
  /**
   * Last visibility hint seen; onViewCreated seeds the video listener from it.
   */
  private var isUserVisible: Boolean = false

  // Required argument; a missing value fails on the non-null cast
  private val currentFeedType: FeedType by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
    val value = thisRef.arguments?.get("type")
    // A present value of another class is rejected here, with both class names in the message.
    if (value != null && value !is FeedType) {
      throw ClassCastException(
        "Property for type has different class type; expected: ${FeedType::class.simpleName} actual: ${value::class.simpleName}"
      )
    }
    value as FeedType
  }

  private val showScrollButton: Boolean by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
    val value = thisRef.arguments?.get("showScrollButton") ?: false
    // A missing key or missing arguments becomes false, so only a present non-Boolean value
    // reaches the throw.
    if (value !is Boolean) {
      throw ClassCastException(
        "Property for showScrollButton has different class type; expected: ${Boolean::class.simpleName} actual: ${value::class.simpleName}"
      )
    }
    value
  }

  /**
   * After each page update, waits 200 ms and then slides the button in only if the list can still
   * scroll up, meaning it is not at the top; it never hides the button.
   */
  private fun scheduleFabUpdate() {
    val binding = binding
    with(binding.root) {
      postDelayedSafe(this@FeedFragment, 200L) {
        with(binding) {
          if (showScrollButton && recyclerView.canScrollVertically(-1)) {
            scrollToTopButton.slideInAnimatedDefault(true)
          }
        }
      }
    }
  }

  /**
   * Clears rather than removes this type's map; because getOrPut hands the same map to every
   * instance of the type, any other live instance of it sees the map emptied too.
   */
  override fun onDestroy() {
    delegatesCache[currentFeedType]?.clear()
    super.onDestroy()
  }

  /**
   * Detaches both scroll listeners from the old RecyclerView before the view goes away.
   */
  override fun onDestroyView() {
    binding.recyclerView.apply {
      scrollToStartListener?.let {
        removeOnScrollListener(it)
        scrollToStartListener = null
      }
      videoScrollListener?.let(::removeOnScrollListener)
    }
    super.onDestroyView()
  }

  override fun onPause() {
    // Cancelling here keeps delayed FAB checks from being scheduled while the fragment is paused.
    resumeJob?.cancel()
    resumeJob = null
    // Requesting focus for no item takes video focus off any post while paused.
    videoScrollListener?.itemFocusRequester?.requestItemFocus(null)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Runs in the view lifecycle scope, so it also ends if the view is destroyed before onPause.
    resumeJob = viewLifecycleOwner.lifecycleScope.launch {
      pagedDelegatesAdapter.onPagesUpdatedFlow.collect {
        scheduleFabUpdate()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Picks up a hint set through setUserVisibleHint before the view existed.
    isUserVisible = userVisibleHint
    postAdapterItemFocusRequester = PostAdapterItemFocusRequester(viewLifecycleOwner.lifecycleScope)
    videoScrollListener = VideoScrollListener(
      postAdapterItemFocusRequester,
      isUserVisible
    ).apply {
      // Users feeds start with the hint false whatever value was captured above; other feeds use
      // the captured value. Later setUserVisibleHint calls overwrite it.
      userVisibleHint = isUserVisible && currentFeedType != FeedType.USERS_FEED
    }

    // Every callback ignores a null id. Name clicks open a user profile; the "others" links open
    // the likes or dislikes list, with the post id stored as an Int under post_id.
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
    // The post delegate's callbacks are positional, so their order must match its parameters; the
    // two PostFragment openers differ in the second flag (false and true). The last argument is
    // this type's entry in delegatesCache, created empty on first use.
    pagedDelegatesAdapter = AdapterWithDiffPaged(
      arrayOf(
        simpleDividerDelegate(),
        postItemDelegate(
          { postId, position -> pushFragment(PostFragment.newInstance(postId, false, position)) },
          { pushFragment(UserFragment.newInstance(it)) },
          { viewModel.dispatchAction(Action.MenuClicked(it)) },
          { postId, position -> pushFragment(PostFragment.newInstance(postId, true, position)) },
          { viewModel.dispatchAction(Action.ReactionClicked(it, true)) },
          { viewModel.dispatchAction(Action.ReactionClicked(it, false)) },
          { id, isActive -> viewModel.dispatchAction(Action.FavouriteClicked(id, isActive)) },
          this::showLoginDialog,
          { postId -> viewModel.dispatchAction(Action.RetrySendPostClicked(postId)) },
          { postId, _, position -> pushFragment(PostFragment.newInstance(postId, false, position)) },
          postLinksClickDelegate,
          postAdapterItemFocusRequester,
          PostMediaVideoPagerSoundHolderInstance.instance,
          videoThumbnailGenerator,
          viewLifecycleOwner.lifecycleScope,
          delegatesCache.getOrPut(currentFeedType) { mutableMapOf() }
        )
      ),
      fallbackDelegate = simpleDividerDelegate(),
    )
    binding.swipeRefreshLayout.setOnRefreshListener {
      viewModel.dispatchAction(Action.RefreshRequested)
    }
    // Without the button it is hidden and gets no listener, and the state observer skips all
    // button handling.
    if (showScrollButton) {
      binding.scrollToTopButton.setOnClickListener {
        binding.recyclerView.scrollToPosition(0)
        // Reports the jump so the view model's fabState reflects being at the top.
        viewModel.dispatchAction(Action.ScrollButtonStateChanged(ScrollToStartButtonState.ScrolledToStart))
      }
    } else {
      binding.scrollToTopButton.visibility = View.GONE
    }
    binding.recyclerView.apply {
      val layoutManager = LinearLayoutManager(requireContext())
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      this.layoutManager = layoutManager
      // The observer reports ScrolledToStart through its callback; the 2 limits the positions it
      // works with.
      adapter = pagedDelegatesAdapter.apply {
        registerAdapterDataObserver(
          ScrollToStartAdapterObserver(
            layoutManager,
            maxPositionForScrolling = 2,
            onScrollToStart = {
              viewModel.dispatchAction(Action.ScrollButtonStateChanged(ScrollToStartButtonState.ScrolledToStart))
            }
          )
        )
      }
      videoScrollListener?.let(::addOnScrollListener)
      setHasFixedSize(true)
    }
    // Item animations stay off until the first data reaches the adapter
    savedItemAnimator = binding.recyclerView.itemAnimator
    binding.recyclerView.itemAnimator = null
    // One-shot observer: the first full change or range insertion restores the saved animator on a
    // later post and unregisters itself. Removals, moves and item changes leave it registered and
    // animations off.
    pagedDelegatesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        val recyclerView = binding.recyclerView
        recyclerView.postSafe(this@FeedFragment) {
          recyclerView.itemAnimator = savedItemAnimator
        }
        pagedDelegatesAdapter.unregisterAdapterDataObserver(this)
      }

      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val recyclerView = binding.recyclerView
        recyclerView.postSafe(this@FeedFragment) {
          recyclerView.itemAnimator = savedItemAnimator
        }
        pagedDelegatesAdapter.unregisterAdapterDataObserver(this)
      }
    })

    // Each view creates a new adapter, so its load-state flow is handed over again on every
    // onViewCreated.
    viewModel.dispatchAction(Action.ConnectLoadStateFlow(pagedDelegatesAdapter.loadStateFlow))

    viewModel.observe(
      viewLifecycleOwner,
      state = { state ->
        binding.run {
          // Each emission sets the spinner; a null screenContent or emptyViewState leaves the
          // current list or empty view as it is.
          swipeRefreshLayout.isRefreshing = state.isRefreshing
          state.screenContent?.let {
            pagedDelegatesAdapter.submitData(viewLifecycleOwner.lifecycle, it)
          }
          state.emptyViewState?.let {
            emptyView.bindEmptyDataItem(it)
          }
          if (showScrollButton) {
            // False on the first emission after view creation, since the listener is only created
            // below; later emissions pass true to the slide calls.
            val thereIsListener = scrollToStartListener != null
            val fabState = state.fabState
            if (scrollToStartListener == null) {
              // Starts from the current fabState and reports scroll-driven changes back to the
              // view model as actions.
              scrollToStartListener = ScrollToStartListener(
                { viewModel.dispatchAction(Action.ScrollButtonStateChanged(it)) },
                false,
                fabState
              ).also(binding.recyclerView::addOnScrollListener)
            }
            when (state.fabState) {
              ScrollToStartButtonState.ScrollOppositeDirection,
              ScrollToStartButtonState.ScrolledToStart -> scrollToTopButton.slideOutAnimatedDefault(thereIsListener)

              ScrollToStartButtonState.ScrollSameDirection -> scrollToTopButton.slideInAnimatedDefault(
                thereIsListener
              )
            }
          }
        }
      },
      sideEffect = { effect ->
        when (effect) {
          is ViewEffect.ShowError -> showError(errorShower, effect.error)
          is ViewEffect.ShowMessage -> requireContext().let { context ->
            showSnackbar(effect.message.getString(context))
          }

          is ViewEffect.ShowPostMenu -> {
            val postId = effect.postId
            val isEditAvailable = effect.isEditAvailable
            // Edit (id 0) is listed only when the effect allows editing; Delete (id 1) always is.
            // The select handler dispatches on these ids, so they must stay in step.
            val items = buildList {
              if (isEditAvailable) {
                add(
                  BottomSheetItem(
                    title = R.string.edit,
                    idIcon = R.drawable.ic_bottom_edit,
                    id = 0
                  )
                )
              }
              add(
                BottomSheetItem(
                  title = R.string.delete,
                  idIcon = R.drawable.ic_bottom_delete,
                  id = 1
                )
              )
            }
            BottomSheetHelper.showBottomSheet(requireActivity(), items,
              object : BottomSheetListener {
                override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
                  when (bottomSheetItem.id) {
                    1 -> viewModel.dispatchAction(Action.DeleteClicked(postId))
                    0 -> pushFragment(EditPostFragment.newInstance(postId))
                  }
                }
              })
          }

          ViewEffect.ScrollToTop -> binding.recyclerView.scrollToPosition(0)

          // Close routes through the back-press dispatcher, so registered back callbacks run
          // first.
          Navigation.Close -> requireActivity().onBackPressedDispatcher.onBackPressed()
          // Asks the paging adapter to retry its failed load.
          ViewEffect.RetryPagination -> pagedDelegatesAdapter.retry()
        }
      }
    )
    pagedDelegatesAdapter.bindPagingStates(
      viewLifecycleOwner,
      binding.emptyView.root,
      binding.loadingLayout.progressBar
    )
  }

  /**
   * Records the hint and forwards it to the video listener. When shown, feeding the listener an
   * idle scroll state makes it choose a focused post again; when hidden, focus is cleared. If the
   * listener does not exist yet, only isUserVisible changes.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    isUserVisible = isVisibleToUser
    videoScrollListener?.let { listener ->
      listener.userVisibleHint = isVisibleToUser
      if (isVisibleToUser) {
        runWithViewSafe {
          videoScrollListener?.onScrollStateChanged(binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }
      } else {
        runWithViewSafe {
          videoScrollListener?.itemFocusRequester?.requestItemFocus(null)
        }
      }
    }
  }

  companion object {
    /**
     * Kept for the life of the process and keyed by feed type, so it outlives individual
     * fragments; entries are created in onViewCreated and emptied in onDestroy.
     */
    private val delegatesCache =
      mutableMapOf<FeedType, MutableMap<Long, Int>>()

    /**
     * The argument keys must match those read by the property delegates above.
     */
    fun newInstance(feedType: FeedType, userId: Long?, showScrollButton: Boolean): Fragment = FeedFragment().withArgs(
      "type" to feedType,
      "userId" to userId,
      "showScrollButton" to showScrollButton
    )
  }
}
