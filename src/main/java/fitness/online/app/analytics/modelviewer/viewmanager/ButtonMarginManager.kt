/*
 * Holds two overlay buttons and a density-scaled default margin, and applies a bottom margin in
 * pixels to any view whose layout params support margins.
 */
package fitness.online.app.analytics.modelviewer.viewmanager

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

class ButtonMarginManager(
    val context: Context,
    val resetCameraButton: View,
    val fullscreenButton: View
) {
    private var currentMargin: Int = 0
    /**
     * 8 dp converted to pixels and truncated by toInt. At density 2.0 this is 16.
     */
    private val defaultMargin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
    ).toInt()
    
    init {
        currentMargin = defaultMargin
    }
    
    /**
     * Changes the existing params and reassigns them so the view requests a new layout. Views
     * without MarginLayoutParams are left untouched.
     */
    fun setBottomMargin(bottomMargin: Int, view: View) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.bottomMargin = bottomMargin
            view.layoutParams = this
        }
    }
}
