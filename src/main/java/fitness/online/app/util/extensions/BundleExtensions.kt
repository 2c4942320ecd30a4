/*
 * Helpers for writing fragment arguments and reading Bundle and SavedStateHandle values. The
 * OrNull readers feed the require readers, which turn null into an IllegalArgumentException that
 * names the key.
 */
package fitness.online.app.util.extensions

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import fitness.online.app.util.emptyString

fun isApi33OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

fun <T : Fragment> T.appendArgs(vararg params: Pair<String, Any?>): T {
    val bundle = bundleOf(*params)
    // New pairs are merged into the existing arguments, overwriting matching keys. If the fragment
    // has no arguments yet, the new bundle becomes its arguments.
    arguments = (arguments?.apply { putAll(bundle) }) ?: bundle
    return this
}

fun Bundle.getBooleanOrNull(key: String): Boolean? = if (containsKey(key)) getBoolean(key) else null

/**
 * -1 serves as the absent marker here, so a stored -1 reads as null and requireInt throws for it.
 * getLongOrNull follows the same rule with -1L.
 */
fun Bundle.getIntOrNull(key: String): Int? = getInt(key, -1)
    .takeIf { it != -1 }

fun Bundle.getLongOrNull(key: String): Long? = getLong(key, -1L)
    .takeIf { it != -1L }

/**
 * Returns defaultValue both when the key is absent and when it is stored as null.
 */
fun <T> SavedStateHandle.getNonNull(key: String, defaultValue: T): T = this[key] ?: defaultValue

fun <T> SavedStateHandle.getNullable(key: String, defaultValue: T?): T? =
    get<T>(key).let { value ->
        if (value == null) {
            defaultValue
        } else {
            value
        }
    }

fun <T> SavedStateHandle.require(key: String): T =
    get<T>(key) ?: throw IllegalArgumentException("Expected to have argument ($key) in saved state handle, given: ${keys()}")

fun Bundle.requireBoolean(key: String): Boolean =
    getBooleanOrNull(key) ?: throw IllegalArgumentException("Required argument \"$key\" is missing!")

fun Bundle.requireInt(key: String): Int =
    getIntOrNull(key) ?: throw IllegalArgumentException("Required argument \"$key\" is missing!")

fun Bundle.requireLong(key: String): Long =
    getLongOrNull(key) ?: throw IllegalArgumentException("Required argument \"$key\" is missing!")

/**
 * A missing key and a key stored as null each throw, with a different message for each case.
 */
fun Bundle.requireString(key: String): String =
    if (containsKey(key)) getString(key) ?: throw IllegalArgumentException("Required value was null.")
    else throw IllegalArgumentException("Required argument \"$key\" is missing!")

fun Bundle.toStringMap(): Map<String, String> =
    keySet()
        .associateWith { getString(it, emptyString()) }

fun <T : Fragment> T.withArgs(bundle: Bundle?) =
    apply {
        // Copies the bundle, so later puts or removes on the caller's bundle do not reach the
        // fragment. Passing null clears the arguments.
        arguments = bundle?.let { Bundle(it) }
    }

fun <T : Fragment> T.withArgs(vararg params: Pair<String, Any?>) =
    apply {
        // Pairs with null values are dropped, so those keys stay absent instead of mapping to
        // null. Unlike appendArgs, this replaces all existing arguments.
        arguments = bundleOf(
            *params.filter { it.second != null }.toTypedArray()
        )
    }
