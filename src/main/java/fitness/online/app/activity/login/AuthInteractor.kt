/*
 * Turns each sign-in or registration route into one call to authRepository.signInOrRegister with
 * the matching SignInArg, then passes the returned user to finishAuth. finishAuth saves the user,
 * sets the current course and active user, refreshes global settings, reports login success to the
 * guest flag repository, loads default units and saves body parameters for onboarding health. Most
 * routes unwrap the result with getOrThrow, so a failed request throws before finishAuth runs.
 * Several routes then force-skip the AddCourseFromReferral onboarding step.
 */
package fitness.online.app.activity.login

import fitness.online.app.activity.login.social_facades.SocialUserProfileForAuth
import fitness.online.app.activity.onboarding.OnboardingWizard
import fitness.online.app.activity.onboarding.health.OnboardingHealthInteractor
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.legacy.user.UserGenderDto
import fitness.online.app.core.network.legacy.validators.ValidatorsApi
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.util.GuestAccountFlagRepository
import fitness.online.app.util.analytics.Analytics
import fitness.online.app.util.units.UserDefaultUnitsResolver

class AuthInteractor(
    private val activeUserRepository: ActiveUserRepository,
    private val activeCourseRepository: ActiveCourseRepository,
    private val usersRepository: UsersRepository,
    private val unitsInteractor: UserDefaultUnitsResolver,
    private val authRepository: AuthRepository,
    internal val validatorsApi: ValidatorsApi,
    private val globalSettingsRepository: GlobalSettingsRepository,
    analytics: Analytics,
    val onboardingWizard: OnboardingWizard,
    private val guestAccountFlagRepository: GuestAccountFlagRepository,
    private val onboardingHealthInteractor: OnboardingHealthInteractor,
) {
    suspend fun registerGuest() {
        val user = authRepository.signInOrRegister(SignInArg.RegisterGuest).getOrThrow()
        finishAuth(user)
        // The referral-course step stays only for a blank guest: a guest profile with no height,
        // no weight and gender NA. For example, a guest whose weight is already set has the step
        // skipped, and so does any non-guest profile.
        if (!user.extendedDetails.isGuestProfile
            || user.extendedDetails.height != null
            || user.extendedDetails.weight != null
            || user.core.gender != UserGender.NA
        )
            // This runs after finishAuth, so the user is already stored and active when the step
            // is skipped.
            onboardingWizard.skipStepForce(OnboardingWizard.Step.AddCourseFromReferral)
    }

    suspend fun registerByEmail(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        genderEnum: UserGenderDto,
        authUserType: AuthUserType,
        mergeLazyAccount: Boolean,
    ) {
        val user = authRepository.signInOrRegister(SignInArg.RegisterByEmail(
            email, password, firstName, lastName, genderEnum, authUserType, mergeLazyAccount
        )).getOrThrow()
        finishAuth(user)
    }

    /**
     * The response value is ignored: a call that returns normally counts as signed up. Any
     * exception yields false, so false covers both an unregistered account and a failed request.
     */
    suspend fun isUserSignedUp(socialUserProfile: SocialUserProfileForAuth): Boolean = coRunCatching {
        validatorsApi.isUserSignedUp(
            socialUserProfile.socialType.stringValue,
            socialUserProfile.token,
            "android"
        )
        return@coRunCatching true
    }.getOrDefault(false)

    suspend fun registerBySocial(
        socialUserProfile: SocialUserProfileForAuth,
        authUserType: AuthUserType,
        mergeGuestAccountWithNew: Boolean,
    ) {
        val user = authRepository.signInOrRegister(
            SignInArg.RegisterBySocial(
                socialUserProfile, authUserType, mergeGuestAccountWithNew
            )
        ).getOrThrow()
        finishAuth(user)
        socialUserProfile.socialType
    }

    suspend fun signInByEmail(email: String, password: String, mergeLazyAccount: Boolean) {
        val user = authRepository.signInOrRegister(
            SignInArg.SignInByEmail(email, password, mergeLazyAccount)
        ).getOrThrow()
        finishAuth(user)
        // Email sign-in skips the referral-course step every time, with no profile check like the
        // one in registerGuest.
        onboardingWizard.skipStepForce(OnboardingWizard.Step.AddCourseFromReferral)
    }

    /**
     * The restored user is already loaded, so no signInOrRegister call is made and finishAuth runs
     * on it directly.
     */
    suspend fun signInByRestoringPassword(restoredUser: UserV2) = finishAuth(restoredUser)

    /**
     * Unlike the other routes, the sign-in result goes through mapCoCatching with finishAuth
     * instead of getOrThrow, so the caller receives a Result<Unit> rather than a thrown exception.
     */
    suspend fun signInByTokenAndEmail(): Result<Unit> = authRepository.signInOrRegister(SignInArg.SignInByTokenAndEmail)
        .mapCoCatching { finishAuth(it) }

    suspend fun signInBySocial(socialUserProfile: SocialUserProfileForAuth, mergeGuestAccount: Boolean) {
        val user = authRepository.signInOrRegister(
            SignInArg.SignInBySocial(
                socialUserProfile,
                mergeGuestAccount
            )
        ).getOrThrow()
        finishAuth(user)

        socialUserProfile.socialType
        // Social sign-in, like email sign-in, skips the referral-course step unconditionally.
        onboardingWizard.skipStepForce(OnboardingWizard.Step.AddCourseFromReferral)
    }

    /**
     * Shared by every route above and public, so a restored or externally obtained user can finish
     * login through the same steps. The user is saved before its id is set as the active user.
     */
    suspend fun finishAuth(userV2: UserV2) {
        usersRepository.saveUserV2(userV2)
        // Only a Client has activeCourseId. Any other UserV2 passes null as the current course id.
        activeCourseRepository.setCurrentCourseId((userV2 as? Client)?.activeCourseId)
        globalSettingsRepository.refreshGlobalSettingsAsync()
        activeUserRepository.setActiveUser(userV2.userId)
        guestAccountFlagRepository.notifyLoginSuccess()
        unitsInteractor.loadDefaultUnitsFromGeoAndLocale()

        // Записать значения роста и веса в онбординг в health
        onboardingHealthInteractor.saveHealthConnectBodyParameters()
    }
}
