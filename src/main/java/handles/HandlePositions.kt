package handles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Writes handle-drag positions into the selection state's snapshot state. */
object HandlePositions {

    /** Stores [position] (Offset.Unspecified when there are no coordinates) in [state]. */
    fun updatePosition(position: Offset, state: MutableState<Offset>) {
        state.value = position
    }
}
