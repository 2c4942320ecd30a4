package fitness.online.app.activity.main.fragment.user

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.domain.model.user.UserV2

/**
 * How far the profile is loaded: nothing yet, the short (cached) user, or the full user. The
 * details below the header are drawn once, on the move from UserShortLoaded to UserFullLoaded.
 */
sealed interface UserFragmentViewPagerState {

    data object NotLoaded : UserFragmentViewPagerState

    data class UserShortLoaded(val user: UserShort) : UserFragmentViewPagerState

    data class UserFullLoaded(val user: UserV2) : UserFragmentViewPagerState
}
