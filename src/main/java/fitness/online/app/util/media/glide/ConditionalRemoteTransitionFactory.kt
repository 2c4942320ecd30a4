package fitness.online.app.util.media.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Crossfade is enabled only for remote loads.
 * For any other data source no transition is applied.
 */
internal class ConditionalRemoteTransitionFactory : TransitionFactory<Drawable> {

    override fun build(
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Transition<Drawable>? {
        // Results from memory, disk or local sources show at once instead of fading in on each
        // rebind; isFirstResource is not consulted.
        return if (dataSource == DataSource.REMOTE) {
            DrawableCrossFadeTransition(300, true)
        } else {
            null
        }
    }

}
