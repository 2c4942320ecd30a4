/*
 * Runs one of many unrelated operations on each call, chosen by the integer mode fixed at
 * construction. Both target and arg are cast to the types the chosen branch expects, so a
 * mismatched pairing throws. Several branches take an orbit IntentContext and return a copy of its
 * state with some fields replaced, without mutating the original. Others act on fragments,
 * presenters or view models and return Unit. The rest compute a value, such as consumed scroll, a
 * serial descriptor setup or a parsed integer. The callback keeps no state between calls, but mode
 * 6 reads and writes fields of the LazyListState it targets.
 */
package app.callbacks4

import android.content.DialogInterface
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator
import androidx.compose.runtime.saveable.SaveableStateRegistry
import com.google.android.gms.tasks.CancellationTokenSource
import com.polidea.rxandroidble2.helpers.ValueInterpreter
import fitness.online.app.activity.editCourse.ui.EditCourseAction
import fitness.online.app.activity.editCourse.ui.EditCourseContentUi
import fitness.online.app.activity.editCourse.ui.EditCourseDialog
import fitness.online.app.activity.editCourse.ui.EditCourseViewState
import fitness.online.app.activity.login.fragment.LoginFragment
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentPresenter
import fitness.online.app.activity.main.fragment.editPost.EditPostViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.State
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.Action
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseBottomSheet
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseViewModel
import fitness.online.app.activity.selectorParameters.fragment.PickersViewState
import fitness.online.app.activity.selectorParameters.fragment.ViewState
import fitness.online.app.analytics.AnalyticsParams
import fitness.online.app.api.interceptors.UserForceSignOutHandlerImpl
import fitness.online.app.databinding.FragmentMeasurementsChartBinding
import fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesFilter
import fitness.online.app.feature.handbook.ui.category.HandbookCategoryViewModel
import fitness.online.app.feature.handbook.ui.category.HandbookRootFragment
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsTabUi
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsViewModel
import fitness.online.app.fit.band.device.controller.xiaomi.MiBandController
import fitness.online.app.util.storage.BasePropertyDelegate
import actions.OnPasswordChangeError
import app.events.ErrorViewAction
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import org.orbitmvi.orbit.syntax.IntentContext
import kotlin.reflect.KMutableProperty

class SwitchingCallback(val target: Any?, val mode: Int) : (Any?) -> Any? {
    /**
     * Binds the given tab UI as target and always selects mode 4, the selected-tab reducer.
     */
    constructor(ui: TrainerClientsTabUi, model: TrainerClientsViewModel) : this(ui, 4)

