/*
 * Maps a permission to GRANTED, DENIED or PERMANENTLY_DENIED for either an activity or a fragment,
 * in the same order for both. A held permission wins, a true rationale flag gives DENIED, and
 * anything else is PERMANENTLY_DENIED. Android reports the rationale flag as false before the
 * first request, so a permission never asked for also lands in PERMANENTLY_DENIED.
 */
package fitness.online.app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionsStatusProvider {

    fun getPermissionStatus(activity: AppCompatActivity, permission: AppPermission): PermissionState =
        when {
            activity.checkSelfPermission(permission.permissionName) == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
            activity.shouldShowRequestPermissionRationale(permission.permissionName) -> PermissionState.DENIED
            else -> PermissionState.PERMANENTLY_DENIED
        }

    fun getPermissionStatus(fragment: Fragment, permission: AppPermission): PermissionState =
        when {
            // Goes through PermissionChecker via the fragment extension, unlike the activity
            // overload, which calls checkSelfPermission directly.
            fragment.isPermissionGranted(permission.permissionName) -> PermissionState.GRANTED
            fragment.shouldShowRationale(permission) -> PermissionState.DENIED
            else -> PermissionState.PERMANENTLY_DENIED
        }
    /**
     * Needs only a Context, so it can check without a fragment or activity, but it gives no
     * rationale detail.
     */
    fun isGranted(context: Context, permission: AppPermission): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            permission.permissionName
        ) == PackageManager.PERMISSION_GRANTED

}
