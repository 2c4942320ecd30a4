/*
 * Matches an adapter item only when it is a PostDelegateItem; the list and the position are
 * ignored.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

object IsPostItem : (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean by ({ item: AdapterDelegateItem, _: List<AdapterDelegateItem>, _: Int ->
    item is PostDelegateItem
})
