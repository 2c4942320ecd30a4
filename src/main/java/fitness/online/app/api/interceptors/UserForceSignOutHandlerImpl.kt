/*
 * Reacts to a forced sign-out by starting at most one logout coroutine at a time, and only when a
 * user is set. On success it opens the login screen as the root activity on the main thread; on
 * failure it only logs.
 */
package fitness.online.app.api.interceptors

import android.content.Context
import dagger.Lazy
import fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor
import fitness.online.app.core.auth.UserForceSignOutHandler
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.coroutines.AppIoScope
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import timber.log.Timber

/**
 * Implementation of [UserForceSignOutHandler]
 */
class UserForceSignOutHandlerImpl(
    private val activeUserRepository: Lazy<ActiveUserRepository>,
    private val authLogoutInteractor: Lazy<AuthLogoutInteractor>,
    private val applicationContext: Context,
    private val appIoScope: AppIoScope
) : UserForceSignOutHandler {

    /**
     * Holds the running logout job and is cleared when that job completes, so a later request can
     * start a fresh logout.
     */
    private val logoutJob = AtomicReference<Job?>(null)

    override fun onForceSignOut() {
        // The lock makes the user check, the job check and the launch one step, so concurrent
        // calls cannot start two logouts.
        synchronized(this) {
            if (!activeUserRepository.get().isActiveUserSet()) {
                Timber.i("No user is set, skip logout")
            } else if (logoutJob.get()?.isActive == true) {
                Timber.i("Logout job already in process")
            } else {
                logoutJob.set(
                    appIoScope.launchTracking(EmptyCoroutineContext) {
                        authLogoutInteractor.get().logout()
                            .onSuccess {
                                Timber.i("Logout success")
                                // Main.immediate runs the activity start on the main thread, at
                                // once if the coroutine is already there.
                                withContext(Dispatchers.Main.immediate) {
                                    IntentHelper.openLoginActivityAsRoot(applicationContext)
                                }
                            }
                            .onFailure { e -> Timber.e(e, "Failed to force logout in app") }
                    }.apply {
                        invokeOnCompletion { logoutJob.set(null) }
                    }
                )
            }
        }
    }
}
