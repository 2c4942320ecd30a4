/*
 * Builds the adapter delegate for comment rows. CommentItemMatcher decides which items it takes,
 * CommentInflater creates the binding, and the bind block fills the row. A bind with no payloads
 * runs commentBinder, while a partial bind hands a map payload to EmptyPayloadBinder.
 */
package fitness.online.app.activity.main.fragment.feed.post.delegates

import android.view.LayoutInflater
import app.delegates.click.DelegateBindAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.dispatch.SwitchFunction1
import fitness.online.app.databinding.ItemCommentBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun commentItemDelegate(
    onCommentMenuClicked: (Long, Long) -> Unit,
    onUserClick: (Long) -> Unit,
    onCommentClick: (Long) -> Unit,
    onRetryClick: (Long) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {

    // Item view click listeners
    val bindAction = DelegateBindAction(onUserClick, onCommentClick, onRetryClick, onCommentMenuClicked)
    // Created once per delegate, so every row it binds shares this one instance.
    val commentBinder = SwitchFunction1(20)

    return adapterDelegateViewBinding<CommentDelegateItem, AdapterDelegateItem, ItemCommentBinding>(
        CommentInflater,
        CommentItemMatcher,
        { parent -> LayoutInflater.from(parent.context) }
    ) {
            // Runs when each view holder is created, before its first bind, so the click handlers
            // are set once per holder.
            bindAction(this)
            bind { payloads ->
                if (payloads.isEmpty()) {
                    commentBinder(this)
                } else {
                    // Only the first payload that is a Map is used. Other payloads are dropped,
                    // and if none is a map nothing is rebound.
                    payloads
                        .mapNotNull { it as? Map<String, Any?> }
                        .firstOrNull()?.let {
                            EmptyPayloadBinder(this, it)
                        }
                }
            }
        }
}
