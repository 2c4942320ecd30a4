package fitness.online.app.util.toolTip

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes tooltip requests from one screen to another: a screen that closes (such as a bottom sheet)
 * asks here for a tooltip, and the screen beneath it, collecting [showTooltipEvents], shows it.
 */
@Singleton
class ShowTooltipObserver @Inject constructor() {

    /**
     * No replay: a request made while nobody collects is lost. One pending request is buffered so
     * [showToolTip] never blocks; a newer one replaces it.
     */
    private val events = MutableSharedFlow<ToolTipType>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val showTooltipEvents: Flow<ToolTipType> = events.asSharedFlow()

    fun showToolTip(type: ToolTipType) {
        events.tryEmit(type)
    }
}
