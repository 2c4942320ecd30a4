package fitness.online.app.activity.login

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity

/**
 * The login and onboarding screens use the window background under the system bars, so the bar
 * icons are dark in the light theme and light in the dark theme. A null activity (a fragment that
 * is not attached) is ignored.
 */
fun Activity?.setupLoginSystemBars() {
    val activity = this ?: return
    val window = activity.window ?: return
    val isNightMode = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = !isNightMode
        isAppearanceLightNavigationBars = !isNightMode
    }
}

@JvmName("setupLoginSystemBarsOf")
fun setupLoginSystemBars(activity: Activity?) = activity.setupLoginSystemBars()

/**
 * Shows [title] and [navigationIcon] on a login-flow toolbar; the icon acts as back.
 */
fun Toolbar.setupForLoginFlow(
    activity: FragmentActivity,
    title: String,
    @DrawableRes navigationIcon: Int,
) {
    this.title = title
    setNavigationIcon(navigationIcon)
    setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
}

/**
 * Pads the view by the system bar and cutout insets on top of its own padding, so its content
 * stays clear of the bars when the window draws behind them.
 */
fun View.applyEdgeToEdgeInsets() {
    val initialLeft = paddingLeft
    val initialTop = paddingTop
    val initialRight = paddingRight
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        view.updatePadding(
            left = initialLeft + bars.left,
            top = initialTop + bars.top,
            right = initialRight + bars.right,
            bottom = initialBottom + bars.bottom,
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
