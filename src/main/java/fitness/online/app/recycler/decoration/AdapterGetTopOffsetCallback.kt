package fitness.online.app.recycler.decoration

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Gives the space above the item at [position]; 0 means none.
 */
fun interface AdapterGetTopOffsetCallback {
    fun getTopOffset(item: AdapterDelegateItem, position: Int): Int
}
