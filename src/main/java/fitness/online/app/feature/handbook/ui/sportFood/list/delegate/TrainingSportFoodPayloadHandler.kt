/*
 * Receives the training delegate's holder and its first map payload. Its invoke returns Unit and
 * reads neither argument.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object TrainingSportFoodPayloadHandler : (AdapterDelegateViewBindingViewHolder<*, *>, Map<*, *>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<*, *>,
        map: Map<*, *>
    ) = Unit
}
