/*
 * Holds ready-to-show header values: nullable name and avatar, a user type, and date text.
 */
package fitness.online.app.view.widget

import fitness.online.app.core.domain.model.user.UserType

data class UserSocialHeaderUi(
    val name: String?,
    val avatarUrl: String?,
    val userType: UserType,
    val dateText: String,
)
