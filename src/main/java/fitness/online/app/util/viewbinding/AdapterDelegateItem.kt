package fitness.online.app.util.viewbinding

/**
 * Interface for items to be displayed in delegate adapters.
 */
interface AdapterDelegateItem {
    /**
     * A unique identifier for this item.
     */
    val id: Any

    /**
     * Gets a payload that contains the changes between this item and newItem.
     *
     * @param newItem The item this one should be compared with
     * @return The payload that describes the changes, or null if there are no changes
     */
    fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? = null
}
