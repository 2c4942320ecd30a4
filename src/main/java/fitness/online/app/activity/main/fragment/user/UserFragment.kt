/*
 * Shows a user's profile, driven by a UserFragmentPresenter built in onCreate from the id
 * argument. The presenter calls the view methods here: the short and full user fill the header,
 * showUserDetails builds the pager, and showUserInfo makes already built pages reload. The
 * selected page comes from the arguments or saved state, follows page swipes, and is saved again
 * in onSaveInstanceState. Progress goes through a StackProgressBar that exists only between
 * onViewCreated and onDestroyView. A result from the editing screen triggers a reload without the
 * loading indicator.
 */
package fitness.online.app.activity.main.fragment.user

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editUser.EditUserFragment
import fitness.online.app.activity.main.fragment.user.page.about.UserAboutFragment
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragment
import fitness.online.app.activity.main.fragment.user.page.measurements.UserMeasurementsFragment
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragment
import fitness.online.app.activity.main.fragment.user.page.prices.UserPricesFragment
import fitness.online.app.core.domain.model.user.asClientOrNull
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.databinding.FragmentUserBinding
import fitness.online.app.di.AppSingletonEntryPoint
import dagger.hilt.android.EntryPointAccessors
import fitness.online.app.util.abuse.AbuseHelper
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.abuse.AbuseReason
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar
import javax.inject.Inject

/**
 * A user's profile: avatar, name and status on top, the pages (photos, measurements, about,
 * prices, reviews) in a pager below. Opened with the user's id and, optionally, the page to show.
 * The own profile's toolbar opens its editing screen; the profile is loaded again once it saved.
 */
