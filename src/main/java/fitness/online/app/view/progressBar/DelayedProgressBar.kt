package fitness.online.app.view.progressBar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A progress bar that, when made visible, appears only after [SHOW_DELAY_MS], so a load that ends
 * sooner never flashes it; hiding it before then cancels the pending show. With
 * [setDelayWhenShowing] false it appears at once.
 */
class DelayedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    // Nullable because ProgressBar's constructor may set the visibility before these exist.
    private var delayWhenShowing: Boolean? = true
    private var showRunnable: Runnable? = null

    fun setDelayWhenShowing(delay: Boolean) {
        delayWhenShowing = delay
        // A show that is still waiting happens now.
        if (!delay && showRunnable != null) {
            cancelPendingShow()
            super.setVisibility(VISIBLE)
        }
    }

    override fun setVisibility(visibility: Int) {
        cancelPendingShow()
        if (visibility == VISIBLE && delayWhenShowing == true && getVisibility() != VISIBLE) {
            val runnable = Runnable {
                showRunnable = null
                super.setVisibility(VISIBLE)
            }
            showRunnable = runnable
            postDelayed(runnable, SHOW_DELAY_MS)
        } else {
            super.setVisibility(visibility)
        }
    }

    override fun onDetachedFromWindow() {
        cancelPendingShow()
        super.onDetachedFromWindow()
    }

    private fun cancelPendingShow() {
        showRunnable?.let(::removeCallbacks)
        showRunnable = null
    }

    private companion object {
        const val SHOW_DELAY_MS = 500L
    }
}