    /**
     * Branches with only side effects return Unit explicitly, so every call still yields a value
     * of type Any?.
     */
    override operator fun invoke(arg: Any?): Any? = when (mode) {
        0 -> {
            val error = arg as Throwable
            (target as ChangePasswordFragmentPresenter).apply {
                // The progress indicator is hidden before the two actions are dispatched, and the
                // password error action goes out before the generic error action.
                hideProgress()
                executeViewAction(OnPasswordChangeError(9))
                executeViewAction(ErrorViewAction(error, 5))
            }
            Unit
        }

        1 -> {
            val exerciseId = arg as Long
            (((target as ReplaceActiveExerciseBottomSheet).viewModel).value as ReplaceActiveExerciseViewModel)
                .dispatchAction(Action.ExerciseClicked(exerciseId))
            Unit
        }

        2 -> {
            (arg as IntentContext<ViewState>).state.copy(
                pickersState = (target as PickersViewState)
            )
        }

        3 -> {
            val filter = target as HandbookProductCaloriesFilter
            (arg as IntentContext<fitness.online.app.feature.handbook.ui.calories.ViewState>).state
                .copy(isLoading = true, filter = filter)
        }

        4 -> {
            val selectedTab = target as TrainerClientsTabUi
            (arg as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState>)
                .state
                .copy(
                    selectedTab = selectedTab,
                    emptyListItem = TrainerClientsViewModel.emptyItemFor(selectedTab)
                )
        }

        5 -> {
            val provider = (target as LazyListMeasuredItemProvider)
            // Measures the item at index arg using the provider's own child constraints.
            provider.getAndMeasure(arg as Int, provider.childConstraints)
        }

        6 -> {
            (target as LazyListState).run {
                // The local names below are bound to these members as they stand; only their use
                // is shown here.
                val dragScope = q
                val scrollPrefetcher = a
                val needsRemeasure = j
                // The drag delta is negated on entry and the result negated on exit, so the
                // returned value has the same sign as arg.
                val offset = (-(arg as Float))
                // Scrolling toward an edge that can no longer be passed consumes nothing, for
                // example offset -10 when canScrollForward is false.
                val consumedScroll = if (offset < 0 && !canScrollForward || offset > 0 && !canScrollBackward) {
                    0f
                } else {
                    // Throws IllegalStateException if more than half a pixel is still pending when
                    // a new drag starts.
                    check(Math.abs(scrollToBeConsumed) <= 0.5f) { "entered drag with non-zero pending scroll" }
                    d = true
                    scrollToBeConsumed += offset
                    // Deltas of half a pixel or less are not applied and stay pending. For
                    // example, arg 0.3 makes scrollToBeConsumed -0.3, the whole offset is reported
                    // as consumed, and 0.3 is returned.
                    if (Math.abs(scrollToBeConsumed) > 0.5f) {
                        val pendingScroll = scrollToBeConsumed
                        // The rounded integer delta is used for the layout shift; the fractional
                        // part is settled through scrollToBeConsumed.
                        val roundedDelta = Math.round(pendingScroll)
                        var newMeasuredPrimary = f.value
                            .copyWithScrollDeltaWithoutRemeasure(roundedDelta, !b)
                        if (newMeasuredPrimary != null) {
                            val secondaryPlaceholder = c
                            if (secondaryPlaceholder != null) {
                                val newMeasuredSecondaryPlaceholder =
                                    secondaryPlaceholder.copyWithScrollDeltaWithoutRemeasure(roundedDelta, true)
                                if (newMeasuredSecondaryPlaceholder != null) {
                                    c = newMeasuredSecondaryPlaceholder
                                } else {
                                    // both layouts must take the scroll, otherwise a full remeasure is needed
                                    newMeasuredPrimary = null
                                }
                            }
                        }
                        // Takes the fast path only when the primary layout, and the secondary one
                        // if present, both accepted the delta without remeasuring.
                        if (newMeasuredPrimary != null) {
                            applyMeasureResult(newMeasuredPrimary, b, true)
                            ObservableScopeInvalidator.b(v)
                            // Consumed is measured as how far scrollToBeConsumed moved during the
                            // apply.
                            val consumed = pendingScroll - scrollToBeConsumed
                            if (needsRemeasure) {
                                with(scrollPrefetcher) { dragScope.onScroll(consumed, newMeasuredPrimary) }
                            }
                        } else {
                            // The forced remeasure replaces the fast path, and the prefetcher then
                            // sees layoutInfo instead of a measure result.
                            remeasurement?.forceRemeasure()
                            val consumed = pendingScroll - scrollToBeConsumed
                            val layout = layoutInfo
                            if (needsRemeasure) {
                                with(scrollPrefetcher) { dragScope.onScroll(consumed, layout) }
                            }
                        }
                    }
                    // If more than half a pixel is left, only the applied part counts and the rest
                    // is dropped. For example, offset -10 with -3 left gives consumed -7, so the
                    // call returns 7.
                    if (!(Math.abs(scrollToBeConsumed) <= 0.5f)) {
                        val consumed = offset - scrollToBeConsumed
                        scrollToBeConsumed = 0f
                        consumed
                    } else {
                        offset
                    }
                }
                -consumedScroll
            }
        }

        7 -> {
            val params = arg as List<*>
            // Expects at least two numbers in arg; toInt truncates, so 2.9 becomes 2.
            LazyListState(
                (params[0] as Number).toInt(),
                (params[1] as Number).toInt(),
                target as LazyListPrefetchStrategy
            )
        }

        8 -> {
            val params = arg as List<*>
            // Same two numeric parameters as mode 7, but the cache window goes first and no
            // prefetch strategy is passed.
            LazyListState(
                (target as LazyLayoutCacheWindow),
                (params[0] as Number).toInt(),
                (params[1] as Number).toInt()
            )
        }

        9 -> {
            val dialogs = target as EditCourseDialog
            (arg as IntentContext<EditCourseViewState>).state.copy(dialog = dialogs)
        }

        10 -> {
            // Opens a delete confirmation for the clicked day's key.
            val day = target as EditCourseAction.OnDayDeleteClicked
            (arg as IntentContext<EditCourseViewState>).state.copy(
                dialog = EditCourseDialog.ConfirmationToDeleteDay(day.dayKey)
            )
        }

        11 -> {
            // Opens the bottom-sheet actions for the long-clicked day's key.
            val day = target as EditCourseAction.OnDayLongClicked
            (arg as IntentContext<EditCourseViewState>).state.copy(
                dialog = EditCourseDialog.BottomSheetActions(day.dayKey)
            )
        }

        12 -> {
            val ui = target as EditCourseContentUi
            (arg as IntentContext<EditCourseViewState>).state.copy(
                isSaveEnabled = ui.saveEnabled,
                isLoading = false,
                isCourseNameEditable = ui.courseNameEditable,
                courseName = ui.courseName,
                days = ui.days
            )
        }

        13 -> {
            val a11yEnabled = arg as Boolean
            (target as FragmentMeasurementsChartBinding).checkBox.isChecked = a11yEnabled
            Unit
        }

        14 -> {
            (target as CancellationTokenSource).cancel()
            Unit
        }

        15 -> {
            (target as SaveableStateRegistry?)?.canBeSaved(arg) ?: true
        }

        16 -> {
            (arg as AnalyticsParams).put("error_code", target as Int? ?: -1)
            Unit
        }

        17 -> {
            val s = target as PolymorphicSerializer<*>
            (arg as ClassSerialDescriptorBuilder).apply {
                // The descriptor has two elements: a "type" string, then a contextual "value".
                element("type", String.serializer().descriptor)
                element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + s.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    )
                )
                annotations = s._annotations
            }
            Unit
        }

        18 -> {
            val exception = target as Exception
            // A null exception message becomes "Unknown error".
            State.Error(message = exception.message ?: "Unknown error")
        }

        19 -> {
            val delegateItem = arg as HandbookBackgroundDelegateItem
            ((target as HandbookRootFragment).viewModel.value as HandbookCategoryViewModel)
                .dispatchAction(fitness.online.app.feature.handbook.ui.category.Action.CategoryClicked(delegateItem))
            Unit
        }

        20 -> {
            val action =
                target as fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.Action.OnCommentTextChanged
            (arg as IntentContext<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewState>)
                .state.copy(comment = action.comment)
        }

        21 -> {
            (target as MiBandController).let { controller -> (arg as ByteArray).let { value ->
                when (value.size) {
                    4 -> ValueInterpreter.getIntValue(value, 20, 0)
                    13 -> ValueInterpreter.getIntValue(value, 18, 1).also {
                        ValueInterpreter.getIntValue(value, 18, 9)
                            .let { hr -> controller.valueSubject.onNext(hr) }
                    }
                    else -> 0
                }
            }}
        }

        22 -> (target as BasePropertyDelegate).matches((arg as Pair<*, *>))
        // Compares the pair's first element with the property using ==, so equal but distinct
        // objects also match.
        23 -> (arg as Pair<*, *>).first == target as KMutableProperty<*>
        24 -> {
            (arg as ClassSerialDescriptorBuilder).annotations = (target as ObjectSerializer<*>)._annotations
            Unit
        }

        25 -> (target as SerialDescriptor).let { descriptor ->
            val idx = arg as Int
            "${descriptor.getElementName(idx)}: ${
                descriptor.getElementDescriptor(
                    idx
                ).serialName
            }"
        }

        26 -> {
            val s = target as TripleSerializer<*, *, *>
            (arg as ClassSerialDescriptorBuilder).apply {
                // The elements are declared in first, second, third order, which fixes their
                // indices as 0, 1 and 2.
                element("first", s.aSerializer.descriptor)
                element("second", s.bSerializer.descriptor)
                element("third", s.cSerializer.descriptor)
            }
            Unit
        }

        27 -> {
            (target as LoginFragment).viewModel
                .dispatchAction(fitness.online.app.activity.login.fragment.Action.RemovePendingDeepLink)
            (arg as DialogInterface).dismiss()
        }

        28 -> {
            val state = (arg as IntentContext<fitness.online.app.activity.main.fragment.editPost.ViewState>).state
            // A missing post yields empty text and no media.
            val initialText = (target as EditPostViewModel).currentPost?.body.orEmpty()
            val mediaList = target.currentPost?.mediaAssets.orEmpty()
                .map { asset -> target.toDelegateItem(asset) }
            state.copy(
                postText = initialText,
                mediaList = mediaList,
                dislikesEnabled = target.currentPost?.isAllowedToDislike == true,
                addMediaAllowed = target.canAddMedia(),
                confirmChangesNeeded = target.hasUnsavedChanges()
                        && ((target.currentPost?.mediaAssets?.isNotEmpty() == true)
                        || (target.currentPost?.body != null && target.currentPost!!.body.orEmpty().isNotBlank()))
            )
        }

        else -> (target as UserForceSignOutHandlerImpl).logoutJob.set(null)
    }
}
