/*
 * Lets a mutable item take the drawable resource chosen for its tab bar.
 */
package fitness.online.app.recycler.decoration.widget_background

import androidx.annotation.DrawableRes

interface HighlightedTabsWidgetItem {
    fun setTabBackground(@DrawableRes tabBackground: Int)
}
