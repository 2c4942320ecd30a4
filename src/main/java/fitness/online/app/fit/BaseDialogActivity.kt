/*
 * Base activity that, after the superclass setup in onCreate, requests sensor-based portrait
 * orientation, so the screen can turn between portrait and reverse portrait but never to
 * landscape.
 */
package fitness.online.app.fit

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import fitness.online.app.mvp.BaseCustomTransitionsActivity

abstract class BaseDialogActivity : BaseCustomTransitionsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is not locked on Android 8.0 (API 26)
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
}
