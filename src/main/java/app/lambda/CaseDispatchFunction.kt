/*
 * Implements a single two-argument function whose behaviour is fixed at construction by caseIndex.
 * One instance always runs the same branch. Each branch casts target, p1 and p2 to the types it
 * expects, so pairing an index with the wrong arguments fails with a ClassCastException. Most
 * branches forward a UI event as an action to a screen's view model. The rest serve Compose
 * runtime and foundation callbacks (snapshot apply observers, remember bookkeeping, saving state,
 * sheet anchors, drag-and-drop, selection ordering) or check coroutine contexts for flows. The
 * return value depends on the branch: usually Unit, but also null, a Boolean, a comparison Int, a
 * Pair, an Offset or a saved state.
 */
package app.lambda

import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.content.TransferableContent
import androidx.compose.foundation.content.readPlainText
import androidx.compose.foundation.content.internal.getReceiveContentConfiguration
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipMetadata
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.clearFragmentResult

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.kizitonwose.calendarview.model.CalendarDay
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues

import fitness.online.app.R
import fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel
import fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer.MuscleModelResourcesInitializer
import fitness.online.app.activity.main.fragment.feed.post.Action
import fitness.online.app.activity.main.fragment.feed.post.PostFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment
import fitness.online.app.activity.main.fragment.more.settings.AppearanceSelectionListener
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment
import fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment
import fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsFragment
import fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardFragment
import fitness.online.app.activity.prileTec.share.standard.weak.MuscleModelViewType
import fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakFragment
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.common.navigation.NavigationCommand
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.databinding.ItemHandbookExerciseBinding
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import fitness.online.app.feature.handbook.ui.calories.filter.FilterSliderView
import fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterFragment
import fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterActivity
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseSelectState
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.recycler.holder.UserBlockFlagSwitchType
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.selection.BottomSheetSelectionItem
import fitness.online.app.util.bottomSheet.selection.SimpleSelectionBottomsheetFragment
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.requireLong
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.vico.chartview.FoCartesianChartView
import fitness.online.app.view.calendar.CalendarDayEvent
import fitness.online.app.view.calendar.WithWorkoutResultsDayEvent
import fitness.online.app.view.tag.TagData

import app.settings.dialog.SettingsResultListener

import java.util.Locale

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.transitiveCoroutineParent
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * target is held for the lifetime of the instance and is the receiver every branch acts on.
 * caseIndex picks the branch once per call and never changes.
 */
