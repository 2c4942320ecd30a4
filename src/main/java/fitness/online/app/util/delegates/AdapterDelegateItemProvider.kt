/*
 * Gives read access to an adapter's item count and to its items by position.
 */
package fitness.online.app.util.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

interface AdapterDelegateItemProvider {
    fun getItemCount(): Int

    fun getItemAtPosition(position: Int): AdapterDelegateItem?
}
