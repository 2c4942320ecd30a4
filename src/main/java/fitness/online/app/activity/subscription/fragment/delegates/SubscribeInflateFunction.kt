/*
 * Creates the ItemSubscribeBinding for a new row by passing the inflater and parent to the shared
 * inflate helper, with false as its final flag.
 */
package fitness.online.app.activity.subscription.fragment.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemSubscribeBinding
import fitness.online.app.util.viewbinding.inflate

class SubscribeInflateFunction : (LayoutInflater, ViewGroup) -> ItemSubscribeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemSubscribeBinding =
        inflate(ItemSubscribeBinding::class, inflater, parent, false)

    companion object {
        // Stateless, so one instance is shared.
        val instance = SubscribeInflateFunction()
    }
}
