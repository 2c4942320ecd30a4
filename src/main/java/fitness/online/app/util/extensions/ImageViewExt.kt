/*
 * Sets an image view's drawable from a resource id, resolved through the view's own context.
 */
package fitness.online.app.util.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes

fun ImageView.setDrawable(@DrawableRes resId: Int) {
    setImageDrawable(context.getDrawable(resId))
}
