package fitness.online.app.util.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding [VB] into this view group (a custom view inflating its own layout); a
 * merge layout's binding always attaches.
 */
inline fun <reified VB : ViewBinding> ViewGroup.inflate(
    inflater: LayoutInflater = LayoutInflater.from(context),
    attachToRoot: Boolean = false,
): VB = VB::class.inflate(inflater, this, attachToRoot)
