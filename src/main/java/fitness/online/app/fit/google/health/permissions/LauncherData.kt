/*
 * Pairs a launcher that takes a set of permission-name strings with its lifecycle observer and a
 * mutable active flag.
 */
package fitness.online.app.fit.google.health.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver

internal class LauncherData(
    val launcher: ActivityResultLauncher<Set<String>>,
    val observer: DefaultLifecycleObserver,
    var isActive: Boolean
)
