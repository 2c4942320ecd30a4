/*
 * Lists community users. The presenter pushes users and the refresh state in, and the fragment
 * turns taps, pull-to-refresh and the filter screen's answer into presenter calls. The filter
 * round trip runs through the parent fragment manager: the toolbar item opens the filter screen
 * with the presenter's current filter, and the listener registered under RESULT_KEY passes the
 * returned filter back. A row tap opens that user's profile through the presenter, or, when the
 * add_order argument is true, opens a new invoice for that user.
 */
package fitness.online.app.activity.main.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceParentFragment
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.databinding.FragmentCommunityBinding
import fitness.online.app.databinding.ItemCommunityUserBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.media.glide.ImageAvatarHelper
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The community feed (from More): the app's users, as the filter (the toolbar's filter item)
 * narrows them; a row opens the user's profile.
 */
class CommunityFragment :
    BaseFragment<FragmentCommunityBinding, CommunityFragmentPresenter>(),
    CommunityFragmentContract.View, MenuController, ToolBarController {

    /**
     * The menu whose community_filter item opens the filter screen (see onOptionsItemSelected).
     */
    override val menuResId: Int = R.menu.community

    /**
     * Null until onViewCreated sets it; while it is null, showItems updates only the empty view.
     */
    private var adapter: AdapterWithDiff? = null

    override val title: String
        get() = getString(R.string.community)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommunityBinding =
        FragmentCommunityBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CommunityFragmentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = AdapterWithDiff(
            arrayOf(
                adapterDelegateWithBind<CommunityUserDelegateItem, ItemCommunityUserBinding>(
                    block = {
                        binding.root.setOnClickListener {
                            // Opened to pick the client of a new invoice (the trainer's invoice list).
                            if (arguments?.getBoolean(ARG_ADD_ORDER) == true) pushFragment(AddInvoiceParentFragment.newInstance(item.user))
                            else presenter.onUserClicked(item.user)
                        }
                    },
                    bind = {
                        val profile = item.user.core.profile
                        binding.tvName.text = listOfNotNull(profile.firstName, profile.lastName).joinToString(" ")
                        ImageAvatarHelper.loadAvatarWithDefaults(binding.ivAvatar, profile.avatarUrl)
                    }
                )
            )
        )
        this.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { presenter.onRefresh() }
        // Registered against the view lifecycle, so a result sent while this view is gone is
        // delivered once it is back. A Reset result reads as a null filter, which clears the
        // filter.
        parentFragmentManager.setFragmentResultListener(CommunityFilterFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            presenter.onFilterChosen(CommunityFilterFragment.filterFrom(result))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.community_filter) return super.onOptionsItemSelected(item)
        // The current filter is passed so the filter screen opens with it filled in.
        pushFragment(CommunityFilterFragment.newInstance(presenter.filter))
        return true
    }

    override fun showItems(users: List<UserShort>) {
        // The empty view follows exactly the list passed in: it shows for zero users and hides for
        // one or more.
        binding.emptyView.isVisible = users.isEmpty()
        adapter?.setItems(users.map(::CommunityUserDelegateItem))
    }

    override fun openUser(userId: Long) {
        // The profile opens on its ABOUT page.
        pushFragment(UserFragment.newInstance(userId, UserFragmentPage.ABOUT))
    }

    override fun setRefreshing(refreshing: Boolean) {
        runWithViewSafe { binding.refreshLayout.isRefreshing = refreshing }
    }

    companion object {
        /**
         * Read on each row tap; when true, the row starts an invoice for that user instead of
         * opening the profile.
         */
        private const val ARG_ADD_ORDER = "add_order"

        fun newInstance(): CommunityFragment = CommunityFragment()
    }
}
