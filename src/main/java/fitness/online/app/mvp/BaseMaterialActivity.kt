package fitness.online.app.mvp

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's full-screen material activities (video player, handbook filter); the
 * status bar helpers in util/extensions/ActivityExt.kt work on it.
 */
abstract class BaseMaterialActivity : AppCompatActivity()
