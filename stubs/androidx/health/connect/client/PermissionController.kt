/*
 * Stand-in for Health Connect's permission controller (connect-client 1.1.0), with
 * HealthConnectClient.kt beside it: the permissions the user granted are kept by the provider's
 * stand-in (HealthConnectStore). The request contract stands for the provider's permission
 * screen: the user allows what the app asks for, so the request answers at once with the
 * requested permissions, now granted.
 */
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

interface PermissionController {

    suspend fun getGrantedPermissions(): Set<String>

    suspend fun revokeAllPermissions()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createRequestPermissionResultContract(
            providerPackageName: String = HealthConnectClient.DEFAULT_PROVIDER_PACKAGE_NAME
        ): ActivityResultContract<Set<String>, Set<String>> = object : ActivityResultContract<Set<String>, Set<String>>() {
            override fun createIntent(context: Context, input: Set<String>): Intent =
                Intent("androidx.health.ACTION_REQUEST_PERMISSIONS").setPackage(providerPackageName)

            override fun getSynchronousResult(context: Context, input: Set<String>): SynchronousResult<Set<String>>? {
                if (HealthConnectClient.getSdkStatus(context, providerPackageName) != HealthConnectClient.SDK_AVAILABLE) return null
                val store = HealthConnectStore.of(context)
                synchronized(store) { store.grantedPermissions += input }
                return SynchronousResult(input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Set<String> = emptySet()
        }
    }
}
