/*
 * Builds and shows the fullscreen dialog for a FullscreenManager and moves the manager's
 * transferableView into it. It first lifts the reset-camera and fullscreen buttons above the
 * navigation bar. It then shows a dialog in the manager's background colour with the system bars
 * hidden. It records the view's old parent and layout params on the manager so exit can restore
 * them. Last, it starts the fade and calls the listener with true.
 */
package fitness.online.app.analytics.modelviewer.fullscreen

import android.util.TypedValue
import fitness.online.app.R

/**
 * Opens the fullscreen dialog and reparents transferableView.
 */
internal class FullscreenOpener(private val manager: FullscreenManager) : () -> Unit {
    override fun invoke() {
        // Calculate button margins for edge-to-edge mode
        val resources = manager.buttonMarginManager.context.resources
        // Asks the platform for its navigation bar height resource; an id of 0 means none exists,
        // so 48dp is used instead.
        val navBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (navBarHeightId > 0) {
            resources.getDimensionPixelSize(navBarHeightId)
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        }
        // The margin is the bar height plus 8dp, each truncated to whole pixels; for example, a
        // 126px bar at density 2.625 gives 126 + 21 = 147px.
        val marginPx = navigationBarHeight +
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        manager.buttonMarginManager.setBottomMargin(marginPx, manager.buttonMarginManager.resetCameraButton)
        manager.buttonMarginManager.setBottomMargin(marginPx, manager.buttonMarginManager.fullscreenButton)

        val layout = android.widget.FrameLayout(manager.context).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            )
            background = android.graphics.drawable.ColorDrawable(manager.backgroundColor)
        }
        val dlg = FullscreenDialog(manager.context, R.style.FullscreenDialog).apply {
            setContentView(layout)
            // Back only starts the fade-out, and only once; exit runs when the animation calls
            // back.
            onBackPressedCallback = {
                if (manager.fadeOutPending) {
                    manager.fadeOutPending = false
                    manager.viewFadeAnimations.animateViewsFadeOut(manager::exit)
                }
            }
            // Any other dismissal still restores the view through exit.
            setOnDismissListener { manager.exit() }
            show()
            window?.apply {
                setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                )
                setBackgroundDrawable(android.graphics.drawable.ColorDrawable(manager.backgroundColor))
                addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                // Configure the system bar insets of the fullscreen window
                val controller = androidx.core.view.WindowInsetsControllerCompat(this, decorView)
                // On API 29 and below, swiping reveals the hidden bars only briefly.
                if (android.os.Build.VERSION.SDK_INT <= 29) {
                    controller.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            }
        }
        manager.dialog = dlg

        manager.transferableView.let { view ->
            manager.parentView = view.parent as android.view.ViewGroup
            manager.originalLayoutParams = view.layoutParams
            manager.parentView?.removeView(view)
            layout.addView(view, android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            ))
        }

        manager.viewFadeAnimations.fadeOut()
        manager.listener?.invoke(true)
    }
}
