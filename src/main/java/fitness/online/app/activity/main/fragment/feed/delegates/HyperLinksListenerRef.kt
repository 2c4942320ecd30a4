/*
 * A bound property reference with no arguments that reads the current item of the view holder it
 * is bound to.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kotlin.jvm.internal.PropertyReference0Impl

internal class HyperLinksListenerRef(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    /**
     * Any receiver that is not such a holder throws ClassCastException.
     */
    override fun get(): Any? =
        (boundReceiver as AdapterDelegateViewBindingViewHolder<*, *>).item
}
