/*
 * Receives the holder and the first Map payload from TitleWithMorePayloadHandler; its body ignores
 * both.
 */
package fitness.online.app.recycler.holder.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object TitleWithMorePayloadNoOp : (AdapterDelegateViewBindingViewHolder<*, *>, Map<String, Any?>) -> Unit by (
        { _, _ ->

        }
        )
