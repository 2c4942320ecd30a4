/*
 * Adds ViewBinding shortcuts for context, resources, strings, colours and drawables, all resolved
 * through the binding's root view, plus an operator that adds a binding's root to a ViewGroup.
 * inflate and bind call the static methods of a generated binding class by reflection. Each Method
 * is found once per class and kept in a top-level map, so later calls skip the search.
 */
package fitness.online.app.util.viewbinding

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import timber.log.Timber
import java.lang.reflect.Method
import java.util.LinkedHashMap
import kotlin.reflect.KClass

/* Extended properties */

val ViewBinding.context: Context get() = root.context

val ViewBinding.resources: Resources get() = context.resources

/* Extended functions */

fun ViewBinding.getString(stringId: Int, vararg formatArgs: Any): String {
    // With no format arguments the overload that does no formatting is used.
    return if (formatArgs.isEmpty()) context.getString(stringId) else context.getString(stringId, *formatArgs)
}

/**
 * The theme defaults to the binding's context theme; passing null resolves the colour without a
 * theme.
 */
fun ViewBinding.getColor(colorId: Int, theme: Resources.Theme? = context.theme): Int = ResourcesCompat.getColor(resources, colorId, theme)

/** A colour resource resolved against the binding's context (its theme). */
fun ViewBinding.getContextColor(colorId: Int): Int = androidx.core.content.ContextCompat.getColor(context, colorId)

fun ViewBinding.getDrawable(id: Int, theme: Resources.Theme? = context.theme): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)

/* ViewGroup extFun */

operator fun ViewGroup.plusAssign(binding: ViewBinding) = addView(binding.root)

/* Inflate & bind functions */

// Reflectively found static inflate methods of the generated binding classes
val inflateMethodCache = LinkedHashMap<Class<out ViewBinding>, Method>()

fun <VB: ViewBinding> KClass<VB>.inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): VB {
    val mInflateClass = java
    val inflateMethod = inflateMethodCache.getOrPut(mInflateClass) {
        // Accepts either inflate(LayoutInflater, ViewGroup) or inflate(LayoutInflater, ViewGroup,
        // boolean); the first declared method that matches is cached. If none matches, the
        // exception propagates and nothing is stored.
        mInflateClass.declaredMethods.firstOrNull { method ->
                val properties = method.parameterTypes
                method.name == "inflate" &&
                        properties[0] == LayoutInflater::class.java &&
                        properties.getOrNull(1) == ViewGroup::class.java &&
                        (properties.size == 2 || properties[2] == Boolean::class.javaPrimitiveType)
            } ?: throw IllegalStateException("Method ${mInflateClass.simpleName}.inflate(LayoutInflater, ViewGroup[, boolean]) not found.")
    }
    // Only the three-argument method can pass attachToRoot. With the two-argument method a false
    // value cannot take effect, and it is only noted in a debug log.
    return if (inflateMethod.parameterTypes.size > 2) {
        inflateMethod.invoke(null, inflater, root, attachToRoot) as VB
    } else {
        if (!attachToRoot) {
            Timber.d("attachToRoot is always true for ${java.simpleName}.inflate")
        }
        inflateMethod.invoke(null, inflater, root) as VB
    }
}

// Reflectively found static bind methods of the generated binding classes
val bindMethodCache = LinkedHashMap<Class<out ViewBinding>, Method>()

fun <VB : ViewBinding> KClass<VB>.bind(rootView: View): VB {
    val bindClass = java

    val bindMethod = bindMethodCache.getOrPut(bindClass) {
        // getDeclaredMethod throws NoSuchMethodException when the class has no bind(View); in that
        // case getOrPut stores nothing.
        bindClass.getDeclaredMethod("bind", View::class.java)
    }

    // The receiver is null because the generated bind method is static.
    return bindMethod.invoke(null, rootView) as VB
}
