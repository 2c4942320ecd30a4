/*
 * Chooses the screen the login activity shows at startup. When an active user is already loaded,
 * it returns onboarding at once and starts an unawaited job on the app IO scope that pushes the
 * locally stored course id to the server if it differs. Otherwise it tries to sign in again with
 * the stored token and email, and on success marks the tutorial as shown before returning
 * onboarding. With no user at all, the tutorial flag picks between the about-app screen and login.
 */
package fitness.online.app.activity.login

import android.content.Context
import androidx.core.content.edit
import fitness.online.app.api.PhoneAppHeadersStorage
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.util.TrainingPrefsHelper
import fitness.online.app.util.coroutines.AppIoScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class LoginActivityInteractor(
    private val activeUserRepository: ActiveUserRepository,
    userSettingsStorage: UserSettingsStorage,
    private val appHeadersStorage: PhoneAppHeadersStorage,
    private val authInteractor: AuthInteractor,
    private val usersRepository: UsersRepository,
    private val appIoScope: AppIoScope,
    private val context: Context
) {

    /**
     * Returns false without any sign-in call when either stored credential is missing; otherwise
     * it reports whether the token-and-email sign-in succeeded.
     */
    private suspend fun restoreUserFromBackup(): Boolean {
        if (appHeadersStorage.token == null) return false
        if (appHeadersStorage.email == null) return false

        val result = authInteractor.signInByTokenAndEmail()

        return result.isSuccess
    }

    private suspend fun updateActiveCourseId() = coRunCatching {
        // Если активный курс на сервере отличается от сохранённого локально,
        // то сохраняем его на сервере
        val currentCourseId = TrainingPrefsHelper.getCurrentCourseId(context) ?: return@coRunCatching

        val client = activeUserRepository.activeUser as? Client ?: return@coRunCatching
        val activeCourseId = client.activeCourseId

        // A server value of null also counts as different, so a local id of 5 with no server id
        // sends "user[active_course_id]" set to 5.
        if (activeCourseId == null || currentCourseId != activeCourseId) {
            usersRepository.updateUser(
                mapOf("user[active_course_id]" to currentCourseId)
            )
        }
    }.onFailure { Timber.e(it, "Failed to updateActiveCourseId") }

    suspend fun getNavigationScreen(): LoginActivityNavigationAction = supervisorScope {
        // Branches are tried in order, so the backup sign-in runs only when no active user exists.
        when {
            activeUserRepository.activeUserCore != null -> {
                appIoScope.launchTracking(EmptyCoroutineContext) {
                    updateActiveCourseId()
                }

                LoginActivityNavigationAction.Onboarding
            }

            restoreUserFromBackup() -> {
                UserSettingsStorage.prefs.edit { putBoolean("tutorial_shown", true) }
                LoginActivityNavigationAction.Onboarding
            }

            !UserSettingsStorage.prefs.getBoolean("tutorial_shown", false) -> {
                LoginActivityNavigationAction.AboutApp
            }
            else -> {
                LoginActivityNavigationAction.Login
            }
        }
    }

    fun getNavigationScreenAfterSkipFlow(): LoginActivityNavigationAction.Login = LoginActivityNavigationAction.Login
}
