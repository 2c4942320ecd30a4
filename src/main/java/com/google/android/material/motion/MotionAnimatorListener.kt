/*
 * Routes each ValueAnimator frame to an action on an untyped target, so one listener class serves
 * several unrelated animations. The kind given at construction picks both the cast applied to
 * target and how the animated value is read, so target must match kind or the cast throws
 * ClassCastException. Most branches copy the current value into a height, alpha or translation,
 * then invalidate or notify so the change is drawn.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import fitness.online.app.common.decoration.StickyHeaderFadeScrollListener
import fitness.online.app.imageviewer.SwipeToDismissListener
import fitness.online.app.util.dialog.EditHistoryRecordDialog

class MotionAnimatorListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> MaterialMainContainerBackHelper.a((target as ClippableRoundedCornerLayout), animator)
            1 -> DrawerLayoutUtils.a((target as DrawerLayout), animator)
            3 -> with(target as EditHistoryRecordDialog) {
                // The Float value is truncated to whole pixels, so 120.7 becomes a height of 120.
                val height = (animator.animatedValue as Float).toInt()
                rvExercises?.updateLayoutParams {
                    this.height = height
                }
            }
            4 -> (target as ViewPager2).updateLayoutParams<ViewGroup.LayoutParams> {
                height = animator.animatedValue as Int
            }
            5 -> with(target as DefaultTimeBar) {
                val v = animator.animatedValue as Float
                X1 = v
                invalidate(a_5)
            }
            // Kind 6 passes the animator's fraction, not its animated value, so the callback
            // always sees progress in fraction form whatever values the animator was built with.
            6 -> @Suppress("UNCHECKED_CAST") (target as (Float) -> Unit).invoke(animator.animatedFraction)
            2 -> with(target as StickyHeaderFadeScrollListener) {

                val headerAlpha = animator.animatedValue as Float
                // Clamping keeps overshooting values valid, so 1.2 becomes 1 and -0.1 becomes 0.
                decoration.headerAlpha = headerAlpha.coerceIn(0f, 1f)
                recyclerView?.invalidate()
            }
            else -> with(target as SwipeToDismissListener) {
                val dy = animator.animatedValue as Float
                photoView.translationY = dy

                imagePreviewView.onTranslationChanged(dy, maxDistance)
            }
        }
    }

}
