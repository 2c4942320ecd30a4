/*
 * Implements one three-argument function object whose integer kind, fixed at construction, selects
 * one of several unrelated behaviours. Every branch casts its three untyped arguments to the exact
 * types it needs, so a caller must pass arguments that match the kind it chose, or a
 * ClassCastException is thrown when invoked. The branches cover window-inset listeners that pad a
 * view and return CONSUMED, Boolean predicates over pairs of adapter items, running the connecting
 * banner composable, two measure lambdas for layout modifiers, and forwarding of move, rotate and
 * scale gesture callbacks to SceneView. No state is shared besides the immutable kind, and any
 * kind without its own branch, negatives included, falls through to the full inset padding in the
 * else branch.
 */
package app.callback

import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import fitness.online.app.R
import fitness.online.app.activity.prileTec.result.adapter.PrileTecExerciseDelegateItem
import fitness.online.app.activity.prileTec.result.adapter.PrileTecHeaderDelegateItem
import fitness.online.app.common.delegates.UiKitButtonDelegateItem
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.SpacerHeight
import fitness.online.app.uiKit.utils.extensions.SpacerWidth
import fitness.online.app.uiKit.utils.extensions.UiKitButtonFillStyle
import fitness.online.app.util.extensions.InitialViewPadding
import fitness.online.app.util.extensions.applyInsetPadding
import fitness.online.app.util.extensions.systemAndIme
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import io.github.sceneview.SceneView
import io.github.sceneview.gesture.MoveGestureDetector
import io.github.sceneview.gesture.RotateGestureDetector
import io.github.sceneview.gesture.ScaleGestureDetector
import io.github.sceneview.node.Node

/**
 * Content of the chat connection banner: a "connecting" label with a small progress indicator.
 */
private val connectingBanner: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        // The 4 dp spacer comes before the row, so the label and indicator start a little below
        // the top of the Column.
        SpacerHeight(4.dp)
        Row(
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.connecting),
                color = SolmeFenDefaults.colors.text,
                style = SolmeFenDefaults.typography.b5Regular,
            )
            // Leaves an 8 dp gap between the end of the label and the progress indicator.
            SpacerWidth(8.dp)
            // With no progress argument the indicator is the indeterminate form, so it keeps
            // spinning for as long as the banner is visible.
            CircularProgressIndicator(
                modifier = androidx.compose.ui.Modifier.size(14.dp),
                color = SolmeFenDefaults.colors.progress,
                strokeWidth = 1.5.dp,
                trackColor = androidx.compose.ui.graphics.Color.g,
            )
        }
    }
}

