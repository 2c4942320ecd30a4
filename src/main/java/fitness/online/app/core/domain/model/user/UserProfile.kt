/*
 * Holds a user's profile data, with a copy helper for changing the names and avatar.
 */
package fitness.online.app.core.domain.model.user

import java.time.LocalDate

data class UserProfile(
    val email: String,
    val gender: UserGender,
    val firstName: String?,
    val lastName: String?,
    val birthday: LocalDate?,
    val about: String?,
    val location: String?,
    val avatarUrl: String?,
) {
    /**
     * firstName and lastName default to their current values, but avatarUrl has no default, so
     * each caller must pass it; passing null clears the avatar.
     */
    fun copyWithOptionalNames(
        firstName: String? = this.firstName,
        lastName: String? = this.lastName,
        avatarUrl: String?,
    ) = copy(
        firstName = firstName,
        lastName = lastName,
        avatarUrl = avatarUrl,
    )
}
