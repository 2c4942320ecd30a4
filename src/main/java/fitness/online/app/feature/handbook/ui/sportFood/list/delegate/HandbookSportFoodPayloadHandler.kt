/*
 * Called by the handbook delegate with its holder and the first map payload. Its invoke returns
 * Unit without reading either argument.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object HandbookSportFoodPayloadHandler : (AdapterDelegateViewBindingViewHolder<*, *>, Map<*, *>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<*, *>,
        map: Map<*, *>
    ) = Unit
}
