/*
 * Holds the Context given at construction as a public read-only property.
 */
package fitness.online.app.util.permissions

import android.content.Context

class BluetoothPermissionInteractor(
    val context: Context
)
