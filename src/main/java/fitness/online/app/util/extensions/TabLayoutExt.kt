/*
 * Changes the background of every tab by reflection. It writes TabLayout's private
 * tabBackgroundResId field, then calls each TabView's private updateBackgroundDrawable so that
 * tabs already created pick up the new resource.
 */
package fitness.online.app.util.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.material.tabs.TabLayout
import timber.log.Timber

fun TabLayout.setTabBackground(@DrawableRes drawableRes: Int) {
    try {
        val tabBackgroundField = TabLayout::class.java.getDeclaredField("tabBackgroundResId")
        tabBackgroundField.isAccessible = true
        val tabBackgroundResId = tabBackgroundField.getInt(this)
        // The field is written only when it differs, but every tab's drawable is refreshed either
        // way.
        if (tabBackgroundResId != drawableRes) {
            tabBackgroundField.set(this, drawableRes)
        }
        val updateBackgroundMethod =
            TabLayout.TabView::class.java.getDeclaredMethod(
                "updateBackgroundDrawable",
                Context::class.java,
            )
        updateBackgroundMethod.isAccessible = true
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            tab?.view?.let {
                updateBackgroundMethod.invoke(it, context)
            }
        }
    } catch (e: Exception) {
        // Reflection failures are logged and swallowed, so tabs refreshed before the failure keep
        // the new background.
        Timber.e(e, "Failed to set background")
    }
}
