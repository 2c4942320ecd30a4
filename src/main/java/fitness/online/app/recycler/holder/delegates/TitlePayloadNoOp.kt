/*
 * Receives the holder and the first Map payload from TitlePayloadHandler; its body ignores both
 * and returns Unit.
 */
package fitness.online.app.recycler.holder.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object TitlePayloadNoOp : (AdapterDelegateViewBindingViewHolder<*, *>, Map<String, Any?>) -> Unit by (
        { _, _ ->

        }
        )
