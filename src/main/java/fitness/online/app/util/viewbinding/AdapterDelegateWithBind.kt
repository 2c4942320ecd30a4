package fitness.online.app.util.viewbinding

import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A view binding adapter delegate for items of type [I]: [block] runs once when the view holder
 * is created, [bind] on every bind. The binding class is inflated reflectively.
 */
inline fun <reified I : T, T, reified VB : ViewBinding> adapterDelegateWithBind(
    noinline block: AdapterDelegateViewBindingViewHolder<I, VB>.() -> Unit = {},
    noinline bind: AdapterDelegateViewBindingViewHolder<I, VB>.() -> Unit,
): AdapterDelegate<List<T>> =
    adapterDelegateViewBinding<I, T, VB>(
        viewBinding = { inflater, parent -> VB::class.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is I },
        layoutInflater = LayoutInflaterProvider,
    ) {
        block()
        bind { bind() }
    }

/**
 * [adapterDelegateWithBind] for lists of [AdapterDelegateItem].
 */
@JvmName("adapterDelegateItemWithBind")
inline fun <reified I : AdapterDelegateItem, reified VB : ViewBinding> adapterDelegateWithBind(
    noinline block: AdapterDelegateViewBindingViewHolder<I, VB>.() -> Unit = {},
    noinline bind: AdapterDelegateViewBindingViewHolder<I, VB>.() -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<I, AdapterDelegateItem, VB>(block, bind)
