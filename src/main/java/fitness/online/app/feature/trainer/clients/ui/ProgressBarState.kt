/*
 * Carries one blockTouch flag describing the progress bar's state.
 */
package fitness.online.app.feature.trainer.clients.ui

internal data class ProgressBarState(
    val blockTouch: Boolean,
)
