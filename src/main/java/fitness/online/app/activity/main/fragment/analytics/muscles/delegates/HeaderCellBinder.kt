/*
 * Full-bind step for the muscle group header cell, run by the header delegate when a bind arrives
 * with no payloads; its body leaves the holder unchanged.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.util.viewbinding.AdapterDelegateItem

object HeaderCellBinder : (AdapterDelegateViewBindingViewHolder<AdapterDelegateItem, ViewBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<AdapterDelegateItem, ViewBinding>) {
    }
}