/**
 * Three-argument callback whose behaviour is selected by [kind].
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The result type depends on the branch: WindowInsetsCompat for the inset kinds, Boolean for
     * the item predicates, Unit for the banner, the MeasureResult from layout, or whatever the
     * SceneView call returns.
     */
    override fun invoke(a0: Any?, a1: Any?, a2: Any?): Any? = when (kind) {
        // Applies system bar and IME insets as padding on all sides.
        0 -> {
            // Each cast throws if the listener was registered under this kind with arguments of
            // other types.
            val v: View = a0 as View
            val insets: WindowInsetsCompat = a1 as WindowInsetsCompat
            val padding: InitialViewPadding = a2 as InitialViewPadding
            val androidInsets = insets.systemAndIme()
            v.applyInsetPadding(
                left = androidInsets.left,
                top = androidInsets.top,
                right = androidInsets.right,
                bottom = androidInsets.bottom,
            )
            // CONSUMED carries zero insets, so descendant views do not pad themselves a second
            // time for the same bars and keyboard.
            WindowInsetsCompat.CONSUMED
        }

        1 -> {
            // The result is decided by the second item alone: true only when it is a UiKit button
            // in the FLAT style.
            val item = a0 as AdapterDelegateItem?
            val otherItem = a1 as AdapterDelegateItem
            val isLastItem = a2 as Boolean
            otherItem is UiKitButtonDelegateItem &&
                    otherItem.style == UiKitButtonFillStyle.FLAT
        }

        2 -> {
            // Same test as kind 1 but for the FILLED style, so a FLAT button gives true under kind
            // 1 and false here.
            val item = a0 as AdapterDelegateItem?
            val otherItem = a1 as AdapterDelegateItem
            val isLastItem = a2 as Boolean
            otherItem is UiKitButtonDelegateItem &&
                    otherItem.style == UiKitButtonFillStyle.FILLED
        }

        3 -> {
            // True only for a header item directly paired with an exercise item; a null first item
            // fails the is-check and yields false.
            val item = a0 as AdapterDelegateItem?
            val otherItem = a1 as AdapterDelegateItem
            val isLastItem = a2 as Boolean
            item is PrileTecHeaderDelegateItem &&
                    otherItem is PrileTecExerciseDelegateItem
        }

        // Applies only the horizontal system bar and IME insets as padding.
        4 -> {
            val v: View = a0 as View
            val insets: WindowInsetsCompat = a1 as WindowInsetsCompat
            val padding: InitialViewPadding = a2 as InitialViewPadding
            val androidInsets = insets.systemAndIme()
            // Top and bottom are passed as zero, so only the left and right inset values reach the
            // view.
            v.applyInsetPadding(
                left = androidInsets.left,
                top = 0,
                right = androidInsets.right,
                bottom = 0,
            )
            // CONSUMED still hands descendants empty insets, including the top and bottom insets
            // this branch did not apply.
            WindowInsetsCompat.CONSUMED
        }

        5 -> {
            // Invokes the banner composable directly, so it must run inside a composition with
            // that composition's Composer and change flags.
            val scope = a0 as AnimatedVisibilityScope
            val composer = a1 as Composer
            val changed = a2 as Int
            // Composable lambdas take the Composer and the change flags as extra arguments.
            @Suppress("UNCHECKED_CAST")
            val content = connectingBanner as (AnimatedVisibilityScope, Composer, Int) -> Unit
            content(scope, composer, changed)
            // The composable returns nothing, so Unit is the result of this kind.
            Unit
        }

        // Measures the content wider by the padding on both sides and reports the narrower size.
        6 -> {
            val scope: MeasureScope = a0 as MeasureScope
            val measurable: Measurable = a1 as Measurable
            val constraints: Constraints = a2 as Constraints
            // The padding is converted to whole pixels using the density of the measure scope.
            val padding = (scope.run {
                AccessibilityUtilKt.a.roundToPx()
            })
            // The content comes back wider than the reported width by twice the padding; for
            // example with padding 8 px, a placeable 116 px wide is reported as 100 px.
            val placeable = measurable.measure(
                ConstraintsKt.i(padding * 2, 0, constraints.value),
            )
            scope.layout(
                width = placeable.width - padding * 2,
                height = placeable.height,
            ) {
                // Placing at minus the padding makes the content overhang both the left and the
                // right edge by the same amount, 8 px each in the example above.
                placeable.place(
                    x = -padding,
                    y = 0,
                )
            }
        }

        // Measures the content taller by the padding on both sides and reports the shorter size.
        7 -> {
            val scope: MeasureScope = a0 as MeasureScope
            val measurable: Measurable = a1 as Measurable
            val constraints: Constraints = a2 as Constraints
            // Same conversion as kind 6, but for the vertical padding value.
            val padding = (scope.run {
                AccessibilityUtilKt.b.roundToPx()
            })
            val placeable = measurable.measure(
                ConstraintsKt.i(0, padding * 2, constraints.value),
            )
            // Mirrors kind 6 on the vertical axis: a placeable 60 px tall with padding 6 px is
            // reported as 48 px tall.
            scope.layout(
                width = placeable.width,
                height = placeable.height - padding * 2,
            ) {
                // The negative y offset lets the content overhang the top and bottom edges equally
                // by the padding.
                placeable.place(
                    x = 0,
                    y = -padding,
                )
            }
        }

        8 -> {
            // Kinds 8 to 10 take a move detector, 11 to 13 a rotate detector and 14 to 16 a scale
            // detector; each passes the detector, event and node unchanged to a SceneView call and
            // returns its result.
            val detector: MoveGestureDetector = a0 as MoveGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.h(detector, motionEvent, node)
        }

        9 -> {
            val detector: MoveGestureDetector = a0 as MoveGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.n(detector, motionEvent, node)
        }

        10 -> {
            val detector: MoveGestureDetector = a0 as MoveGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.a(detector, motionEvent, node)
        }

        11 -> {
            // Rotate gestures use the same detector, event, node argument order as the move
            // branches.
            val detector: RotateGestureDetector = a0 as RotateGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.f(detector, motionEvent, node)
        }

        12 -> {
            val detector: RotateGestureDetector = a0 as RotateGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.b(detector, motionEvent, node)
        }

        13 -> {
            val detector: RotateGestureDetector = a0 as RotateGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.q(detector, motionEvent, node)
        }

        14 -> {
            // Scale gestures also keep the detector, event, node argument order.
            val detector: ScaleGestureDetector = a0 as ScaleGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.g(detector, motionEvent, node)
        }

        15 -> {
            val detector: ScaleGestureDetector = a0 as ScaleGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.p(detector, motionEvent, node)
        }

        16 -> {
            val detector: ScaleGestureDetector = a0 as ScaleGestureDetector
            val motionEvent: MotionEvent = a1 as MotionEvent
            val node: Node = a2 as Node
            SceneView.l(detector, motionEvent, node)
        }

        // Applies system bar and IME insets as padding on all sides.
        17 -> {
            // Behaves exactly like kind 0, padding all four sides and consuming the insets.
            val v: View = a0 as View
            val insets: WindowInsetsCompat = a1 as WindowInsetsCompat
            val padding: InitialViewPadding = a2 as InitialViewPadding
            val androidInsets = insets.systemAndIme()
            v.applyInsetPadding(
                left = androidInsets.left,
                top = androidInsets.top,
                right = androidInsets.right,
                bottom = androidInsets.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }

        // Applies system bar and IME insets as padding on all sides.
        else -> {
            // Reached for every kind not matched above, so an unexpected kind value is treated as
            // a full inset listener.
            val v: View = a0 as View
            val insets: WindowInsetsCompat = a1 as WindowInsetsCompat
            val padding: InitialViewPadding = a2 as InitialViewPadding
            val androidInsets = insets.systemAndIme()
            v.applyInsetPadding(
                left = androidInsets.left,
                top = androidInsets.top,
                right = androidInsets.right,
                bottom = androidInsets.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }
    }
}
