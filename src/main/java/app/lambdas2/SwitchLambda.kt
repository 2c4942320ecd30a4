/*
 * Dispatches one two-argument function object to one of many unrelated behaviours, chosen by the
 * branch number given at construction. The branches cover Compose saver steps that turn a state
 * into a saveable value, payload binders for adapter-delegate view holders, predicates on
 * RecyclerView child views, folds and a predicate over coroutine contexts, a comparator for
 * exercise history, and calls into SceneView and CollisionSystem. No state is shared between
 * calls. Each call must pass arguments of the types its branch casts to, or the cast throws
 * ClassCastException.
 */
package app.lambdas2

import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material3.SheetState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.save
import androidx.compose.ui.unit.LayoutDirection
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addService.delegates.EditServiceSelectDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesHeaderDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.setWidgetsVisibility
import fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListFragment
import fitness.online.app.chat.ui.common.components.ChatConnectionBanner
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExerciseStatus
import fitness.online.app.databinding.ItemEditServiceSelectTypeBinding
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.util.extensions.setDrawable
import io.github.sceneview.SceneView
import io.github.sceneview.collision.CollisionSystem
import io.github.sceneview.collision.HitResult
import io.github.sceneview.node.Node
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement

/**
 * The branch is fixed for the object's lifetime, and every invoke call re-selects behaviour by it.
 * Any value outside 0 to 28 falls to the else branch.
 */
