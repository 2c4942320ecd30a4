/*
 * Bundles twenty-one unrelated two-argument callbacks into one Function2 and picks the body by the
 * caseIndex fixed at construction. Each call casts p1 and p2 to the types its case expects; some
 * arguments are only type-checked and their values are ignored. The cases cover saving scroll
 * positions as lists and applying RecyclerView payload maps to bound view holders. They also cover
 * composable bodies for drag handles and typography previews, id key selectors, serializer lookup
 * for parametrized classes, a child-view predicate and a comparison of paging load states. No
 * state is shared between calls besides caseIndex.
 */
package app.ui.lazy

import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import app.compose.lambdas.ArgumentSupplier
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.selectTimerSound.TimerSoundUiItem
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.SelectCourseHandbookDelegateItem
import fitness.online.app.databinding.ItemCourseHandbookItemSelectionBinding
import fitness.online.app.databinding.ItemTrainerClientBinding
import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem
import fitness.online.app.feature.trainer.clients.ui.delegates.bindClientItem
import fitness.online.app.uiKit.components.common.CompactDragHandle
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardUiModel
import fitness.online.app.uiKit.theme.UiKitTypographyPreview
import fitness.online.app.uiKit.theme.UiKitTypographyPreviewContent
import fitness.online.app.view.calendar.FitnessCalendarView
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule

/**
 * Holds only caseIndex, which never changes after construction, so one instance always runs the
 * same case.
 */
class MultiCaseFunction(private val caseIndex: Int) : Function2<Any, Any, Any?> {

    // The first argument is ignored
    constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

