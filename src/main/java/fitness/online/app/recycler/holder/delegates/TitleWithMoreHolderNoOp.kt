/*
 * Takes a newly created holder from titleWithMoreDelegate; its body leaves that holder untouched.
 */
package fitness.online.app.recycler.holder.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object TitleWithMoreHolderNoOp : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit by (
        { holder: AdapterDelegateViewBindingViewHolder<*, *> ->

        }
        )
