/*
 * Single-method callback that reports a tapped workout marker by its Uuid; the opt-in is needed to
 * use the experimental Kotlin Uuid type.
 */
package fitness.online.app.recycler.item.dashboard

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
fun interface OnWorkoutMarkerClickListener {
    fun onMarkerClicked(workoutGuid: Uuid)
}
