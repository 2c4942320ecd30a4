package fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

// Partial payload updates need no extra binding for this item.
object EmptyPayloadBinder : Function2<AdapterDelegateViewBindingViewHolder<*, *>, Map<*, *>, Unit> {

    /**
     * Does nothing, so a payload-only update leaves every view as last fully bound.
     */
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, messages: Map<*, *>) {
    }
}
