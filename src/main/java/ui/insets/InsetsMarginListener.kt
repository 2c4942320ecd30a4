/*
 * Window insets listener that turns the insets into margins on a container and bottom padding on
 * an optional view. Each side takes the largest value among the inset types checked for it. Left,
 * top and right then get their offsets added and become the container's margins, while the bottom
 * goes to the padded view's padding instead. The insets are returned as consumed.
 */
package ui.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

class InsetsMarginListener(
    val defaultBottomInset: Int,
    val marginParams: ViewGroup.MarginLayoutParams,
    val leftMarginOffset: Int,
    val topMarginOffset: Int,
    val rightMarginOffset: Int,
    val container: ViewGroup,
    val paddedView: View?,
    val bottomPaddingOffset: Int,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Mask 519 is passed as it stands; its left, top and right are compared only with the
        // display cutout, while its bottom is compared with four other types.
        val systemInsetsUnion = compat.getInsets(519)
        val displayCutoutInsets = compat.getInsets(WindowInsetsCompat.Type.displayCutout())
        val systemGestureInsets = compat.getInsets(WindowInsetsCompat.Type.systemGestures())
        val mandatoryGestureInsets = compat.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val tappableElementInsets = compat.getInsets(WindowInsetsCompat.Type.tappableElement())
        // For example, bottoms of 48, 0, 60, 32 and 0 give 60.
        val horizontalBottom = maxOf(
            systemInsetsUnion.bottom,
            displayCutoutInsets.bottom,
            systemGestureInsets.bottom,
            mandatoryGestureInsets.bottom,
            tappableElementInsets.bottom,
        )
        val horizontalLeft = max(systemInsetsUnion.left, displayCutoutInsets.left)
        val horizontalTop = max(systemInsetsUnion.top, displayCutoutInsets.top)
        val horizontalRight = max(systemInsetsUnion.right, displayCutoutInsets.right)
        // Falls back to the default bottom inset when no inset type reports one.
        val resolvedInsets = Insets.of(
            horizontalLeft,
            horizontalTop,
            horizontalRight,
            if (horizontalBottom > 0) horizontalBottom else defaultBottomInset,
        )

        // The bottom margin is left unchanged, because the bottom inset is applied as padding
        // further down.
        marginParams.leftMargin = resolvedInsets.left + leftMarginOffset
        marginParams.topMargin = resolvedInsets.top + topMarginOffset
        marginParams.rightMargin = resolvedInsets.right + rightMarginOffset
        // Assigning the params again, even the same object, is what makes the container pick up
        // the new margins and request a layout.
        container.layoutParams = marginParams
        paddedView?.let {
            // Only the bottom padding changes, and it is set from the inset rather than added to
            // the current value, so repeated calls do not build up.
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                resolvedInsets.bottom + bottomPaddingOffset,
            )
        }
        // Returning CONSUMED stops these insets from being passed on to the children of the view
        // this listener is set on.
        return WindowInsetsCompat.CONSUMED
    }
}
