/*
 * Holds three captured values and a caseIndex, and on invoke casts the captured values to the
 * types the chosen case needs before running one body; invoke always returns Unit. Cases 0, 2, 5,
 * 6 and the default take p1 as a Composer and call a composable with flags from
 * updateChangedFlags. Cases 1 and 3 take a pointer change and an Offset and update Ref holders
 * that persist across calls, and case 4 takes a Float. The secondary constructors reorder or drop
 * arguments so callers with different shapes build the same object, and a mismatched type throws
 * ClassCastException.
 */
package app.compose.lambdas

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.LayoutCoordinatesKt
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.lifecycle.LifecycleOwner
import fitness.online.app.activity.main.fragment.selectTimerSound.Content
import fitness.online.app.activity.main.fragment.selectTimerSound.ViewState
import fitness.online.app.chat.ui.channel.model.ChannelPostBodyTextUi
import fitness.online.app.chat.ui.channel.sections.channelPostTextBlock
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.components.trainingday.TrainingDayTextContent
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambdas merged into one class; [caseIndex] selects which body runs
 * on the captured values.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
class SwitchLambda2(
  @JvmField val captured1: Any?,
  @JvmField val captured2: Any?,
  @JvmField val captured3: Any?,
  @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {

  // Always case 5: the manager goes to captured1, the content to captured2 and the modifier to captured3
  constructor(
    modifier: Modifier,
    manager: TextFieldSelectionManager,
    content: Function2<*, *, *>,
    ignored: Int,
  ) : this(manager, content, modifier, 5)

  /**
   * Drops the fourth argument and uses the fifth as caseIndex.
   */
  constructor(
    captured1: Any?,
    captured2: Any?,
    captured3: Any?,
    ignored: Int,
    caseIndex: Int,
  ) : this(captured1, captured2, captured3, caseIndex)

  /**
   * p2 is read only by cases 1 and 3; other cases ignore it.
   */
  override fun invoke(p1: Any?, p2: Any?) {
    when (caseIndex) {
      0 -> {
        val b = captured1 as ChannelPostBodyTextUi
        val c = captured2 as String
        val d = captured3 as Modifier
        val composer = p1 as Composer
        // Cases 0, 2, 6 and the default pass 1 through updateChangedFlags; case 5 passes 385.
        b.channelPostTextBlock(c, d, composer, updateChangedFlags(1))
      }
      1 -> {
        val b = captured1 as Ref.LongRef
        val c = captured2 as TextFieldSelectionState
        val d = captured3 as Ref.LongRef
        val change = p1 as PointerInputChange
        val offset = p2 as Offset
        // b is a Ref captured by this object, so the value written here carries over to the next
        // drag call.
        b.element = Offset.h(b.element, offset.a)
        c.updateHandleDragging_Uv8p0NA(Handle.Cursor, Offset.h(d.element, b.element))
        // The haptic call further down is made only when c.l is non-null.
        if (c.q(c.l())) {
          change.a()
          val hapticFeedback = c.l
          if (hapticFeedback != null) {
            HapticFeedbackType.Companion.a()
            hapticFeedback.a(9)
          }
        }
      }
      2 -> {
        val b = captured1 as LifecycleOwner
        val c = captured2 as (Boolean) -> Unit
        val d = captured3 as () -> Unit
        val composer = p1 as Composer
        AccessibilityServiceStateProvider_androidKt.a(b, c, d, composer, updateChangedFlags(1))
      }
      3 -> {
        val b = captured1 as DragGestureNode
        val c = captured2 as Ref.LongRef
        val d = captured3 as VelocityTracker
        val change = p1 as PointerInputChange
        val offset = p2 as Offset
        // The node's current on-screen position is compared with the one kept in c from the
        // previous call.
        val positionOnScreen =
          LayoutCoordinatesKt.positionOnScreen(DelegatableNodeKt.requireLayoutCoordinates(b))
        if (!Offset.b(positionOnScreen, c.element)) {
          // When the position changed, backhandler.M is updated from the difference before it is
          // given to the velocity tracker.
          val delta = Offset.g(positionOnScreen, c.element)
          app.compose.backhandler.M = Offset.h(app.compose.backhandler.M, delta)
        }
        // Stored on every call so the next call compares against this position.
        c.element = positionOnScreen
        d.addPointerInputChange_0AR0LA0(change, app.compose.backhandler.M)
        // Nothing is sent while backhandler.G is null; trySend does not suspend.
        app.compose.backhandler.G?.trySend_JP2dKIU(DragEvent.DragDelta(offset.a))
      }
      4 -> {
        val b = captured1 as Ref.FloatRef
        val c = captured2 as ScrollingLogic
        val d = captured3 as androidx.compose.foundation.gestures.NestedScrollScope
        val floatValue = p1 as Float
        // b holds the total applied so far, so p1 is a running value; with b at 10 and p1 at 25,
        // delta is 15.
        val delta = floatValue - b.element
        val overscroll = c.f(d.a(c.g(c.d(delta))))
        val actual = c.d(overscroll)
        // b grows only by the amount c.d returns, so any part of delta not applied stays in the
        // gap between the next p1 and b.
        b.element += actual
      }
      // The four-argument constructor always builds this case, with the manager in captured1, the
      // content in captured2 and the modifier in captured3.
      5 -> {
        val d = captured3 as Modifier
        val b = captured1 as TextFieldSelectionManager
        val c = captured2 as Function2<*, *, *>
        val composer = p1 as Composer
        CoreTextFieldKt.a(d, b, c, composer, updateChangedFlags(385))
      }
      6 -> {
        val b = captured1 as TextUi
        val c = captured2 as TextUi
        val d = captured3 as Modifier
        val composer = p1 as Composer
        app.compose.backhandler.TrainingDayTextContent(c, d, composer, updateChangedFlags(1))
      }
      else -> {
        // Any caseIndex other than 0 to 6 lands here.
        val b = captured1 as ViewState
        val c = captured2 as (Any?) -> Unit
        val d = captured3 as () -> Unit
        val composer = p1 as Composer
        app.compose.backhandler.Content(c, d, composer, updateChangedFlags(1))
      }
    }
  }
}
