package fitness.online.app.util.user

import fitness.online.app.core.domain.model.user.UserCore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the displayed name of a user: first and last name joined by a space, blank parts left
 * out. A user without any name (or no user) gives an empty string.
 */
@Singleton
class UserNameFormatter @Inject constructor() {

    fun format(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName?.trim(), lastName?.trim())
            .filter { it.isNotEmpty() }
            .joinToString(separator = " ")

    fun format(user: UserCore?): String =
        format(user?.profile?.firstName, user?.profile?.lastName)
}
