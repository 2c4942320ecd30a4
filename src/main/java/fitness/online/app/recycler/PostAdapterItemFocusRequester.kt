package fitness.online.app.recycler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Tells the list items which one holds focus (the one whose video plays). A null item id takes
 * focus away from every item. Observers live in the given scope.
 */
class PostAdapterItemFocusRequester(
    private val coroutineScope: CoroutineScope,
) {

    /**
     * itemId is the id of the focused item as a string, or null when none is focused.
     */
    data class FocusRequest(val itemId: String?)

    private val focusRequests = MutableStateFlow(FocusRequest(null))

    fun requestItemFocus(itemId: String?) {
        focusRequests.value = FocusRequest(itemId)
    }

    /**
     * The latest request is delivered right away, then every change.
     */
    fun observeFocusRequest(onFocusRequest: (FocusRequest) -> Unit): Job =
        coroutineScope.launch {
            focusRequests.collect { onFocusRequest(it) }
        }
}
