package fitness.online.app.system

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import androidx.health.connect.client.HealthConnectClient
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The test device's apps as on a phone (Robolectric's package manager): Google Play services and
 * the Play Store, signed with the key that Play services' own client library checks (read from
 * that library), and the Health Connect provider app.
 */
object PhoneDevice {

    fun installPlayStore() {
        val google = Signature(googleKey())
        install("com.google.android.gms", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong(), google)
        install("com.android.vending", 1, google)
    }

    fun installHealthConnect() =
        install(HealthConnectClient.DEFAULT_PROVIDER_PACKAGE_NAME, HealthConnectClient.DEFAULT_PROVIDER_MIN_VERSION_CODE.toLong(), null)

    fun installPlayStoreAndHealthConnect() {
        installPlayStore()
        installHealthConnect()
    }

    private fun install(name: String, version: Long, signature: Signature?) {
        val info = PackageInfo().apply {
            packageName = name
            longVersionCode = version
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            signatures = signature?.let { arrayOf(it) }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    /** The first release key in Play services' list of Google's keys (`GoogleSignatureVerifier`). */
    private fun googleKey(): ByteArray {
        val keys = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }
        return bytes.invoke(keys[0]) as ByteArray
    }
}
