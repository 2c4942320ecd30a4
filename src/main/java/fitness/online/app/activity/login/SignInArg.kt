/*
 * Models each kind of sign-in or registration request as one case of a sealed interface, so a
 * `when` over it can cover every case. Email cases carry credentials and social cases carry a
 * SocialUserProfileForAuth. Every case that has fields also has one Boolean flag for merging an
 * existing account.
 */
package fitness.online.app.activity.login

import fitness.online.app.activity.login.social_facades.SocialUserProfileForAuth
import fitness.online.app.core.network.legacy.user.UserGenderDto

sealed interface SignInArg {

    data class RegisterByEmail(
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val genderEnum: UserGenderDto,
        val authUserType: AuthUserType,
        val mergeLazyAccount: Boolean
    ) : SignInArg

    data class RegisterBySocial(
        val socialUserProfile: SocialUserProfileForAuth,
        val authUserType: AuthUserType,
        val mergeGuestAccountWithNew: Boolean
    ) : SignInArg

    /**
     * These objects carry no data, so each stands for a single request.
     */
    data object RegisterGuest : SignInArg

    data class SignInByEmail(
        val email: String,
        val password: String,
        val mergeLazyAccount: Boolean
    ) : SignInArg

    data class SignInBySocial(
        val socialUserProfile: SocialUserProfileForAuth,
        val mergeGuestAccount: Boolean
    ) : SignInArg

    data object SignInByTokenAndEmail : SignInArg
}
