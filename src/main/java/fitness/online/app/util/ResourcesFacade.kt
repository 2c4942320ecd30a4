package fitness.online.app.util

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Resource access for code without a view context; reads through the current app context, so
 * strings follow the app locale and colors the night mode.
 */
class ResourcesFacade(
    private val appContextHolder: AppContextHolder,
) {

    private val context get() = appContextHolder.requireContext()

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)

    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getDimensionPixelSize(@DimenRes resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    fun getInteger(@IntegerRes resId: Int): Int = context.resources.getInteger(resId)

    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
