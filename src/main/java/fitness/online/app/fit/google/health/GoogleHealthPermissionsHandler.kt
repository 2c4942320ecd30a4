/*
 * Checks and requests Health Connect read permissions for steps, heart rate, total calories
 * burned, weight and height, and opens Health Connect or its Play Store page. A fragment must call
 * initFragment first, which registers the launcher whose result is logged and passed to the given
 * callback. requestPermissions then launches that request, and unregister releases it. The status
 * checks block the caller while they ask the provider's client for the granted set, and they treat
 * unavailability, errors and timeouts as not granted.
 */
package fitness.online.app.fit.google.health

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class GoogleHealthPermissionsHandler(private val googleHealthProvider: GoogleHealthProvider) {

    companion object {

        private const val GOOGLE_HEALTH_PACKAGE = "com.google.android.apps.healthdata"

        fun openHealthConnectSettings(context: Context, googleHealthProvider: GoogleHealthProvider) {
            val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Prefer launching the installed Health Connect app, otherwise fall back to the settings action
            val detailsIntent = runCatching {
                // Any exception here becomes null through getOrNull, so a failing availability
                // check still falls back to the generic settings intent.
                if (googleHealthProvider.isHealthConnectAvailable()) {
                    context.packageManager.getLaunchIntentForPackage(GOOGLE_HEALTH_PACKAGE)
                } else {
                    null
                }
            }.getOrNull()
            // The launch intent from getLaunchIntentForPackage may itself be null when the package
            // has no launcher activity, which also selects the settings action.
            runCatching { context.startActivity(detailsIntent ?: intent) }.onFailure {
                Timber.e(it, "Unable to open health settings")
            }
        }

        fun openHealthInstall(context: Context) {
            runCatching {
                val appStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                    setPackage("com.android.vending")
                    data = Uri.parse(
                        "market://details" +
                                "?id=$GOOGLE_HEALTH_PACKAGE" +
                                "&url=healthconnect%3A%2F%2Fonboarding"
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("overlay", true)
                    putExtra("callerId", context.getPackageName())
                }
                context.startActivity(appStoreIntent)
            }.onFailure {
                Timber.e(it, "Unable to find market")
            }
        }

    }

    /**
     * This is a getter, so every access asks the provider again instead of caching one client.
     */
    private val connectClient get() = googleHealthProvider.getHealthConnectClient()

    private val readPermissions = setOf(
        HealthPermission.getReadPermission(WeightRecord::class),
        HealthPermission.getReadPermission(HeightRecord::class),
    )

    /**
     * The set holds the three activity permissions plus both entries of readPermissions, five in
     * total, and it is the only set that requests and checks use.
     */
    private val requiredPermissions = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(HeartRateRecord::class),
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
        *readPermissions.toTypedArray()
    )

    /**
     * Returns null when Health Connect is unavailable, when the client is null, or when the query
     * throws. Callers treat null as nothing granted.
     */
    private suspend fun fetchGrantedPermissions(): Set<String>? {
        return if (!googleHealthProvider.isHealthConnectAvailable()) {
            null
        } else {
            runCatching {
                connectClient
                    ?.permissionController
                    ?.getGrantedPermissions()
            }.getOrNull()
        }
    }

    /**
     * If the query takes longer than 100 ms, withTimeoutOrNull yields null and the result is
     * false. Granting four of the five required permissions also gives false.
     */
    private suspend fun hasAllPermissions(permissions: Set<String>): Boolean = withTimeoutOrNull(100L) {
        fetchGrantedPermissions()?.containsAll(permissions)
    } ?: false

    /**
     * A single overlap is enough, so granting only the steps permission gives true.
     */
    private suspend fun hasAnyOfPermissions(permissions: Set<String>): Boolean = withTimeoutOrNull(100L) {
        fetchGrantedPermissions()?.any { permissions.contains(it) }
    } ?: false

    private fun onPermissionResult(
        callback: (() -> Unit)?,
        permissions: Set<String>
    ) {
        Timber.e("Health Permissions $permissions")
        callback?.invoke()
    }

    /**
     * Until initFragment runs, unregister throws on this uninitialized property.
     * requestPermissions only logs that failure because of its runCatching.
     */
    private lateinit var requestPermissionsLauncher: ActivityResultLauncher<Set<String>>

    fun initFragment(
        fragment: Fragment,
        postPermissionResultCallback: (() -> Unit)?
    ) {
        // Under the Activity Result API, registration must happen before the fragment reaches
        // STARTED, which limits when initFragment can be called.
        requestPermissionsLauncher = fragment.registerForActivityResult(
            PermissionController.createRequestPermissionResultContract()
        ) { grantedPermissions ->
            onPermissionResult(postPermissionResultCallback, grantedPermissions)
        }
        Timber.i("Health Permissions - ${requestPermissionsLauncher != null} $this")
    }

    /**
     * runBlocking stalls the calling thread, including the main thread, for as long as the 100 ms
     * timeout allows.
     */
    fun isFullPermissionsGranted() = runBlocking {
        hasAllPermissions(requiredPermissions)
    }

    fun isPermissionsGranted() = runBlocking {
        hasAnyOfPermissions(requiredPermissions)
    }

    fun unregister() {
        requestPermissionsLauncher.unregister()
    }

    fun requestPermissions() {
        runCatching {
            requestPermissionsLauncher.launch(requiredPermissions)
        }.onFailure {
            Timber.e(it, "Error on getting permissions for Health Connect!")
        }
    }

}