    override fun invoke(p1: Any, p2: Any): Any? {
        // Any caseIndex outside 0 to 19, negatives included, reaches the else branch. That branch
        // reports whether both paging states agree on mediator prepend endOfPaginationReached,
        // treating a missing mediator as false, so two states with no mediator compare equal.
        return when (this.caseIndex) {
            0 -> {
                // Saver body: keeps the first visible item index and its scroll offset, e.g. item
                // 3 scrolled 120 px in gives [3, 120]; the SaverScope is only type-checked.
                p1 as SaverScope
                listOf((p2 as LazyListState).firstVisibleItemIndex, p2.firstVisibleItemScrollOffset)
            }
            // Both arguments are only type-checked, and the case returns Unit with no side
            // effects.
            1 -> {
                p1 as Long
                p2 as Boolean
                Unit
            }
            // Same as case 1, but with two Long arguments.
            2 -> {
                p1 as Long
                p2 as Long
                Unit
            }
            // Partial rebind from a RecyclerView payload map: p1 is the bound holder and p2 the
            // payload, and only the parts named by payload keys are touched.
            3 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let {
                val map = p2 as Map<*, *>
                val favoritePayloadValue = TrainerClientDelegateItem.getFavoritePayloadValue(map)
                // A null favorite value means the payload carries no favorite change, so
                // ivFavorite keeps its selected state.
                if (favoritePayloadValue != null) {
                    (it.binding as ItemTrainerClientBinding).ivFavorite.isSelected = favoritePayloadValue
                }
                // A content or actions change runs bindClientItem with the holder's current item.
                // This can happen in addition to the favorite update above, and an empty map
                // changes nothing.
                if (TrainerClientDelegateItem.getContentPayloadValue(map) != null || TrainerClientDelegateItem.getActionsPayloadValue(map) != null) {
                    bindClientItem(
                        it.binding as ItemTrainerClientBinding,
                        (it.item as TrainerClientDelegateItem).ui
                    )
                }
            }
            4 -> {
                // Key selector: the position in p1 is ignored and the model's id is returned.
                p1 as Int
                (p2 as UiKitTrainingDayCardUiModel).id
            }
            5 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let {
                val map = p2 as Map<*, *>
                val binding = it.binding as ItemCourseHandbookItemSelectionBinding
                // Same payload pattern for handbook selection rows; only the select state is
                // applied, and a map without it leaves ivSelected untouched.
                val selectStatePayloadValue = SelectCourseHandbookDelegateItem.getSelectStatePayloadValue(map)
                if (selectStatePayloadValue != null) {
                    binding.ivSelected.isSelected = selectStatePayloadValue
                }
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // p2 is the changed bitmask. composer.k receives its low bit and whether its low
                // two bits differ from 2, e.g. changed = 2 gives 0 and false, and changed = 3
                // gives 1 and true.
                if (composer.k(changed and 1, (changed and 3) != 2)) {
                    // Trace events are bracketed only while a trace is in progress, so start and
                    // end stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1192518357, changed, -1,
                            "fitness.online.app.uiKit.components.common.ComposableSingletons\$UiKitModalBottomSheetKt.lambda\$-1192518357.<anonymous> (UiKitModalBottomSheet.kt:56)"
                        )
                    }
                    CompactDragHandle(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When composer.k returns false, the group is skipped and nothing is emitted.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same guarded pattern as case 6, but the content is the Material3 default drag
            // handle.
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.k(changed and 1, (changed and 3) != 2)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -359697973, changed, -1,
                            "fitness.online.app.uiKit.components.common.ComposableSingletons\$UiKitModalBottomSheetKt.lambda\$-359697973.<anonymous> (UiKitModalBottomSheet.kt:57)"
                        )
                    }
                    BottomSheetDefaults.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same guard and tracing as case 6, but no content is emitted between the trace calls.
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.k(changed and 1, (changed and 3) != 2)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -317855074, changed, -1,
                            "fitness.online.app.uiKit.components.common.ComposableSingletons\$UiKitModalBottomSheetKt.lambda\$-317855074.<anonymous> (UiKitModalBottomSheet.kt:91)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                p2 as Int
                // Restart path for the drag handle: p2 is ignored and updateChangedFlags(1) is
                // passed as the changed mask.
                CompactDragHandle(composer, updateChangedFlags(1))
                Unit
            }
            10 -> (p1 as KClass<Any>).let {
                val list = p2 as List<KType>
                // Looks up a serializer for the class, built from serializers for each type
                // argument taken from an empty module. The !! makes a null parameter-serializer
                // list throw NullPointerException instead of returning null.
                it.parametrizedSerializerOrNull(
                    EmptySerializersModule().serializersForParameters(list, true)!!,
                    ArgumentSupplier(list, 1)
                )
            }
            11 -> (p1 as KClass<Any>).let {
                val list = p2 as List<KType>
                // Same lookup as case 10 with supplier argument 2; a found serializer is wrapped
                // with nullable, and a null lookup stays null.
                it.parametrizedSerializerOrNull(
                    EmptySerializersModule().serializersForParameters(list, true)!!,
                    ArgumentSupplier(list, 2)
                )?.nullable
            }
            12 -> {
                p2 as ByteArray
                // Only the types are checked; the Int in p1 is returned and the byte array is
                // never read.
                p1 as Int
            }
            13 -> {
                p2 as ByteArray
                // Same as case 12.
                p1 as Int
            }
            14 -> {
                p1 as SaverScope
                val position = p2 as TextFieldScrollerPosition
                // Saves the scroller as [offset, isVertical], e.g. a vertical field scrolled 40 px
                // gives [40.0, true] and a horizontal one gives [40.0, false].
                listOf(
                    position.offset,
                    position.orientation == Orientation.Vertical
                )
            }
            // Same guarded pattern as case 6, emitting the typography preview content.
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.k(changed and 1, (changed and 3) != 2)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1717727933, changed, -1,
                            "fitness.online.app.uiKit.theme.ComposableSingletons\$SolmeFenWrapperKt.lambda\$-1717727933.<anonymous> (SolmeFenWrapper.kt:91)"
                        )
                    }
                    UiKitTypographyPreviewContent(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Identical to case 15 apart from the trace key and source location.
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.k(changed and 1, (changed and 3) != 2)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1814318551, changed, -1,
                            "fitness.online.app.uiKit.theme.ComposableSingletons\$SolmeFenWrapperKt.lambda\$1814318551.<anonymous> (SolmeFenWrapper.kt:99)"
                        )
                    }
                    UiKitTypographyPreviewContent(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                p2 as Int
                // Restart path for the typography preview, mirroring case 9.
                UiKitTypographyPreview(composer, updateChangedFlags(1))
                Unit
            }
            18 -> {
                // Key selector like case 4, returning the sound item's id.
                p1 as Int
                (p2 as TimerSoundUiItem).id
            }
            19 -> {
                // Predicate over RecyclerView children: true for every view except a
                // FitnessCalendarView, while the RecyclerView itself is only type-checked.
                p1 as RecyclerView
                (p2 as View) !is FitnessCalendarView
            }
            else -> ((p1 as CombinedLoadStates).mediator?.prepend?.endOfPaginationReached == true) == ((p2 as CombinedLoadStates).mediator?.prepend?.endOfPaginationReached == true)
        }
    }
}
