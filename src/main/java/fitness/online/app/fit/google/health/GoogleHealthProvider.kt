package fitness.online.app.fit.google.health

import android.content.pm.PackageManager
import android.os.Build
import androidx.health.connect.client.HealthConnectClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import fitness.online.app.App

class GoogleHealthProvider {
    private val apiAvailability = GoogleApiAvailability.getInstance()
    /**
     * Available only when Play Services and the Play Store app are usable and the SDK reports
     * SDK_AVAILABLE for this provider package.
     */
    fun isHealthConnectAvailable() =
        isPlayStoreEnabled() && HealthConnectClient.getSdkStatus(
            context = App.appContext,
            providerPackageName = "com.google.android.apps.healthdata"
        ) == HealthConnectClient.SDK_AVAILABLE

    fun isPlayStoreEnabled(): Boolean {
        return apiAvailability.isGooglePlayServicesAvailable(App.appContext) == ConnectionResult.SUCCESS &&
                kotlin.runCatching {
                    App.appContext.packageManager.run {
                        // The PackageInfoFlags overload exists only from API 33, so older devices
                        // use the int-flag overload.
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

    /**
     * Callers get null instead of a client whenever the availability check fails.
     */
    fun getHealthConnectClient() =
        if (isHealthConnectAvailable()) {
            HealthConnectClient.getOrCreate(
                context = App.appContext,
                providerPackageName = "com.google.android.apps.healthdata"
            )
        } else {
            null
        }
}
