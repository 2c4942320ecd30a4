/*
 * Helpers that toggle a view's visibility and convert dp to pixels.
 */
package fitness.online.app.imageviewer

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

internal object AnimationUtils {
    fun animateVisibility(view: View) {
        // INVISIBLE counts as not visible, so it also becomes VISIBLE.
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun dpToPx(dp: Float, resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
