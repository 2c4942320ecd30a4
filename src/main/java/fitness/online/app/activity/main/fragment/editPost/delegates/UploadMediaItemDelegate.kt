/*
 * Builds the list delegate that inflates an add-media row for each UploadMediaDelegateItem and
 * wires row clicks to a caller callback. On a full bind it stores the item's path in the root
 * view's tag; binds that carry a map payload go through payloadChanged instead.
 */
package fitness.online.app.activity.main.fragment.editPost.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemAddMediaBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

/**
 * The callback receives the clicked item's mediaId and path, read from the item bound at click
 * time.
 */
fun uploadMediaItemDelegate(
   onItemClick: (Long, String) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateViewBinding<UploadMediaDelegateItem, AdapterDelegateItem, ItemAddMediaBinding>(
   viewBinding = { inflater, parent -> inflate(ItemAddMediaBinding::class, inflater, parent, false) },
   on = { item, _, _ -> item is UploadMediaDelegateItem },
   block = {

      binding.root.setOnClickListener { onItemClick(item.mediaId, item.path) }

      fun ItemAddMediaBinding.payloadChanged(payload: Map<*, *>){}

      bind { payloads ->
         // a full bind when there are no payloads, otherwise only the first map payload is applied
         if (payloads.isEmpty()) binding.root.tag = item.path
         else (payloads.firstOrNull { it is Map<*, *> } as? Map<*, *>)?.let {
            binding.payloadChanged(it)
         }
      }
   }
)
