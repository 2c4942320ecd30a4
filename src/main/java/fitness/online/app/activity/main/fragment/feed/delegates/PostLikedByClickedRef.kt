/*
 * A bound function reference with no arguments; every call goes to onLikedByClicked on the bound
 * PostHyperLinksListener.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import fitness.online.app.util.hyperlink.PostHyperLinksListener
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PostLikedByClickedRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * The receiver is cast on every call; one of any other type throws ClassCastException.
     */
    override fun invoke() {
        (boundReceiver as PostHyperLinksListener).onLikedByClicked()
    }
}
