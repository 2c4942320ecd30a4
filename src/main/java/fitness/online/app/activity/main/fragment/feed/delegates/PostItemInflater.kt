/*
 * Builds the ItemPostBinding of a post row from the inflater and the parent; the post adapter
 * delegate uses it as its viewBinding factory.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.util.viewbinding.inflate

object PostItemInflater : (LayoutInflater, ViewGroup) -> ItemPostBinding by ({ inflater: LayoutInflater, parent: ViewGroup ->
    inflate(ItemPostBinding::class, inflater, parent, false)
})
