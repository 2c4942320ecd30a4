/*
 * Lets a captured Uri serve one of three roles chosen by kind: an Orbit reducer that copies the
 * share view state with that Uri, a copier that puts its string form into an ImageViewState, or an
 * equality test against a Uri.
 */
package app.intent

import android.net.Uri
import fitness.online.app.activity.main.fragment.measurements.edit.ImageViewState
import fitness.online.app.activity.prileTec.share.standard.weak.ViewState
import kotlin.jvm.functions.Function1
import org.orbitmvi.orbit.syntax.IntentContext

class UriBoundReducer(val uri: Uri, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            1 -> {
                ViewState.copyWithOverrides(
                    (p1 as IntentContext<*>).state as ViewState,
                    false,
                    false,
                    false,
                    null,
                    uri,
                    15,
                )
            }
            0 -> {
                ImageViewState.copyWithDefaults(
                    p1 as ImageViewState,
                    uri.toString(),
                    false,
                    null,
                    1,
                )
            }
            else -> {
                // Any other kind returns true only when p1 equals the captured uri.
                uri == p1 as Uri
            }
        }
}
