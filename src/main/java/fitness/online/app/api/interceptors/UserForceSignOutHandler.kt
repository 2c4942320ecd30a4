/*
 * Starts at most one background logout at a time when a forced sign-out is requested, and on
 * success reopens the login screen as the root task on the main thread. The instance lock and
 * logoutJob together keep a second request from launching another logout while one is active. The
 * job clears itself from logoutJob when it completes, whether it succeeded, failed or was
 * cancelled.
 */
package fitness.online.app.api.interceptors

import android.content.Context
import dagger.Lazy
import fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.coroutines.AppIoScope
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A helper, that tries to logout user in the background
 */
class UserForceSignOutHandler(
    private val activeUserRepository: Lazy<ActiveUserRepository>,
    private val authLogoutInteractor: Lazy<AuthLogoutInteractor>,
    private val applicationContext: Context,
    private val appIoScope: AppIoScope,
) {

    /**
     * Holds the running logout job, or null when none is running; every read and write happens
     * while holding the instance lock.
     */
    private val logoutJob = AtomicReference<Job?>(null)

    fun forceSignOutUser(): Unit = synchronized(this) {
        // Requests made with no active user end here, so repeated 401 responses after the user is
        // gone start nothing.
        if (activeUserRepository.get().isActiveUserSet().not()) {
            Timber.i("No user is set, skip logout")
        } else if (logoutJob.get()?.isActive == true) {
            Timber.i("Logout job already in process")
        } else {
            appIoScope.launchTracking(EmptyCoroutineContext) {
                authLogoutInteractor.get().logout()
                    .onSuccess {
                        Timber.i("Logout success")
                        // Main.immediate runs the navigation at once if already on the main
                        // thread, otherwise dispatches it there.
                        withContext(Dispatchers.Main.immediate) {
                            IntentHelper.openLoginActivityAsRoot(applicationContext)
                        }
                    }
                    .onFailure {
                        Timber.e(it, "Failed to force logout in app")
                    }
            }.apply {
                // The handler locks the same monitor as forceSignOutUser, so clearing the
                // reference cannot interleave with the active-job check.
                invokeOnCompletion {
                    synchronized(this@UserForceSignOutHandler) {
                        logoutJob.set(null)
                    }
                }
                logoutJob.set(this)
            }

        }
    }
}
