/*
 * Bundles many unrelated two-argument callbacks into one function object and picks one by the
 * integer kind fixed at construction. Each branch of invoke casts the captured first and second
 * values and the call arguments p1 and p2 to the types it expects, then does its work: filling an
 * array of coroutine context elements, driving scroll deltas, building text context menus,
 * rebinding a pie chart widget or calling a composable. The caller must pair each kind with values
 * of the matching types, because a wrong type only shows up as a ClassCastException when the
 * function is invoked. Most branches return Unit; kind 5 returns a Boolean and kind 10 returns the
 * measure result.
 */
package app.dispatch2

import android.content.Context
import androidx.compose.foundation.gestures.Scroll2DScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.a_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.addPlatformTextContextMenuItems
import androidx.compose.foundation.text.selection.e
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.SlotWriter
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.editCourse.ui.Content
import fitness.online.app.activity.editCourse.ui.EditCourseViewState
import fitness.online.app.activity.main.fragment.selectTimerSound.TimerSoundRow
import fitness.online.app.activity.main.fragment.selectTimerSound.TimerSoundUiItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindChart
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindSubscriptionClick
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.clearDebounce
import fitness.online.app.chat.ui.chatlist.sections.ChatListRowUnreadBadge
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.databinding.ItemWidgetPieBinding
import fitness.online.app.uiKit.components.common.UiKitActionsBottomSheetItem
import fitness.online.app.uiKit.components.common.UiKitActionsBottomSheetItemRow
import fitness.online.app.uiKit.theme.previewText
import fitness.online.app.util.extensions.setTabBackground
import fitness.online.app.view.MeasurementEditableDetailItemView
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are exposed as public JVM fields, and what they mean depends on kind.
 * Some kinds leave second unused, and the composable branches never read p2.
 */
