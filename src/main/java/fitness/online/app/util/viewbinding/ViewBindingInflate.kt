package fitness.online.app.util.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * The same as [KClass.inflate], with the binding class as the first argument.
 */
fun <VB : ViewBinding> inflate(
    bindingClass: KClass<VB>,
    inflater: LayoutInflater,
    root: ViewGroup?,
    attachToRoot: Boolean,
): VB = bindingClass.inflate(inflater, root, attachToRoot)