@AndroidEntryPoint
class UserFragment : Hilt_UserFragment<FragmentUserBinding, UserFragmentPresenter>(), `UserFragmentContract$View`,
    ToolBarController, MenuController {

    /**
     * Passed to the presenter, which fetches and caches the profile through it.
     */
    @Inject
    lateinit var usersRepository: UsersRepository

    /**
     * Passed to the presenter, which uses it to tell whether the profile is the user's own.
     */
    @Inject
    lateinit var activeUserRepository: ActiveUserRepository

    @Inject
    lateinit var userNameFormatter: UserNameFormatter

    /**
     * Null until the full user arrives and the pages are built.
     */
    @JvmField
    var pagerAdapter: UserFragmentPagerAdapter? = null

    /**
     * Defaults to PHOTOS; showUserDetails replaces it with the first page when the built pages
     * lack it.
     */
    @JvmField
    var currentPage: UserFragmentPage = UserFragmentPage.PHOTOS

    /**
     * Null outside the view lifecycle; showProgressBar then throws, while hideProgressBar does
     * nothing.
     */
    private var stackProgressBar: StackProgressBar? = null

    /**
     * Holds the one entry from showLoading, so repeated calls don't stack indicators.
     */
    private var loadingEntry: ProgressBarEntry? = null

    /**
     * Read from the arguments on every access; requireArguments throws when the fragment was made
     * without arguments.
     */
    private val userId: Long
        get() = requireArguments().getLong(ARG_USER_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so a page the user swiped to survives recreation.
        val pageName = savedInstanceState?.getString(ARG_PAGE) ?: arguments?.getString(ARG_PAGE)
        // A name that matches no constant falls back to PHOTOS, where valueOf would throw.
        currentPage = pageName?.let { name -> UserFragmentPage.entries.find { it.name == name } } ?: UserFragmentPage.PHOTOS
        presenter = UserFragmentPresenter(userId, activeUserRepository, usersRepository, resources,
            EntryPointAccessors.fromApplication(requireContext(), AppSingletonEntryPoint::class.java).usersRxApi())
        // Tied to this fragment's lifecycle; any result under the key reloads the profile through
        // onRefresh, which shows no loading indicator.
        parentFragmentManager.setFragmentResultListener(EditUserFragment.RESULT_KEY, this) { _, _ -> presenter.onRefresh() }
    }

    /**
     * Checked each time the menu is built: the own profile gets R.menu.user, anyone else
     * R.menu.user_other.
     */
    override val menuResId: Int
        get() = if (presenter.isActiveUser) R.menu.user else R.menu.user_other

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit_profile) {
            // The editing screen's result comes back through the listener set in onCreate.
            pushFragment(EditUserFragment.newInstance())
            return true
        }
        if (item.itemId == R.id.complain) {
            // The presenter ignores this until the full user has loaded.
            presenter.onComplainClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserBinding =
        FragmentUserBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ready before the presenter attaches in super, which may run its pending view actions.
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        // A new view has no pager adapter, and without this reset the check at the end would skip
        // rebuilding the pages.
        pagerAdapter = null
        super.onViewCreated(view, savedInstanceState)
        binding.avatar.setOnClickListener { presenter.onAvatarClicked() }
        // The tab titles come from the adapter once one is set.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // getOrNull guards against a position the current pages don't cover.
                pagerAdapter?.pages?.getOrNull(position)?.let { currentPage = it }
                PricesButtonUpdater(this@UserFragment).run()
            }
        })
        // A view recreated after the user was loaded gets its pages back at once.
        presenter.user?.let { if (pagerAdapter == null) showUserDetails(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate on recreation.
        outState.putString(ARG_PAGE, currentPage.name)
    }

    override fun onDestroyView() {
        // The presenter keeps its user, so the next onViewCreated rebuilds the pages.
        loadingEntry = null
        stackProgressBar = null
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    override fun showLoading() {
        // A second call while loading is still shown does nothing.
        if (loadingEntry == null) loadingEntry = showProgressBar(false)
    }

    override fun hideProgress() {
        // Also clears the field when no entry was shown.
        loadingEntry?.let { hideProgressBar(it) }
        loadingEntry = null
    }

    override fun showContent() {
        binding.content.visibility = View.VISIBLE
    }

    override fun showShortUser(user: UserShort) {
        showName(userNameFormatter.format(user.core))
        loadAvatar(user.core.profile.avatarUrl)
    }

    override fun showUserHeader(user: UserV2) {
        showName(userNameFormatter.format(user.core))
        loadAvatar(user.core.profile.avatarUrl)
    }

    /** The user loaded again: the header, and the pages built for it read it anew. */
    override fun showUserInfo(user: UserV2) {
        showUserHeader(user)
        // Only child fragments that are currently attached reload; other page types are not
        // refreshed.
        childFragmentManager.fragments.filterIsInstance<UserAboutFragment>().forEach { it.presenter.onRefresh() }
        childFragmentManager.fragments.filterIsInstance<UserPhotosFragment>().forEach { it.presenter.onRefresh() }
    }

    override fun showUserProfile(user: UserV2) = showUserHeader(user)

    override fun showPublicUser(user: UserV2) = showUserHeader(user)

    override fun showUserStatus(user: UserV2) {
        val location = user.core.profile.location
        // A null or blank location hides the status line; otherwise the location becomes the
        // status text.
        if (location.isNullOrBlank()) binding.status.visibility = View.GONE else showStatusMessage(location)
    }

    override fun showUserType(type: UserType) {
        binding.type.text = type.stringValue
    }

    override fun showName(name: String) {
        binding.name.text = name
    }

    override fun showTitle(title: String) {
        // Writes to the same view as showName, so whichever runs last wins.
        binding.name.text = title
    }

    override fun showStatusMessage(message: String) {
        binding.status.text = message
        binding.status.visibility = View.VISIBLE
    }

    override fun showWarning(warning: String) {
        binding.warning.text = warning
        binding.warning.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The number of the user's photos, on the photos page's tab. */
    override fun showCount(count: Int) {
        val index = pagerAdapter?.pages?.indexOf(UserFragmentPage.PHOTOS) ?: -1
        // With pages [PHOTOS, ABOUT] the index is 0; before the pages are built it is -1 and the
        // count is dropped, not kept for later.
        if (index >= 0) binding.tabs.getTabAt(index)?.text = getString(R.string.user_page_photos_count, count)
    }

    override fun showFollowState(user: UserV2, following: Boolean) {
        binding.followState.text = getString(R.string.user_following, userNameFormatter.format(user.core))
        // The presenter always passes false here, so the line stays hidden.
        binding.followState.visibility = if (following) View.VISIBLE else View.GONE
    }

    override fun showAbuseReasons(user: UserV2, reasons: List<AbuseReason>) {
        // The reason picked in the dialog goes back to the presenter, which sends the report.
        AbuseHelper.showReportDialog(this, reasons) { presenter.onAbuseReasonSelected(it) }
    }

    /**
     * Builds the pages once the full user is known, and opens the page asked for (or the first).
     */
    override fun showUserDetails(user: UserV2) {
        // Tabs follow the order of addPage calls: a trainer without public measurements gets
        // PHOTOS, ABOUT, PRICES, FEEDBACK; a client with public measurements gets PHOTOS, ABOUT,
        // MEASUREMENTS.
        val adapter = UserFragmentPagerAdapter(childFragmentManager)
        adapter.addPage(UserFragmentPage.PHOTOS, UserPhotosFragment.newInstance(user.userId), getString(UserFragmentPage.PHOTOS.titleRes))
        adapter.addPage(UserFragmentPage.ABOUT, UserAboutFragment.newInstance(user.userId), getString(UserFragmentPage.ABOUT.titleRes))
        // asClientOrNull is null for a non-client, so the comparison is false and the page is left
        // out.
        if (user.asClientOrNull?.isClientMeasurementsPublic == true) {
            adapter.addPage(UserFragmentPage.MEASUREMENTS, UserMeasurementsFragment.newInstance(user.userId), getString(UserFragmentPage.MEASUREMENTS.titleRes))
        }
        if (user.core.isTrainer) {
            adapter.addPage(UserFragmentPage.PRICES, UserPricesFragment.newInstance(user.userId.toInt()), getString(UserFragmentPage.PRICES.titleRes))
            adapter.addPage(UserFragmentPage.FEEDBACK, UserFeedBackFragment.newInstance(user.userId), getString(UserFragmentPage.FEEDBACK.titleRes))
        }
        // Stored before the pager gets it, so onPageSelected can map positions to pages.
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        val index = adapter.pages.indexOf(currentPage)
        // Example: currentPage MEASUREMENTS on a trainer gives index -1, so PHOTOS is selected;
        // the list is never empty because PHOTOS is always added first.
        if (index >= 0) binding.viewPager.currentItem = index else currentPage = adapter.pages.first()
        // Posted, so it runs after the pager has taken the new adapter.
        binding.viewPager.post(PricesButtonUpdater(this))
    }

    override fun showAvatarClickMenu(id: Long, url: String?) {
        // Changing the avatar is done on the profile editing screen.
        loadAvatar(url)
    }

    override fun cropImage(source: Uri, destination: Uri, avatar: Boolean) {}

    override fun showUploadAvatar(uri: Uri) {
        // Shows the local image, cropped to a circle like the loaded avatar.
        Glide.with(this).load(uri).circleCrop().into(binding.avatar)
    }

    private fun loadAvatar(url: String?) {
        Glide.with(this).load(url).circleCrop().into(binding.avatar)
    }

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_PAGE = "page"

        @JvmStatic
        fun newInstance(userId: Long): UserFragment = newInstance(userId, UserFragmentPage.PHOTOS)

        @JvmStatic
        fun newInstance(userId: Int, page: UserFragmentPage): UserFragment = newInstance(userId.toLong(), page)

        @JvmStatic
        fun newInstance(userId: Long, page: UserFragmentPage): UserFragment = UserFragment().apply {
            // The page is stored by constant name, and onCreate matches it back.
            arguments = bundleOf(ARG_USER_ID to userId, ARG_PAGE to page.name)
        }
    }
}
