package fitness.online.app.util.extensions

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.ncapdevi.fragnav.FragNavTransactionOptions
import fitness.online.app.mvp.ActivityView
import android.app.Dialog
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

/*
 * Navigation from fragments goes through the host activity's fragment stack ([ActivityView]);
 * a fragment whose activity is not an ActivityView does nothing.
 */

private val Fragment.activityView: ActivityView?
    get() = activity as? ActivityView

fun Fragment.pushFragment(fragment: Fragment, options: FragNavTransactionOptions? = null) {
    activityView?.pushFragment(fragment, options)
}

/** Runs [action] on the main thread through the host activity; nothing once detached. */
fun Fragment.runOnUiThread(action: () -> Unit) {
    activity?.runOnUiThread(action)
}

fun Fragment.popFragment(options: FragNavTransactionOptions? = null) {
    activityView?.popFragment(options)
}

fun Fragment.popFragments(depth: Int) {
    activityView?.popFragments(depth)
}

/**
 * Pops the screens above the nearest one below this screen that [until] matches (this screen
 * included); nothing when none matches.
 */
fun Fragment.popFragments(until: (Fragment) -> Boolean) {
    val screens = parentFragmentManager.fragments
    val target = screens.subList(0, screens.indexOf(this).coerceAtLeast(0)).indexOfLast(until)
    if (target >= 0) popFragments(screens.indexOf(this) - target)
}

fun Fragment.getColorCompat(@ColorRes colorResId: Int): Int = requireContext().getColorCompat(colorResId)

fun Fragment.updateMainActionBar() {
    activityView?.updateMainActionBar()
}

fun Fragment.showLoginDialog() {
    activityView?.showLoginDialog()
}

/**
 * Handles back presses while this fragment is at least created; the callback is removed with the
 * fragment.
 */
inline fun Fragment.setBackPressedHandler(crossinline onBackPressed: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    return callback
}

/**
 * Swallows back presses while this fragment is at least created, so the screen can't be left by
 * back; the callback is removed with the fragment.
 */
fun Fragment.disableBackPressedHandler(): OnBackPressedCallback = setBackPressedHandler { }

/**
 * Reads the argument [key] once, on first access; a missing argument or one of another type gives
 * [defaultValue].
 */
inline fun <reified T> Fragment.args(key: String, defaultValue: T): ReadOnlyProperty<Fragment, T> =
    BundleExtractorDelegate<Fragment, Any> { thisRef, _ ->
        @Suppress("DEPRECATION")
        thisRef.arguments?.get(key) ?: NO_VALUE
    }.let { delegate ->
        ReadOnlyProperty { thisRef, property ->
            (delegate.getValue(thisRef, property).takeUnless { it === NO_VALUE } as? T) ?: defaultValue
        }
    }

@PublishedApi
internal object NO_VALUE

/**
 * Reads the argument [key], or the one named like the property when no key is given, once, on
 * first access; it is cast to the property's type as stored.
 */
fun <T> Fragment.args(key: String? = null): ReadOnlyProperty<Fragment, T> {
    var value: Any? = NO_VALUE
    return ReadOnlyProperty { thisRef, property ->
        @Suppress("DEPRECATION")
        if (value === NO_VALUE) value = thisRef.arguments?.get(key ?: property.name)
        @Suppress("UNCHECKED_CAST")
        value as T
    }
}

fun isTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

@Suppress("UNCHECKED_CAST")
fun <T : Fragment> FragmentFactory.instantiate(fragmentClass: KClass<T>): T =
    instantiate(fragmentClass.java.classLoader ?: Fragment::class.java.classLoader!!, fragmentClass.java.name) as T

/**
 * Creates a fragment through the fragment factory of this fragment's manager.
 */
fun <T : Fragment> Fragment.instantiate(fragmentClass: KClass<T>): T =
    parentFragmentManager.fragmentFactory.instantiate(fragmentClass)

/**
 * A tooltip for [view] of this fragment; null when nothing was shown.
 */
fun Fragment.showToolTipDialog(
    view: View,
    placement: ToolTipDialogPipPosition,
    tooltip: TooltipModel,
): Dialog? {
    val context = context ?: return null
    return DialogHelper.showToolTipDialog(context, view, null, placement, tooltip)
}

/**
 * A tooltip under the toolbar item [anchorId] of the host activity. False when the item is not on
 * screen or the tooltip could not be shown.
 */
fun Fragment.showToolbarTooltipDialog(@IdRes anchorId: Int, tooltipModel: TooltipModel): Boolean {
    val anchor = activity?.findViewById<View>(anchorId) ?: return false
    if (anchor.visibility != View.VISIBLE) return false
    return showToolTipDialog(anchor, ToolTipDialogPipPosition.TOP, tooltipModel) != null
}