class CaseDispatchFunction(
    val target: Any,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The when has no fallthrough. Any index outside 0 to 28, negative ones included, reaches the
     * last branch, which expects a SelectCourseHandbookItemFragment with a String and a Bundle.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val fragment = target as PostFragment
                val postId = p1 as Long
                val commentsCount = p2 as Int
                with(fragment) {
                    // Sends one action to the fragment's view model and returns Unit. The casts
                    // above still require p1 to be a Long and p2 an Int.
                    viewModel.dispatchAction(Action.OnCommentsIconClicked)
                }
                Unit
            }

            1 -> {
                val fragment = target as BaseFragment<*>
                val command = p1 as NavigationCommand
                val continuation = p2 as kotlin.coroutines.Continuation<Any>
                // The continuation is handed to execute so the command can suspend. This branch
                // returns null, so any value execute returns is not passed on.
                command.execute(fragment, continuation)
                null
            }

            2 -> {
                val activity = target as HandbookExerciseFilterActivity
                val tag = p1 as TagData
                val isSelected = p2 as Boolean
                with(activity) {
                    // viewModel is a lazy-style holder here, so .value resolves the view model
                    // before the tag and its new selected flag are dispatched as one action.
                    viewModel.value.dispatchAction(
                        fitness.online.app.feature.handbook.ui.exercises.filter.Action.TagClicked(tag, isSelected)
                    )
                }
                Unit
            }

            3 -> {
                val self = target as TextFieldDecoratorModifierNode
                val clipEntry = p1 as ClipEntry
                val metaData = p2 as ClipMetadata
                // These two calls on the node run before any clip content is read, so they take
                // effect even when nothing ends up inserted.
                self.P0()
                self.A.h()
                // Plain text is read first so that it is inserted unchanged when no
                // receive-content configuration is present.
                var text = clipEntry.readPlainText()
                // When a configuration exists, its listener sees the whole clip tagged as a
                // drag-and-drop source. The text is then replaced by whatever the listener hands
                // back. A null return means the listener took everything, so text becomes null and
                // nothing is inserted.
                val contentInsertionConfiguration = self.getReceiveContentConfiguration()
                if (contentInsertionConfiguration != null) {
                    val unconsumedContent =
                        contentInsertionConfiguration.receiveContentListener.onReceive(
                            TransferableContent(clipEntry, metaData, TransferableContent.Source.DragAndDrop)
                        )
                    // Allow the app to consume the rich content and only insert the leftover plain text,
                    // if any.
                    text = unconsumedContent?.clipEntry?.readPlainText()
                }
                if (text != null) {
                    self.x.f(text)
                }
                // Returns true whether or not any text was inserted, so the drop is reported as
                // handled in every path that reaches here.
                true
            }

            4 -> {
                val fragment = target as UserBlockFlagsFragment
                val type = p1 as UserBlockFlagSwitchType
                val value = p2 as Boolean
                with(fragment) {
                    viewModel.value.dispatchAction(
                        fitness.online.app.activity.main.fragment.user.page.block_flags.Action.ChangeUserBlockFlag(type, value)
                    )
                }
                Unit
            }

            5 -> {
                val chartView = target as FoCartesianChartView
                val model = p1 as CartesianChartModel?
                val chartValues = p2 as ChartValues?
                chartView.post { chartView.setModel(model, chartValues) }
                Unit
            }

            6 -> {
                val strategy = target as TextInclusionStrategy
                val line = p1 as RectF
                val bounds = p2 as RectF
                // Both platform RectF values are converted to Compose Rect before the strategy
                // decides, and its Boolean is the result.
                strategy.isIncluded(line.toComposeRect(), bounds.toComposeRect())
            }

            7 -> {
                val highlighter = target as SearchHighlighter
                val holder = p1 as AdapterDelegateViewBindingViewHolder<HandbookExerciseDelegateItem, ItemHandbookExerciseBinding>
                val payloads = p2 as Map<String, Any>
                // Applies a partial rebind from payloads. Each of the three parts changes only
                // when the payloads carry it, so a missing favorite or select-state value leaves
                // that widget as it was.
                with(holder.binding) {
                    HandbookExerciseDelegateItem.getFavoritePayloadValue(payloads)?.let { value ->
                        iconBookmark.visibility = if (value) View.VISIBLE else View.GONE
                    }
                    HandbookExerciseDelegateItem.getSelectStatePayloadValue(payloads)?.let { newState ->
                        checkSelect.isChecked = newState == HandbookExerciseSelectState.SELECTED
                    }
                    if (HandbookExerciseDelegateItem.shouldUpdateTitle(payloads)) {
                        // The title is rebuilt from the item's current name and search query, so
                        // matching text is highlighted again when only the query changed.
                        textViewName.text = highlighter.highlight(
                            holder.item.name,
                            holder.item.searchQuery
                        )
                    }
                }
                Unit
            }

            8 -> {
                val offsetRef = target as Ref.LongRef
                val pointO = p1 as PointerInputChange
                val dragOffset = p2 as Offset
                pointO.a()
                // Stores the drag offset packed into a Long in the shared Ref, so the caller can
                // read it after the callback returns. Each call overwrites the previous value, so
                // the last drag wins.
                offsetRef.element = dragOffset.packedValue
                Unit
            }

            9 -> {
                // Acts as a comparator for Selectables. Each one's origin is mapped into the
                // container's coordinate space, and a Selectable with no layout coordinates is
                // treated as sitting at the origin.
                val containerCoordinates = target as LayoutCoordinates
                val o1 = p1 as Selectable
                val o2 = p2 as Selectable
                val c1a = o1.layoutCoordinates
                val c2a = o2.layoutCoordinates
                val c1Bounds =
                    if (c1a != null) containerCoordinates.localPositionOf(c1a, Offset.Zero) else Offset.Zero
                val c2Bounds =
                    if (c2a != null) containerCoordinates.localPositionOf(c2a, Offset.Zero) else Offset.Zero
                // Top to bottom first, then left to right on the same line
                if (c1Bounds.y == c2Bounds.y) {
                    compareValues(c1Bounds.x, c2Bounds.x)
                } else {
                    compareValues(c1Bounds.y, c2Bounds.y)
                }
            }

            10 -> {
                val sheetState = target as SheetState
                val sheetSize = p1 as IntSize
                val layoutSize = p2 as Constraints
                // Anchors are measured from the top of the layout, so Hidden sits at the full
                // height, below the visible area.
                val fullHeight = layoutSize.maxHeight.toFloat()
                val anchors = DraggableAnchors<SheetValue> {
                    SheetValue.Hidden at fullHeight
                    // Example with maxHeight 2000. A 1500-high sheet gives Hidden at 2000,
                    // PartiallyExpanded at 1000 and Expanded at 500. A 600-high sheet gets no
                    // PartiallyExpanded anchor and has Expanded at 1400. A height of 0 leaves only
                    // Hidden. A 2500-high sheet is clamped to Expanded at 0.
                    if (sheetSize.height > fullHeight / 2) {
                        SheetValue.PartiallyExpanded at fullHeight / 2f
                    }
                    if (sheetSize.height != 0) {
                        SheetValue.Expanded at max(0f, fullHeight - sheetSize.height)
                    }
                }
                // Maps the sheet's current SheetValue onto one that exists in the new anchors.
                // PartiallyExpanded falls back to Expanded and then to Hidden. Expanded falls back
                // to Hidden. Hidden always stays Hidden because that anchor is always present.
                val provider =
                    when (sheetState.anchoredDraggableState.h.value as SheetValue) {
                        SheetValue.Hidden -> SheetValue.Hidden
                        SheetValue.PartiallyExpanded -> {
                            if (anchors.hasAnchorFor(SheetValue.PartiallyExpanded)) SheetValue.PartiallyExpanded
                            else if (anchors.hasAnchorFor(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                        }

                        SheetValue.Expanded -> {
                            when {
                                anchors.hasAnchorFor(SheetValue.Expanded) -> SheetValue.Expanded
                                else -> SheetValue.Hidden
                            }
                        }
                    }
                // Returns the anchors and the chosen value together as a Pair.
                anchors to provider
            }

            11 -> {
                val rememberManager = target as RememberManager
                val pendingForgets = p1 as Int
                val instances = p2
                // The three type checks are independent rather than exclusive. An object that
                // implements more than one of these types gets every matching call, in this order.
                if (instances is ComposeNodeLifecycleCallback) {
                    rememberManager.releasing(instances)
                }
                if (instances is RememberObserverHolder) {
                    rememberManager.forgetting(instances)
                }
                if (instances is RecomposeScopeImpl) {
                    instances.c()
                }
                Unit
            }

            12 -> {
                val recomposer = target as Recomposer
                val changed = p1 as Set<Any?>
                val snapshot = p2 as Snapshot?
                val failed: kotlin.coroutines.Continuation<Unit>?
                synchronized(recomposer.b) {
                    // Relies on the declaration order of Recomposer.State. Changes are recorded
                    // only for states at or after Idle; otherwise nothing is recorded and nothing
                    // is resumed.
                    if (recomposer.v.value.compareTo(Recomposer.State.Idle) >= 0) {
                        val changes = recomposer.g
                        // A ScatterSetWrapper is iterated through its underlying set. Both loops
                        // apply the same filter: values that are not StateObjectImpl are always
                        // recorded, and StateObjectImpl values only when l(1) returns true.
                        if (changed is ScatterSetWrapper<*>) {
                            changed.set.forEach { value ->
                                if (value !is StateObjectImpl || value.l(1)) {
                                    changes.e(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value !is StateObjectImpl || value.l(1)) {
                                    changes.e(value)
                                }
                            }
                        }
                        failed = recomposer.m()
                    } else {
                        failed = null
                    }
                }
                // Resuming outside the lock means the resumed coroutine never starts while this
                // thread still holds it.
                failed?.resumeWith(Result.success(Unit))
                Unit
            }

            13 -> {
                val channel = target as Channel<Any>
                val changes = p1 as Set<Any?>
                val snapshot = p2 as Snapshot?
                val hasChange = if (changes is ScatterSetWrapper<*>) {
                    changes.set.any { it !is StateObjectImpl || it.l(4) }
                } else {
                    changes.any { it !is StateObjectImpl || it.l(4) }
                }
                if (hasChange) {
                    // trySend never suspends, so this callback returns at once even when the
                    // channel cannot take the set.
                    channel.trySend(changes)
                }
                Unit
            }

            14 -> {
                val initializer = target as MuscleModelResourcesInitializer
                val result = p1 as Unit?
                val error = p2 as Throwable?
                initializer.state.value = MuscleModelResourcesInitializer.State.READY
                Unit
            }

            15 -> {
                val fragment = target as ShareOptionStandardFragment
                val modelView = p1 as FitnessModelView?
                val error = p2 as Throwable?
                with(fragment) {
                    // The action is dispatched first, and then the share options state is rendered
                    // from the value its flow holds at that moment.
                    viewModel.dispatchAction(
                        fitness.online.app.activity.prileTec.share.standard.Action.FinishedMuscleModelInitialization
                    )
                    renderResultState(shareOptionsViewModelLazy.value.container.stateFlow.value)
                }
                Unit
            }

            16 -> {
                val fragment = target as ShareOptionStandardWeakFragment
                val modelView = p1 as FitnessModelView?
                val error = p2 as Throwable?
                with(fragment) {
                    // Binds the current share options state first, then reports that model
                    // initialization finished, with the view type fixed to SCENE.
                    bindResultState(shareOptionsViewModel.value.container.stateFlow.value)
                    viewModel.dispatchAction(
                        fitness.online.app.activity.prileTec.share.standard.weak.Action.FinishedMuscleModelInitialization(
                            MuscleModelViewType.SCENE
                        )
                    )
                }
                Unit
            }

            17 -> {
                val collector = target as SafeCollector<Any>
                val count = p1 as Int
                val value = p2 as CoroutineContext.Element
                // Folded over the emission context's elements. count becomes the number of
                // elements that match the collector's own context, or Int.MIN_VALUE once any
                // element differs.
                val key = value.key
                val collectElement = collector.collectContext[key]
                if (key === Job.Key) {
                    // A Job is checked by walking up from the emitting Job to find the nearest
                    // parent that counts for the flow. Emission is only allowed from the
                    // collecting coroutine's Job or one of its children.
                    val emissionParentJob = (value as Job).transitiveCoroutineParent(collectElement as Job?)
                    if (emissionParentJob !== collectElement) {
                        error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectElement.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // When the collector's context has no Job, the Job element is not counted.
                    // This keeps the total comparable with the collector's own element count.
                    if (collectElement == null) count else count + 1
                } else if (value !== collectElement) {
                    // Int.MIN_VALUE marks a mismatch. Any later +1 steps still leave the result
                    // far below zero, so it can never equal a real element count.
                    Int.MIN_VALUE
                } else {
                    count + 1
                }
            }

            18 -> {
                val fragment = target as MeasurementsListFragment
                val parentId = p1 as Long
                val mediaAsset = p2 as AlternativeMediaAsset
                with(fragment) {
                    // Forwards the tapped image's parent id and media asset to the view model as
                    // one action.
                    viewModel.dispatchAction(
                        fitness.online.app.activity.main.fragment.measurements.list.Action.ImageClicked(parentId, mediaAsset)
                    )
                }
                Unit
            }

            19 -> {
                val motionEvent = target as MotionEvent
                val handled = p1 as Boolean?
                val error = p2 as Throwable?
                motionEvent.recycle()
                Unit
            }

            20 -> {
                val modelView = target as FitnessModelView
                val width = p1 as Int
                val height = p2 as Int
                // The inner width and height shadow the Int parameters as floats. Everything below
                // uses these float values.
                modelView.visibilityPipeline.also { pipeline ->
                    val width = width.toFloat()
                    val height = height.toFloat()
                    pipeline.viewportWidth = width
                    pipeline.viewportHeight = height
                    // The visible region keeps a 5% horizontal and 10% vertical inset. Example:
                    // 1000 by 2000 gives minX 50, maxX 950, minY 200 and maxY 1800.
                    val marginX = width * 0.05f
                    val marginY = height * 0.1f
                    pipeline.minX = marginX
                    pipeline.minY = marginY
                    pipeline.maxX = width - marginX
                    pipeline.maxY = height - marginY
                }
                Unit
            }

            21 -> {
                val saver = target as Saver<Any?, Any>
                val scope = p1 as SaverScope
                val state = p2 as MutableState<*>
                // Only snapshot-backed states are accepted, because the restored state must be
                // rebuilt with the original mutation policy.
                if (state !is SnapshotMutableState<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                // The inner value is saved through the wrapped saver.
                val saved = with(saver) { scope.save(state.value) }
                if (saved != null) {
                    // Wrapping the saved value in a new state that reuses the original policy
                    // keeps equality behaviour the same after restore. A null save result yields
                    // null, so nothing is stored.
                    mutableStateOf(saved, state.policy as SnapshotMutationPolicy<Any?>)
                } else {
                    null
                }
            }

            22 -> {
                val alignment = target as Alignment
                val fullSize = p1 as IntSize
                val layoutDirection = p2 as LayoutDirection
                // Aligns a zero-size box inside fullSize, which gives the alignment point itself.
                // Example: Center in 200 by 100 gives (100, 50).
                alignment.align(IntSize.Zero, fullSize, layoutDirection)
            }

            23 -> {
                val observer = target as SnapshotStateObserver
                val scopeSet = p1 as Set<Any?>
                val snapshot = p2 as Snapshot?
                var old: Any?
                do {
                    // Lock-free accumulation of pending change sets. Null becomes the set itself,
                    // a single set becomes a list of two, and a list gets the new set appended.
                    old = observer.b.get()
                    val new = when (old) {
                        null -> scopeSet
                        is Set<*> -> listOf(old, scopeSet)
                        is List<*> -> old + listOf(scopeSet)
                        else -> composeRuntimeError("Unexpected notification")
                    }
                } while (!observer.b.compareAndSet(old, new))
                if (observer.b()) {
                    observer.a { observer.b() }
                }
                Unit
            }

            24 -> {
                val presenter = target as WorkoutScheduleFragmentPresenter
                val day = p1 as CalendarDay
                val dayEvent = p2 as CalendarDayEvent
                // Only days carrying workout results open anything; other events are ignored. A
                // null view is skipped by the safe call.
                if (dayEvent is WithWorkoutResultsDayEvent) {
                    (presenter.view as WorkoutScheduleContract.View?)?.openWorkResults(dayEvent.completedWorkoutUuids)
                }
                Unit
            }

            25 -> {
                val fragment = target as TrainerClientsFragment
                val item = p1 as TrainerClientDelegateItem
                val isFavorite = p2 as Boolean
                with(fragment) {
                    viewModel.dispatchAction(
                        fitness.online.app.feature.trainer.clients.ui.Action.OnFavoriteClicked(item, isFavorite)
                    )
                }
                Unit
            }

            26 -> {
                val settingsFragment = target as SettingsFragment
                val item = p1 as Int
                when (item) {
                    R.id.item_language -> {
                        // An empty language-tag string means no app-specific locale is set, so the
                        // device default is used for marking the current choice.
                        var currentLocale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                            .takeIf(String::isNotEmpty)
                            ?.let(Locale::forLanguageTag)
                            ?: Locale.getDefault()
                        val locales = settingsFragment.unitLazy.value
                        val arrayList = ArrayList<BottomSheetSelectionItem>(locales.size)
                        var index = 0
                        for (locale in locales) {
                            // Each locale is named in its own language, with only the first
                            // character uppercased. For example, "español" becomes "Español".
                            // Empty names are kept as they are.
                            val displayName = locale.getDisplayName(locale)
                            val name = if (displayName.length > 0) {
                                displayName.substring(0, 1).uppercase().plus(displayName.substring(1))
                            } else displayName
                            val isSelected = locale == currentLocale
                            // The list position doubles as the item id, so the selection result
                            // maps back to the same position in locales.
                            val bottomSheetSelectionItem = BottomSheetSelectionItem(
                                index,
                                name,
                                -1,
                                isSelected
                            )
                            arrayList.add(bottomSheetSelectionItem)
                            index++
                        }

                        // The listener is registered before the sheet is shown so the result is
                        // delivered. It is tied to the view lifecycle, so it goes away when the
                        // view is destroyed.
                        settingsFragment.childFragmentManager.setFragmentResultListener(
                            "selectionResultKey",
                            settingsFragment.viewLifecycleOwner,
                            SettingsResultListener(settingsFragment, 1)
                        )
                        SimpleSelectionBottomsheetFragment.show(settingsFragment.childFragmentManager, R.string.app_language, arrayList)
                    }

                    R.id.item_appearance -> {
                        val activeTheme = DarkModeController.appThemeMode
                        // Three fixed theme entries with ids 1 to 3. Only the entry matching the
                        // current mode is marked, compared by reference.
                        val listOf = listOf(
                            BottomSheetItem(R.string.settings_appearance_light, null, null, R.drawable.ic_theme_light, 1, 40, activeTheme === DarkModeController.AppLightDarkMode.LIGHT),
                            BottomSheetItem(R.string.settings_appearance_dark, null, null, R.drawable.ic_theme_dark, 2, 40, activeTheme === DarkModeController.AppLightDarkMode.DARK),
                            BottomSheetItem(R.string.settings_appearance_system, null, null, R.drawable.ic_settings, 3, 40, activeTheme === DarkModeController.AppLightDarkMode.SYSTEM),
                        )
                        val activity = settingsFragment.requireActivity()
                        BottomSheetHelper.showBottomSheet(
                            activity,
                            listOf,
                            AppearanceSelectionListener(settingsFragment)
                        )
                    }

                    R.id.item_timer_sound_change -> settingsFragment.pushFragment(
                        SelectTimerSoundFragment.newInstance()
                    )

                    else -> Timber.d("Unsupported settingsItem = " + settingsFragment.resources.getResourceName(item))
                }
                Unit
            }

            27 -> {
                val fragment = target as HandbookProductFilterFragment
                val itemType = p1 as HandbookProductFilterType
                val action = p2 as FilterSliderView.Action
                with(fragment) {
                    viewModel.value.dispatchAction(
                        fitness.online.app.feature.handbook.ui.calories.filter.Action.FilterItemActions(itemType, action)
                    )
                }
                Unit
            }

            28 -> {
                val viewModel = target as IntroductionBottomSheetViewModel
                val enabled = p1 as Boolean
                val isOpenSettings = p2 as Boolean
                // update reruns the copy if another writer changes the state at the same time. The
                // third copied field is always reset to false.
                viewModel.mutableUiState.update { it.copy(enabled, isOpenSettings, false) }
                Unit
            }

            else -> {
                val fragment = target as SelectCourseHandbookItemFragment
                val resultKey = p1 as String
                val bundle = p2 as Bundle
                with(fragment) {
                    // requireLong reads the handbook id from the result bundle under the key the
                    // behaviour provides.
                    val handbookId = bundle.requireLong(behaviourLazy.value.resultKeyHandbookId)
                    viewModel.dispatchAction(
                        fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.Action.HandbookItemSelected(handbookId)
                    )
                    // Clears the stored result for that key after dispatching, so the same
                    // selection is not delivered again.
                    clearFragmentResult(behaviourLazy.value.resultKeyHandbookId)
                }
                Unit
            }
        }
    }
}
