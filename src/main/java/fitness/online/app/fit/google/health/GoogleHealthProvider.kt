/*
 * Gates Health Connect access for steps behind device checks and sends the user where access can
 * be granted. isPlayStoreEnabled requires Google Play services to report success and the Play
 * Store package to be installed and enabled. isHealthConnectAvailable adds the Health Connect SDK
 * status check, and getHealthConnectClient builds a client only when every check passes. Both
 * overrides start from these checks, so a device without Play services reads as NOT_AVAILABLE and
 * is sent to the install page.
 */
package fitness.online.app.fit.google.health

import android.content.pm.PackageManager
import android.os.Build
import androidx.health.connect.client.HealthConnectClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import fitness.online.app.App
import fitness.online.app.fit.HealthProvider
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import kotlinx.coroutines.runBlocking

class GoogleHealthProvider : HealthProvider {
    private val apiAvailability = GoogleApiAvailability.getInstance()
    /**
     * The Play Store check runs first, so the SDK status is queried only when it passes; any
     * status other than SDK_AVAILABLE counts as unavailable.
     */
    fun isHealthConnectAvailable() =
        isPlayStoreEnabled() && HealthConnectClient.getSdkStatus(
            context = App.appContext,
            providerPackageName = "com.google.android.apps.healthdata"
        ) == HealthConnectClient.SDK_AVAILABLE

    fun isPlayStoreEnabled(): Boolean {
        return apiAvailability.isGooglePlayServicesAvailable(App.appContext) == ConnectionResult.SUCCESS &&
                kotlin.runCatching {
                    // getPackageInfo throws when the store package is missing; runCatching turns
                    // that, like any other failure, into false.
                    App.appContext.packageManager.run {
                        if (Build.VERSION.SDK_INT >= 33) {
                            getPackageInfo(
                                "com.android.vending",
                                PackageManager.PackageInfoFlags.of(0)
                            )
                        } else {
                            getPackageInfo("com.android.vending", 0)
                        }
                    }.applicationInfo?.enabled ?: false
                }.getOrDefault(false)
    }

    fun getHealthConnectClient() =
        if (isHealthConnectAvailable()) {
            // Availability is rechecked on every call, so callers get null whenever a check fails
            // and must handle it.
            HealthConnectClient.getOrCreate(
                context = App.appContext,
                providerPackageName = "com.google.android.apps.healthdata"
            )
        } else {
            null
        }

    /**
     * CONNECTED once Health Connect has granted the steps read permission. Blocks while the
     * granted permissions are read; a failed read counts as not connected.
     */
    override fun getStepsConnectionStatus(): HealthProvider.ConnectionStatus {
        val client = getHealthConnectClient() ?: return HealthProvider.ConnectionStatus.NOT_AVAILABLE
        val stepsRead = HealthPermission.getReadPermission(StepsRecord::class)
        val granted = runCatching {
            // getGrantedPermissions is suspending, so runBlocking holds the calling thread until
            // it returns.
            runBlocking { client.permissionController.getGrantedPermissions() }
        }.getOrDefault(emptySet())
        return if (stepsRead in granted) {
            HealthProvider.ConnectionStatus.CONNECTED
        } else {
            HealthProvider.ConnectionStatus.NOT_CONNECTED
        }
    }

    /**
     * Opens Health Connect, where the user grants the app access; without Health Connect its
     * install page opens instead.
     */
    override fun requestPermissions() {
        if (isHealthConnectAvailable()) {
            GoogleHealthPermissionsHandler.openHealthConnectSettings(App.appContext, this)
        } else {
            GoogleHealthPermissionsHandler.openHealthInstall(App.appContext)
        }
    }
}
