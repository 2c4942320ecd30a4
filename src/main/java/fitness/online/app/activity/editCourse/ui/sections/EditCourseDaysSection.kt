/*
 * Shows training day cards in a lazy column that the user can reorder by dragging. A local state
 * list copies the incoming days, and the reorder callback moves entries in that list and records
 * the dragged key in pendingDropId. When that card's drag ends, its new index is reported through
 * OnDayMoved and the pending id is cleared. While a drop is pending, new days do not overwrite the
 * local order and long clicks are not reported.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import fitness.online.app.activity.editCourse.ui.EditCourseAction
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCard
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun EditCourseDaysSection(
    modifier: Modifier = Modifier,
    days: List<UiKitTrainingDayCardUiModel>,
    onAction: (EditCourseAction) -> Unit
) {
    val listState = rememberLazyListState()
    // Seeded once from days; later updates come only through the LaunchedEffect below, so this
    // list can hold an order the caller has not seen yet.
    val items = remember { mutableStateListOf<UiKitTrainingDayCardUiModel>().apply { addAll(days) } }
    val pendingDropId = remember { mutableStateOf<String?>(null) }
    val reorderState = rememberReorderableLazyListState(listState) { from, to ->
        val fromIndex = from.index
        val toIndex = to.index
        // Indices come from the lazy list, and a move outside the local list is ignored. Example:
        // moving from 3 to 1 in [A, B, C, D] removes D and inserts it at 1, giving [A, D, B, C].
        if (fromIndex !in items.indices || toIndex !in items.indices) return@rememberReorderableLazyListState
        items.add(toIndex, items.removeAt(fromIndex))
        // Item keys are day ids, so this string is compared with day.id once dragging stops.
        pendingDropId.value = from.key.toString()
    }
    // Only resync from the source list when no drop is waiting to be reported
    LaunchedEffect(days) {
        if (pendingDropId.value == null) {
            items.clear()
            items.addAll(days)
        }
    }

    val spacing = 12.dp
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(top = spacing, bottom = spacing),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        itemsIndexed(
            items = items,
            key = { _, item -> item.id },
            contentType = { _, _ -> "day" }
        ) { _, day ->
            ReorderableItem(reorderState, key = day.id) { isDragging ->
                LaunchedEffect(isDragging) {
                    // Runs whenever isDragging changes. indexOfFirst gives -1 if the day is gone,
                    // so nothing is reported, but the pending id is still cleared.
                    if (!isDragging && pendingDropId.value == day.id) {
                        items.indexOfFirst { it.id == day.id }
                            .takeIf { it >= 0 }
                            ?.let { target ->
                                onAction(EditCourseAction.OnDayMoved(day.id, target))
                            }
                        // A days value that arrived while the drop was pending is not replayed
                        // here; the list resyncs on the next change of days.
                        pendingDropId.value = null
                    }
                }
                // Keyed on Unit, so the block is not restarted on recomposition. It consumes every
                // change in the first pointer event of each gesture on the Main pass.
                val dragHandle = Modifier.pointerInput(Unit) {
                    awaitEachGesture {
                        awaitPointerEvent(PointerEventPass.Main)
                            .changes
                            .forEach { it.consume() }
                    }
                }.draggableHandle()

                UiKitTrainingDayCard(
                    model = day,
                    modifier = Modifier.padding(horizontal = EditCourseDaysSectionDefaults.spacing),
                    onClick = { onAction(EditCourseAction.OnDayClicked(day.id)) },
                    onLongClick = {
                        if (pendingDropId.value == null) {
                            // Long clicks are not reported while a moved day is still waiting for
                            // its drop to be reported.
                            onAction(EditCourseAction.OnDayLongClicked(day.id))
                        }
                    },
                    contentModifier = dragHandle,
                    enabled = isDragging
                )
            }
        }
    }
}
