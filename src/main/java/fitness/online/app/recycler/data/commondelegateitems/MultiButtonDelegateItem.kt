/*
 * A list item holding a row of buttons, keyed by a random id.
 */
package fitness.online.app.recycler.data.commondelegateitems

import fitness.online.app.recycler.data.ButtonData
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.util.UUID

data class MultiButtonDelegateItem(
    val data: List<ButtonData>
) : AdapterDelegateItem {
    /**
     * Each instance gets a new random UUID, so two items with equal button lists still get
     * different ids. Because it is declared in the body, it stays out of the data class equals and
     * hashCode.
     */
    private val uuid = UUID.randomUUID().toString()

    override val id: String get() = uuid
}
