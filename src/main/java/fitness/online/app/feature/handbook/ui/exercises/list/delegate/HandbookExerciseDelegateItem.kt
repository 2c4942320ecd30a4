/*
 * Describes one exercise row and reports which of its fields changed against a newer version as a
 * keyed map; the companion readers pull typed values back out of that map during a partial rebind,
 * so their keys must match the ones written here.
 */
package fitness.online.app.feature.handbook.ui.exercises.list.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class HandbookExerciseDelegateItem(
    override val id: Long,
    val name: String,
    val imageUrl: String,
    val searchQuery: String,
    val isFavorite: Boolean,
    val selectState: HandbookExerciseSelectState,
) : AdapterDelegateItem {

    /**
     * Null when the other item is another type or nothing differs; for example, only the favorite
     * flag going from false to true yields {"favorite": true}.
     */
    override fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? {
        if (newItem !is HandbookExerciseDelegateItem) return null

        return buildMap {
            if (isFavorite != newItem.isFavorite) {
                put("favorite", newItem.isFavorite)
            }
            if (selectState != newItem.selectState) {
                put("select_state", newItem.selectState)
            }
            // A new name or a new query both change the highlighted text.
            if (name != newItem.name || searchQuery != newItem.searchQuery) {
                put("should_update_title", true)
            }
        }.takeIf { it.isNotEmpty() }
    }

    companion object {

        fun getFavoritePayloadValue(payloads: Map<String, Any?>): Boolean? =
            payloads.get("favorite") as? Boolean

        fun getSelectStatePayloadValue(payloads: Map<String, Any?>): HandbookExerciseSelectState? =
            payloads.get("select_state") as? HandbookExerciseSelectState

        fun shouldUpdateTitle(payloads: Map<String, Any?>): Boolean =
            (payloads.get("should_update_title") as? Boolean) == true
    }
}
