package fitness.online.app.fit.data

import androidx.annotation.DrawableRes

/**
 * How a fit client is listed among the data sources: its name, a description, its icon and
 * whether the user has connected it.
 */
data class UserFitClientData(
    val name: String,
    val description: String?,
    @DrawableRes val iconResId: Int,
    val isAuthorized: Boolean,
)