class DelegatingFunction2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    // The third argument is not used.
    constructor(first: Any?, second: Any?, ignored: Int, kind: Int) : this(kind, first, second)

    /**
     * The casts to generic function and map types cannot check their type arguments, so a wrong
     * element type is only caught later, where the value is actually used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A kind outside 0 to 14 is not rejected; it falls through to the else branch and is
        // treated as the dropdown context menu call.
        return when (kind) {
            0 -> {
                val contexts = first as Array<CoroutineContext?>
                val index = second as Ref.IntRef
                // Stores p2 at the current index and then advances the index, so repeated calls
                // fill the array in call order; p1 is ignored. With index 2, the element goes into
                // slot 2 and index becomes 3. An array that is too short throws
                // ArrayIndexOutOfBoundsException.
                contexts[index.element++] = p2 as CoroutineContext.Element
                Unit
            }
            1 -> {
                val state = first as TextFieldSelectionState
                val scope = second as CoroutineScope
                val builderScope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val editable = state.k()
                val text = state.textFieldState.visualText.text
                val selection = state.textFieldState.visualText.d
                // Platform menu items are built from the visual text and its selection. The last
                // argument is created from the same state, scope and context that this branch
                // received.
                builderScope.addPlatformTextContextMenuItems(
                    context, editable, text, TextRange(selection),
                    state.platformSelectionBehaviors, a_2(state, scope, context)
                )
                Unit
            }
            2 -> {
                // Calls the composable with p1 as the Composer and a fixed flags value passed
                // through updateChangedFlags.
                ChatListRowUnreadBadge(first as TextUi, second as Modifier, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }
            3 -> {
                val manager = first as TextFieldSelectionManager
                val scope = second as CoroutineScope
                val builderScope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val editable = manager.n.value as Boolean
                val text = manager.transformedText?.text
                val latestSelection = manager.latestSelection
                // When there is no latest selection, selection stays null and is passed on as
                // null.
                var selection: TextRange? = null
                if (latestSelection != null) {
                    // Map the selection into the transformed text
                    val mapping = manager.offsetMapping
                    selection = TextRange(mapping.b(latestSelection.start), mapping.b(latestSelection.end))
                }
                builderScope.addPlatformTextContextMenuItems(
                    context, editable, text, selection,
                    manager.platformSelectionBehaviors, e(manager, scope, context)
                )
                Unit
            }
            4 -> {
                val rememberManager = first as RememberManager
                val writer = second as SlotWriter
                val slot = p1 as Int
                // Picks the action by the runtime type of the remembered value in the slot; values
                // of any other type are left untouched.
                when (p2) {
                    is ComposeNodeLifecycleCallback -> rememberManager.deactivating(p2)
                    is RememberObserverHolder -> {
                        // A holder that wraps a ReusableRememberObserver is skipped, so neither
                        // the slot call nor forgetting runs for it.
                        if (p2.wrapped !is ReusableRememberObserver) {
                            ComposerKt.f(writer, slot, p2)
                            rememberManager.forgetting(p2)
                        }
                    }
                    is RecomposeScopeImpl -> {
                        ComposerKt.f(writer, slot, p2)
                        p2.c()
                    }
                }
                Unit
            }
            5 -> {
                val nextView = first as MeasurementEditableDetailItemView?
                val actionId = p1 as Int
                // handled stays false for a null view or any other action id, so the caller sees
                // the action as not consumed.
                var handled = false
                // 5 is the "next" IME action: move focus to the following field
                if (nextView != null && actionId == 5) {
                    val editText = nextView.editText
                    editText.requestFocus()
                    // Puts the cursor after the existing text; a null text gives position 0.
                    editText.setSelection(editText.text?.length ?: 0)
                    handled = true
                }
                handled
            }
            6 -> {
                val onSubscriptionClick = first as Function1<Boolean, Unit>
                val chartListener = second as Function0<Unit>
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                val payload = p2 as Map<String, Any?>
                val binding = holder.binding as ItemWidgetPieBinding
                // Each payload entry is optional and is applied only when it is present with the
                // expected type. Because of the safe casts, a value of another type counts as
                // absent.
                val tabBackground = payload["tabBackgroundChanged"] as? Int
                if (tabBackground != null) {
                    binding.tabLayout.setTabBackground(tabBackground)
                }
                val showLegend = payload["legendChanged"] as? Boolean
                val legendChanged = if (showLegend != null) {
                    binding.chart.legend.enabled = showLegend
                    val chart = binding.chart
                    if (showLegend) {
                        // With the legend shown, the chart gets smaller extra offsets (6 and 12
                        // instead of 10 and 20).
                        chart.setExtraOffsets(6.0f, 12.0f, 6.0f, 12.0f)
                    } else {
                        chart.setExtraOffsets(10.0f, 20.0f, 10.0f, 20.0f)
                    }
                    true
                } else {
                    false
                }
                // Only a value equal to true counts here; a missing key or false gives false.
                val dataChanged = payload["dataChanged"] == true
                val statType = payload["statTypeChanged"] as? WorkoutStatisticPeriodType
                val statTypeChanged = if (statType == null) {
                    false
                } else {
                    // The tab is looked up by enum ordinal, so the tab order must follow the order
                    // of the WorkoutStatisticPeriodType constants. A tab that is missing or
                    // already selected is not selected again, but statTypeChanged is still true.
                    val tab = binding.tabLayout.getTabAt(statType.ordinal)
                    if (tab != null && !tab.isSelected) {
                        tab.select()
                        clearDebounce(binding.tabLayout)
                    }
                    true
                }
                val item = holder.item as WidgetPieDelegateItem
                val subscription = payload["subscriptionChanged"] as? Boolean
                // subscribed holds the payload value itself. A false subscription value still
                // rebinds the click handler but does not, on its own, trigger the chart rebind
                // below.
                var subscribed = false
                if (subscription != null) {
                    subscribed = subscription
                    bindSubscriptionClick(binding, subscribed, item, onSubscriptionClick)
                }
                // The chart is rebound once if any of the four flags is true. For example, a
                // payload holding only dataChanged set to true skips the tab, legend and
                // subscription steps and reaches bindChart with the item's currentUserStatType.
                if (listOf(legendChanged, dataChanged, statTypeChanged, subscribed).any { it }) {
                    val currentUserStatType = (holder.item as WidgetPieDelegateItem).currentUserStatType
                    // A stat type in the payload takes precedence over the item's
                    // currentUserStatType.
                    val selectedType = payload["statTypeChanged"] as? WorkoutStatisticPeriodType ?: currentUserStatType
                    bindChart(binding, holder.item as WidgetPieDelegateItem, selectedType, chartListener)
                }
                Unit
            }
            7 -> {
                val consumed = first as Ref.FloatRef
                val scope = second as ScrollScope
                val value = p1 as Float
                val previous = consumed.element
                // consumed holds the running total already consumed, so only the difference from
                // it is scrolled, and whatever the scope reports as consumed is added back.
                // Starting from 10, a value of 25 scrolls by 15; if the scope consumes 12,
                // consumed becomes 22.
                consumed.element = scope.scrollBy(value - previous) + previous
                Unit
            }
            8 -> {
                val consumed = first as Ref.LongRef
                val scope = second as Scroll2DScope
                val value = p1 as Offset
                val previous = Offset(consumed.element)
                // Works like kind 7 in two dimensions. The running Offset is kept packed in a Long
                // so that it fits in a LongRef.
                consumed.element = (previous + scope.scrollBy(value - previous)).packedValue
                Unit
            }
            9 -> {
                Content(first as EditCourseViewState, second as Function1<Any?, Unit>, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }
            10 -> {
                val factory = first as LazyLayoutItemContentFactory
                val policy = second as LazyLayoutMeasurePolicy
                val measureScope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Wraps the item content factory and the subcompose scope in a
                // LazyLayoutMeasureScopeImpl and runs the policy's measure on it. That result is
                // returned instead of Unit.
                with(policy) { LazyLayoutMeasureScopeImpl(factory, measureScope).measure(constraints) }
            }
            11 -> {
                UiKitActionsBottomSheetItemRow(first as UiKitActionsBottomSheetItem, second as Modifier, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(49))
                Unit
            }
            12 -> {
                val consumed = first as Ref.FloatRef
                val scope: ScrollScope = second as LazyLayoutScrollScope
                val value = p1 as Float
                // Same delta scheme as kind 7, but through a LazyLayoutScrollScope; consumed grows
                // by whatever the scope reports.
                val delta = scope.scrollBy(value - consumed.element)
                consumed.element += delta
                Unit
            }
            13 -> {
                previewText(first as String, second as TextStyle, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(7))
                Unit
            }
            14 -> {
                TimerSoundRow(first as TimerSoundUiItem, second as Function0<Unit>, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }
            else -> {
                // Handles every kind not matched above by rendering the context menu session and
                // its data through the default dropdown provider, using p1 as the Composer.
                DefaultTextContextMenuDropdownProvider_androidKt.a(
                    first as TextContextMenuSession, second as TextContextMenuData, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(1)
                )
                Unit
            }
        }
    }
}
