package fitness.online.app.util.locale

import android.content.Context
import android.provider.Settings

/**
 * Reads the device boot count, which tells a reboot apart from a process restart.
 */
object BootCountProvider {

    /**
     * Returns 0 when the platform does not report a boot count.
     */
    fun current(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, 0)
}
