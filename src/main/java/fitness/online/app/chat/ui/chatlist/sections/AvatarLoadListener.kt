/*
 * Adapts Glide's load callbacks to two plain lambdas, so callers learn whether an image failed or
 * loaded without handling Glide types themselves.
 */
package fitness.online.app.chat.ui.chatlist.sections

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class AvatarLoadListener(
    private val onFailed: () -> Unit,
    private val onReady: () -> Unit
) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        onFailed()
        // Returning false lets Glide continue its usual failure handling on the target, so any
        // error placeholder is still shown.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onReady()
        // Returning false leaves Glide to put the drawable on the target itself.
        return false
    }
}
