/*
 * Extension functions that set up an activity's toolbar, back-press handling, status bar, HDR
 * headroom, soft-input mode, title and modal exit animation. Each one acts directly on the
 * receiver's window, action bar or back dispatcher and keeps no state of its own. The two
 * back-press helpers return the registered callback, so the caller can later disable or remove it.
 */
package fitness.online.app.util.extensions

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import fitness.online.app.R
import fitness.online.app.mvp.BaseMaterialActivity
import timber.log.Timber

/**
 * The toolbar must be installed as the support action bar first, because supportActionBar stays
 * null until then. Returns null if no action bar results.
 */
fun AppCompatActivity.configureToolbar(toolbar: Toolbar, title: String): ActionBar? {
    setSupportActionBar(toolbar)
    return supportActionBar?.apply {
        setDisplayShowTitleEnabled(true)
        setTitle(title)
    }
}

fun AppCompatActivity.configureToolbar(
    toolbar: Toolbar,
    titleEnabled: Boolean,
    @StringRes
    titleId: Int,
): ActionBar? {
    setSupportActionBar(toolbar)
    return supportActionBar?.apply {
        setDisplayShowTitleEnabled(titleEnabled)
        // A zero id skips setTitle, so the action bar keeps whatever title it already had.
        if (titleId != 0) {
            setTitle(titleId)
        }
    }
}

fun FragmentActivity.disableBackPressedHandler(): OnBackPressedCallback {
    // The callback is enabled and has an empty body, so it swallows every back press while the
    // activity is at least started. Set isEnabled to false on the returned callback to bring back
    // the default behaviour.
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
    onBackPressedDispatcher.addCallback(this, callback)
    return callback
}

fun AppCompatActivity.executeModalPendingExitAnimation() {
    // Keeps the incoming screen still and slides the leaving one down. The platform applies it
    // only when called right after finish() or startActivity().
    overridePendingTransition(R.anim.empty, R.anim.exit_to_bottom)
}

fun BaseMaterialActivity.hideStatusBar() {
    val decorView = window.decorView
    WindowInsetsControllerCompat(window, decorView).hide(WindowInsetsCompat.Type.statusBars())
}

fun Activity.limitHdrHeadroom() {
    // setDesiredHdrHeadroom exists only from API 35, so older versions skip it. A headroom of 1f
    // asks for no brightness above SDR white.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        window.setDesiredHdrHeadroom(1f)
    }
}

fun Activity.resetActivityTitle() {
    try {
        // Reads this activity's manifest label. A labelRes of 0 means none was declared, and the
        // title is then left unchanged. A lookup failure is only logged.
        val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        val labelId = activityInfo.labelRes
        if (labelId != 0) {
            setTitle(labelId)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e)
    }
}

/**
 * crossinline is needed because the lambda runs inside the callback object rather than in the
 * caller's frame, so it cannot return non-locally from the caller.
 */
inline fun FragmentActivity.setBackPressedHandler(crossinline onBackPressed: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    onBackPressedDispatcher.addCallback(this, callback)
    return callback
}

fun Activity.setSoftInputAlwaysHidden() {
    // Both modes include ADJUST_RESIZE, so the window shrinks to make room for the keyboard.
    // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun Activity.setSoftInputStateUnchanged() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun BaseMaterialActivity.showStatusBar() {
    val decorView = window.decorView
    WindowInsetsControllerCompat(window, decorView).show(WindowInsetsCompat.Type.statusBars())
}
