/*
 * Dialog whose back press runs only onBackPressedCallback, skipping the default cancel; with no
 * callback set, back does nothing.
 */
package fitness.online.app.analytics.modelviewer.fullscreen

import android.app.Dialog
import android.content.Context

class FullscreenDialog(context: Context, theme: Int) : Dialog(context, theme) {
    var onBackPressedCallback: (() -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPressedCallback?.invoke()
    }
}
