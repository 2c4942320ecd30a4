/*
 * Extension entry points that pass activity and fragment snackbar requests to SnackbarShower, with
 * the text-only forms using default parameters.
 */
@file:JvmName("SnackbarShowerKt")

package fitness.online.app.util.snackbar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

fun Activity.showSnackbar(params: SnackbarParams): Snackbar = SnackbarShower.showSnackbar(this, params)

fun Activity.showSnackbar(text: CharSequence): Snackbar = showSnackbar(SnackbarParams(text))

/**
 * requireActivity throws if the fragment is not attached to an activity.
 */
fun Fragment.showSnackbar(params: SnackbarParams): Snackbar = requireActivity().showSnackbar(params)

fun Fragment.showSnackbar(text: CharSequence): Snackbar = requireActivity().showSnackbar(SnackbarParams(text))
