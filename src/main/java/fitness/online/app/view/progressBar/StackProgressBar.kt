package fitness.online.app.view.progressBar

import android.annotation.SuppressLint
import android.view.View

/**
 * Shows [progressBar] while at least one entry is shown. While any shown entry blocks touch,
 * touches on [touchBlocker] are swallowed.
 */
class StackProgressBar(
    private val progressBar: View,
    private val touchBlocker: View,
) {

    /** The shown entries; a caller that clears them calls [updateVisibility] after. */
    val requests = mutableListOf<ProgressBarEntry>()

    init {
        consumeTouches()
        updateVisibility()
    }

    fun show(blockTouch: Boolean): ProgressBarEntry {
        val entry = ProgressBarEntry(blockTouch)
        requests.add(entry)
        updateVisibility()
        return entry
    }

    /**
     * Hiding an entry that was already hidden does nothing.
     */
    fun hide(entry: ProgressBarEntry) {
        requests.remove(entry)
        updateVisibility()
    }

    fun updateVisibility() {
        progressBar.visibility = if (requests.isEmpty()) View.GONE else View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun consumeTouches() {
        touchBlocker.setOnTouchListener { _, _ -> requests.any { it.blockTouch } }
    }
}
