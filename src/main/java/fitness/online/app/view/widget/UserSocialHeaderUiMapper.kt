/*
 * Builds a UserSocialHeaderUi from an optional user and a preformatted date, using a fixed
 * deleted-user label and a CLIENT type default where data is missing.
 */
package fitness.online.app.view.widget

import fitness.online.app.R
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.user.UserNameFormatter

class UserSocialHeaderUiMapper(
    private val resources: ResourcesFacade,
    private val userNameFormatter: UserNameFormatter,
) {
    fun mapToUi(user: UserCore?, dateText: String): UserSocialHeaderUi {
        // name
        val name = when {
            // A null user gives a null name, a null avatar and the CLIENT type, but the date still
            // passes through.
            user == null -> null
            // Checked before formatting, so deleted users show the resource string instead of
            // their formatted name.
            user.isDeleted -> resources.getString(R.string.user_deleted)
            else -> userNameFormatter.format(user)
        }

        // image url
        val avatarUrl = user?.profile?.avatarUrl

        // user type
        val userType = user?.type ?: UserType.CLIENT

        return UserSocialHeaderUi(
            name = name,
            avatarUrl = avatarUrl,
            userType = userType,
            dateText = dateText,
        )
    }
}
