package fitness.online.app.activity.main.fragment.feed.post.selector

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.feed.FeedFragment
import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.showLoginDialog
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.iconNotifications.NotificationIconsHelper
import fitness.online.app.view.spinner.AppSpinner
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.viewmodel.observe
import kotlin.reflect.KProperty

@AndroidEntryPoint
class FeedSelectorFragment : Hilt_FeedSelectorFragment(), MenuController, ToolBarController {

    private val feedViewModel: FeedSelectorViewModel by viewModels()
    /**
     * Spinner positions map to feed types in this order, and toMap keeps it, so values.indexOf
     * gives the matching spinner position.
     */
    private val feedTypesByIndex: Map<Int, FeedType> = listOf(
            FeedType.ALL,
            FeedType.FAVORITE,
            FeedType.NEW_COMMENTS
    ).mapIndexed { index, feedType -> index to feedType }
            .toMap()

    @Inject lateinit var errorShower: ErrorShower
    @Inject lateinit var notificationIconsHelper: NotificationIconsHelper
    private var toolbarSpinner: AppSpinner? = null

    // Feed type stored in the fragment arguments under the "type" key
    private var currentFeedType: FeedType by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("type")
        // A null value passes this check and then fails at the cast below; only newInstance sets
        // the "type" argument.
        if (value != null && value !is FeedType) {
            throw ClassCastException(
                    "Property for type has different class type; expected: ${FeedType::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        value as FeedType
    }

    override val menuResId = R.menu.sport_feed

    override val title: String? = null

    override fun activeToolbarSpinner(spinner: AppSpinner): Boolean {
        toolbarSpinner = spinner
        val filterStrings = resources.getStringArray(R.array.sport_feed_filter).toList()
        spinner.setupDataModel(FeedSpinnerModelProvider(notificationIconsHelper, filterStrings))
        spinner.setSelection(feedTypesByIndex.values.indexOf(currentFeedType))
        spinner.setItemSelectedListener {
            feedViewModel.dispatchAction(
                    Action.FeedTypeSelected(feedTypesByIndex.getValue(it))
            )
        }
        return true
    }

    override fun onToolbarDetached() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the spinner reference so it is not held past the view's lifetime.
        toolbarSpinner = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.sport_feed_create_post) {
            feedViewModel.dispatchAction(Action.CreatePostClicked)
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedViewModel.observe(
                viewLifecycleOwner,
                state = ::handleState,
                sideEffect = ::handleSideEffects
        )
        notificationIconsHelper.observeUnreadCount()
                .map { it.unreadFeed }
                .distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    // The spinner is null before the toolbar attaches and after onDestroyView;
                    // counts arriving then are skipped.
                    toolbarSpinner?.let { spinner ->
                        spinner.adapter?.notifyDataSetChanged()
                        spinner.modelProvider?.let { model ->
                            val i = spinner.selectedIndex
                            // Rebuilds the label of the selected item so the collapsed spinner
                            // text shows the new count.
                            spinner.textView.text = model.getLabel(i, model.items[i])
                        }
                        spinner.refresh()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleState(state: ViewState) {
        currentFeedType = state.selectedFeedType
        val feedFragmentTag = currentFeedType.name
        // handleState runs on every state emission; the tag check keeps an existing feed of the
        // same type instead of replacing it.
        if (childFragmentManager.findFragmentByTag(feedFragmentTag) == null) {
            childFragmentManager.beginTransaction().replace(
                    R.id.fragmentContainer,
                    FeedFragment.newInstance(currentFeedType, null, true), feedFragmentTag
            ).commit()
        }
    }

    private fun handleSideEffects(sideEffect: SideEffect) {
        when (sideEffect) {
            ViewEffect.ShowLoginDialog -> showLoginDialog()
            is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
            Navigation.OpenCreatePost -> pushFragment(EditPostFragment.newInstance(null))
        }
    }

    companion object {
        fun newInstance(feedType: FeedType): Fragment =
                FeedSelectorFragment().withArgs(
                        "type" to feedType
                )
    }


}
