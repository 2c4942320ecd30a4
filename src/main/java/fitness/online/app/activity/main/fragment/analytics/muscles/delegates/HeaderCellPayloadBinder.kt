/*
 * Partial-bind step for the header cell. The header delegate hands it the first Map found among a
 * bind's payloads, and its body makes no change to the holder, whatever the map holds.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.util.viewbinding.AdapterDelegateItem

object HeaderCellPayloadBinder : (AdapterDelegateViewBindingViewHolder<AdapterDelegateItem, ViewBinding>, Map<*, *>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<AdapterDelegateItem, ViewBinding>,
        changePayload: Map<*, *>,
    ) {
    }
}
