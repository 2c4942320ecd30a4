/*
 * Handles the result of a Health Connect permission request by logging the returned permission
 * strings and then running an optional follow-up. BadParcelableException and
 * ClassNotFoundException from this step are logged and swallowed.
 */
package health

import android.os.BadParcelableException
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import timber.log.Timber

class HealthPermissionCallback(
    val fragment: Fragment,
    val callback: (() -> Unit)?
) : ActivityResultCallback<Set<String>> {

    override fun onActivityResult(result: Set<String>) {
        try {
            Timber.i("Health Permissions result for $fragment: $result")
            // With a null callback only the log line runs.
            callback?.invoke()
        } catch (e: BadParcelableException) {
            Timber.e(e, "Failed to parse Health Connect permission result")
        } catch (e: ClassNotFoundException) {
            Timber.e(e, "Health Connect Permission class not found in result")
        }
    }
}
