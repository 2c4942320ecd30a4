package fitness.online.app.util.extensions

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.ncapdevi.fragnav.FragNavTransactionOptions
import fitness.online.app.mvp.ActivityView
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

fun Fragment.popFragment(options: FragNavTransactionOptions? = null) {
    activityView?.popFragment(options)
}

fun Fragment.popFragments(depth: Int) {
    activityView?.popFragments(depth)
}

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
 * Reads the argument [key] once, on first access; a missing argument or one of another type gives
 * [defaultValue].
 */
fun <T> Fragment.args(key: String, defaultValue: T): ReadOnlyProperty<Fragment, T> =
    BundleExtractorDelegate<Fragment, Any> { thisRef, _ ->
        @Suppress("DEPRECATION")
        thisRef.arguments?.get(key) ?: NO_VALUE
    }.let { delegate ->
        ReadOnlyProperty { thisRef, property ->
            @Suppress("UNCHECKED_CAST")
            (delegate.getValue(thisRef, property).takeUnless { it === NO_VALUE } as? T) ?: defaultValue
        }
    }

private object NO_VALUE

fun isTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

@Suppress("UNCHECKED_CAST")
fun <T : Fragment> FragmentFactory.instantiate(fragmentClass: KClass<T>): T =
    instantiate(fragmentClass.java.classLoader ?: Fragment::class.java.classLoader!!, fragmentClass.java.name) as T

/**
 * Creates a fragment through the fragment factory of this fragment's manager.
 */
fun <T : Fragment> Fragment.instantiate(fragmentClass: KClass<T>): T =
    parentFragmentManager.fragmentFactory.instantiate(fragmentClass)
