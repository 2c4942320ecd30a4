package fitness.online.app.activity.debug

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemDebugRootItemBinding

// Shows the item's text in a debug menu row
internal val bindDebugMenuItem: AdapterDelegateViewBindingViewHolder<DebugFragment.SimpleDebugMenuItem, ItemDebugRootItemBinding>.() -> Unit =
    {
        binding.title.text = item.text
    }

// Shows the item's text in a video player debug menu row
internal val bindDebugVideoPlayerMenuItem: AdapterDelegateViewBindingViewHolder<DebugVideoPlayerFragment.SimpleDebugMenuItem, ItemDebugRootItemBinding>.() -> Unit =
    {
        binding.title.text = item.text
    }