class SwitchLambda(val branch: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (branch) {
            // Runs with the SaverScope as receiver, as a Saver save step does; the block's last
            // value is what gets stored.
            0 -> with(p1 as SaverScope) {
                val registrar = p2 as SelectionRegistrarImpl

                registrar.d.get()
            }

            1 -> {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<ItemEditServiceSelectTypeBinding>
                val payloads = p2 as Map<*, *>

                val binding = holder.binding

                // Each payload value is applied only when its getter returns non-null, so a
                // payload carrying one key updates only that view.
                with(EditServiceSelectDelegateItem.Companion) {
                    val isSelected = getIsSelectedPayloadValue(payloads)
                    if (isSelected != null) {
                        binding.b.setChecked(isSelected)
                    }

                    val iconRes = getIconResIdPayloadValue(payloads)
                    if (iconRes != null) {
                        binding.e.setDrawable(iconRes)
                    }
                }
            }

            // Yields a Boolean that is true only when the child view's id equals R.id.root.
            2 -> TrainerInvoiceListFragment.Companion.run { p1 as RecyclerView
                p2 as View
                p2.id == fitness.online.app.R.id.root
            }

            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val banner: @Composable () -> Unit = { ChatConnectionBanner(false) }
                // Composable lambdas are compiled to (Composer, Int) -> Unit, so the banner content runs with the given composer
                @Suppress("UNCHECKED_CAST")
                (banner as (Composer, Int) -> Unit)(composer, changed)
                // Returning Unit gives invoke a value, since the composable call itself produces
                // nothing.
                Unit
            }

            4 -> with(p1 as SaverScope) {
                val sheetState = p2 as SheetState

                sheetState.currentValue
            }

            5 -> with(p1 as SaverScope) {
                val state = p2 as TextFieldValue
                // The text and the selection are saved as a two-element list in that order, each
                // through its own saver with this scope, so restoring must read index 0 as the
                // annotated string and index 1 as the selection.
                arrayListOf<Any>(
                    save(
                        state.annotatedString,
                        AnnotatedStringSaver,
                        this
                    ),
                    save(
                        state.selection,
                        TextRange.Saver,
                        this
                    ),
                )
            }

            6 -> {
                // Acts as a fold predicate: once the accumulator is true it stays true. For
                // example, folding false with a plain element gives false, and a later copyable
                // element turns it true.
                val isCopyable = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                isCopyable || element is CopyableThreadContextElement<*>
            }

            7 -> {
                // Adding to a CoroutineContext replaces any element that has the same key, so a
                // later element with a repeated key wins.
                val accumulator = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                if (element is CopyableThreadContextElement<*>) {
                    // Copyable elements are added as a copy made for the child
                    accumulator + element.copyForChild()
                } else {
                    accumulator + element
                }
            }

            8 -> with(p1 as SaverScope) {
                val state = p2 as AnchoredDraggableState<Any>

                state.g.value
            }

            // Unit.apply runs the block and makes the branch return Unit.
            9 -> Unit.apply {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<ItemMusclesHeaderViewBinding>
                val payloads = p2 as Map<*, *>

                val binding = holder.binding

                // The holder's item is cast to MusclesHeaderDelegateItem so its payload getters
                // can run with it as receiver.
                with(holder.item as MusclesHeaderDelegateItem) {
                    // A null tab from getTabAt is skipped by the safe call, so an index with no
                    // tab changes nothing.
                    getSelectedPeriodTabIndex(payloads)?.let {
                        binding.d.getTabAt(it)?.select()
                    }

                    getSelectedPieChartTabIndex(payloads)?.let {
                        binding.e.getTabAt(it)?.select()
                    }

                    getMuscleModelViewState(payloads)?.let {
                        binding.i.state = it
                    }

                    getMuscleModelMarkers(payloads)?.let {
                        binding.i.markers = it
                    }

                    isMuscleMarkersEnabled(payloads)?.let {
                        binding.i.isMuscleNamesEnabled = it
                    }

                    isMuscleModelWidgetChecked(payloads)?.let {
                        binding.c.isChecked = it

                    }

                    isMuscleModelSupported(payloads)?.let {
                        setWidgetsVisibility(binding, it)
                    }

                    isAllCoursesDataChecked(payloads)?.let { allCoursesDataChecked ->
                        binding.b.isChecked = allCoursesDataChecked
                        // For example, true picks the all-courses description and false picks the
                        // current-course one.
                        val descriptionResId = when {
                            allCoursesDataChecked -> R.string.training_schedule_display_on_all_description
                            else -> R.string.training_schedule_display_on_current_description
                        }
                        binding.g.setText(descriptionResId)
                    }
                }
            }

            10 -> {
                val course1 = p1 as CourseHistoryExercise
                val course2 = p2 as CourseHistoryExercise
                // Same status sorts by order, and equal orders are then sorted by
                // firstSetCompletedAt. Differing statuses put DELETED after the other entry. Two
                // different non-deleted statuses compare as equal.
                when {
                    course1.dayExercise.status == course2.dayExercise.status -> {
                        if (course1.dayExercise.order != course2.dayExercise.order) {
                            // For example, orders 2 and 5 give a negative result, so order 2 sorts
                            // first.
                            compareValues(
                                course1.dayExercise.order,
                                course2.dayExercise.order
                            )
                        } else {
                            course1.firstSetCompletedAt.compareTo(
                                course2.firstSetCompletedAt
                            )
                        }
                    }

                    // Course1 deleted while course2 is not gives 1, placing course1 later.
                    course1.dayExercise.status == TrainingDayExerciseStatus.DELETED -> 1
                    course2.dayExercise.status == TrainingDayExerciseStatus.DELETED -> -1
                    else -> 0
                }
            }

            // Branches 11 to 18 pass the event and node straight to SceneView members and return
            // their results unchanged.
            11 -> SceneView.d(p1 as MotionEvent, p2 as Node)
            12 -> SceneView.s(p1 as MotionEvent, p2 as Node)
            13 -> SceneView.j(p1 as MotionEvent, p2 as Node)
            14 -> SceneView.c(p1 as MotionEvent, p2 as Node)
            15 -> SceneView.i(p1 as MotionEvent, p2 as Node)
            16 -> SceneView.k(p1 as MotionEvent, p2 as Node)
            17 -> SceneView.r(p1 as MotionEvent, p2 as Node)
            18 -> SceneView.m(p1 as MotionEvent, p2 as Node)
            // Returns CollisionSystem.a's result for the two hit results as it is.
            19 -> CollisionSystem.a(p1 as HitResult, p2 as HitResult)
            20 -> with(p1 as SaverScope) {
                val state = p2 as ScrollState
                state.a.c()
            }

            // Uses equals, so values that are equal but distinct objects still give true.
            21 -> p1 == p2

            22 -> {
                val accumulator = p1 as Int
                val element = p2 as CoroutineContext.Element
                // Folding from 0 adds one per element, so a context of three elements yields 3.
                accumulator + 1
            }

            // Elements that are not ThreadContextElement pass the accumulator through unchanged. A
            // non-Int accumulator counts as 1, a 0 accumulator is replaced by the element itself,
            // and other counts grow by one. For example, 0 becomes the element, then a second such
            // element gives 2, and a third gives 3.
            23 -> {
                val accumulator = p1
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val n = when (accumulator) {
                        is Int -> accumulator
                        else -> 1
                    }
                    if (n == 0) element
                    else n + 1
                } else accumulator
            }

            24 -> {
                // Keeps the first ThreadContextElement met: once left is non-null it is returned
                // for every later element.
                val left = p1 as ThreadContextElement<Any>?
                val right = p2 as CoroutineContext.Element
                when {
                    left != null -> left
                    right is ThreadContextElement<*> -> right
                    else -> null
                }
            }

            // Returns the value unchanged, so it is saved as is.
            25 -> with (p1 as SaverScope) {
                p2
            }

            26 -> {
                val size = p1 as Int
                val layoutDirection = p2 as LayoutDirection
                // Start alignment of zero width in a space of size yields 0 for Ltr and size for
                // Rtl. For example, size 100 with Rtl gives 100.
                Alignment.Start.align(0, size, layoutDirection)
            }

            // True only when the child view's id equals R.id.comment_container.
            27 -> TrainerClientsFragment.Companion.run { p1 as RecyclerView
                p2 as View
                p2.id == fitness.online.app.R.id.comment_container
            }

            28 ->  with(p1 as SaverScope) {
                val state = p2 as LazyListState
                // Saves the position as two Ints, index first and then offset. For example, item 4
                // scrolled by 120 pixels saves [4, 120].
                listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }

            else -> {
                // Any other branch value saves the list position exactly as branch 28 does.
                with(p1 as SaverScope) {
                    val state = p2 as LazyListState
                    listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
                }
            }
        }
    }
}
