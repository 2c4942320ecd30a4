package fitness.online.app.inapp

import android.app.Activity
import app.lambdas4.LambdaDispatcher
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Play in-app updates in the flexible flow: an available update is offered, downloaded in the
 * background and installed by [completeUpdate]. Without the Play Store (or when Play cannot answer)
 * the update info request fails, and that counts as "no update": nothing is offered or reported.
 */
class InAppUpdateManager(activity: Activity) {

    /**
     * The update flow is started only while the activity is still alive.
     */
    val activityWeakReference = WeakReference(activity)

    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)

    /**
     * Told only about an update that is reported as available.
     */
    interface UpdateInfoListener {

        fun onUpdateAvailable()

        /**
         * Days since Play learned of the update; null when unknown.
         */
        fun onReceiveStalenessDays(days: Int?)
    }

    /**
     * Starts the update flow when an update is available, and installs one already downloaded.
     */
    fun checkForUpdate() {
        requestUpdateInfo(LambdaDispatcher(this, 24))
    }

    fun checkForUpdate(listener: UpdateInfoListener) {
        requestUpdateInfo(LambdaDispatcher(listener, 25))
    }

    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    private fun requestUpdateInfo(onInfo: (Any?) -> Any?) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info: AppUpdateInfo -> onInfo(info) }
            .addOnFailureListener { Timber.d(it) }
    }

    companion object {
        const val UPDATE_TYPE = AppUpdateType.FLEXIBLE
        const val REQUEST_CODE = 4312
    }
}
