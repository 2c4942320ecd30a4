package fitness.online.app.util

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import java.time.LocalDate
import java.time.Period
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.util.media.glide.ImageAvatarHelper

/**
 * Decorates a user's name by account type. Clients are plain; every other account (trainers, the
 * admin and the system accounts, which come as trainers) is a verified one and carries the badge.
 */
object UserHelper {

    private fun hasVerification(userType: UserType): Boolean = userType != UserType.CLIENT

    /**
     * Puts the verified badge after the name of [textView], or removes any drawables it had, so a
     * reused view shows no stale badge.
     */
    @JvmStatic
    fun setupUserTypeIcon(textView: TextView, userType: UserType) =
        setupUserTypeIcon(textView, hasVerification(userType))

    @JvmStatic
    fun setupUserTypeIcon(textView: TextView, hasVerification: Boolean) =
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (hasVerification) R.drawable.ic_user_verified else 0, 0
        )

    /**
     * Gives a verified name the title (tooltip) explaining the badge; a plain name gets none.
     */
    @JvmStatic
    fun setupUserTypeTitle(textView: TextView, userType: UserType) =
        setupUserTypeTitle(textView, hasVerification(userType))

    @JvmStatic
    fun setupUserTypeTitle(textView: TextView, hasVerification: Boolean) =
        TooltipCompat.setTooltipText(
            textView,
            if (hasVerification) textView.context.getString(R.string.user_verified) else null
        )

    /**
     * The current user's avatar in the profile menu, with the default placeholder and error
     * drawables.
     */
    @JvmStatic
    fun loadUserAvatar(view: ImageView, url: String?) =
        ImageAvatarHelper.loadAvatarWithDefaults(view, url)

    /**
     * The user's age and location joined by a comma, e.g. "Age: 25, Moscow"; either part is left
     * out when the profile has none, and null is returned when both are missing.
     */
    @JvmStatic
    fun getUserAgeLocationString(user: UserCore): String? {
        val age = user.profile.birthday?.let { Period.between(it, LocalDate.now()).years }
        val parts = listOfNotNull(
            age?.let { App.appContext.getString(R.string.user_age_years, it) },
            user.profile.location?.takeIf { it.isNotBlank() },
        )
        return if (parts.isEmpty()) null else parts.joinToString(", ")
    }
}
