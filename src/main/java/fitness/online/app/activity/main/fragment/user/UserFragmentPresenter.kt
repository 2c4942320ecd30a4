package fitness.online.app.activity.main.fragment.user

import android.content.res.Resources
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.R
import fitness.online.app.model.api.UsersRxApi
import fitness.online.app.util.abuse.AbuseHelper
import fitness.online.app.util.abuse.AbuseReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads the profile of [userId]: the cached short user is drawn first, then the full user is
 * fetched from the server and the header and pages follow it.
 */
class UserFragmentPresenter(
    val userId: Long,
    val userRepository: ActiveUserRepository,
    private val usersRepository: UsersRepository,
    val resources: Resources,
    private val usersRxApi: UsersRxApi,
) : `UserFragmentContract$Presenter`() {

    /**
     * The full user once loaded; null until then.
     */
    var user: UserV2? = null
        private set

    var viewPagerState: UserFragmentViewPagerState = UserFragmentViewPagerState.NotLoaded

    /**
     * Whether age and location are shown under the name.
     */
    var ageLocationEnabled: Boolean = true

    /**
     * Following other users is not offered here.
     */
    val followState: Boolean = false

    val isActiveUser: Boolean
        get() = userRepository.isActiveUser(userId)

    override fun onFirstViewAttach() {
        load(showLoading = true)
    }

    override fun onRefresh() {
        load(showLoading = false)
    }

    private fun load(showLoading: Boolean) {
        if (showLoading) sendViewAction { it.showLoading() }
        presenterScope.launch {
            // The cached user is drawn at once; the server copy replaces it.
            val cached = runCatching { usersRepository.getUserShort(userId, FetchStrategy.NONE) }.getOrNull()
            if (cached != null && viewPagerState is UserFragmentViewPagerState.NotLoaded) {
                viewPagerState = UserFragmentViewPagerState.UserShortLoaded(cached)
                sendViewAction { view ->
                    bindUserShort(cached, view)
                    view.showContent()
                }
            }
            try {
                usersRepository.refreshUser(userId)
                val loaded = usersRepository.getUserV2(userId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
                if (loaded != null) onUserLoaded(loaded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Without the server copy the cached user stays; with no cached one the error is
                // all there is to show.
                val fallback = runCatching { usersRepository.getUserV2(userId, FetchStrategy.NONE) }.getOrNull()
                if (fallback != null) onUserLoaded(fallback)
                sendViewAction { it.showError(e) }
            } finally {
                sendViewAction { it.hideProgress() }
            }
        }
    }

    private fun onUserLoaded(loaded: UserV2) {
        user = loaded
        if (viewPagerState is UserFragmentViewPagerState.NotLoaded) {
            viewPagerState = UserFragmentViewPagerState.UserShortLoaded(loaded.toUserShort())
        }
        sendViewAction { view ->
            bindUserShort(loaded.toUserShort(), view)
            view.showUserHeader(loaded)
            view.showUserStatus(loaded)
            view.showContent()
            // The pages are built once, when the first full user arrives.
            if (viewPagerState is UserFragmentViewPagerState.UserShortLoaded) {
                view.showUserDetails(loaded)
                viewPagerState = UserFragmentViewPagerState.UserFullLoaded(loaded)
            } else {
                // Loaded again (after the profile was edited): the built pages show the new user.
                view.showUserInfo(loaded)
            }
            view.showFollowState(loaded, followState)
            view.showCount(loaded.extendedDetails.profilePhotos.size)
        }
    }

    /**
     * Draws what the short user carries: name, type and title.
     */
    fun bindUserShort(user: UserShort, view: `UserFragmentContract$View`) {
        view.showShortUser(user)
        view.showUserType(user.core.type)
    }

    /** Complain on another user's profile: the reasons for reporting a profile are offered. */
    fun onComplainClicked() {
        val user = user ?: return
        sendViewAction { it.showAbuseReasons(user, AbuseHelper.profileReasons) }
    }

    /** Sends the report with the chosen [reason] to users/{id}/abuse. */
    fun onAbuseReasonSelected(reason: AbuseReason) {
        presenterScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    usersRxApi.postApiV1UsersUserIdAbuse(
                        resources.getString(R.string.complain_title),
                        resources.getString(reason.titleRes),
                        reason.reasonId,
                        userId,
                    ).blockingFirst()
                }
                sendViewAction { it.showMessage(resources.getString(R.string.your_complain_sent)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                sendViewAction { it.showError(e) }
            }
        }
    }

    fun onAvatarClicked() {
        val user = user ?: return
        if (userRepository.isActiveUser(user.userId)) {
            onEditAvatar(user.userId, user.core.profile.avatarUrl)
        } else {
            sendViewAction { it.showUserHeader(user) }
        }
    }
}
