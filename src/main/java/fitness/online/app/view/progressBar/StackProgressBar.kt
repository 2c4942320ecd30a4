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

    private val entries = mutableListOf<ProgressBarEntry>()

    init {
        consumeTouches()
        update()
    }

    fun show(blockTouch: Boolean): ProgressBarEntry {
        val entry = ProgressBarEntry(blockTouch)
        entries.add(entry)
        update()
        return entry
    }

    /**
     * Hiding an entry that was already hidden does nothing.
     */
    fun hide(entry: ProgressBarEntry) {
        entries.remove(entry)
        update()
    }

    private fun update() {
        progressBar.visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun consumeTouches() {
        touchBlocker.setOnTouchListener { _, _ -> entries.any { it.blockTouch } }
    }
}
