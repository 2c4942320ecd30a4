/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. The integer kind,
 * fixed at construction, picks one of thirty bodies. Each body casts the captured target and
 * argument, and the call-time p1, to the types it expects. Some bodies act on that input for side
 * effects only and return Unit: animation and interaction plumbing, DAO writes, view wiring,
 * drawing and recomposer shutdown. The rest build and return a value, such as a new orbit view
 * state, a mapped UI model or a DayEditResult. A kind paired with targets of the wrong types fails
 * with a ClassCastException at the first cast.
 */
package app.dispatch4

import android.net.Uri
import androidx.collection.LongSparseArray
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.sqlite.SQLiteConnection
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.activity.debug.DebugBaseUrlViewModel
import fitness.online.app.activity.debug.DebugFeatureTogglesViewModel
import fitness.online.app.activity.debug.DebugVideoCompressFragment
import fitness.online.app.activity.debug.FeatureTogglesViewState
import fitness.online.app.activity.debug.ViewState as DebugViewState
import fitness.online.app.activity.main.fragment.analytics.muscles.MuscleModelPeriodTab
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.DomainState
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetViewModel
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsViewModel
import fitness.online.app.activity.main.fragment.measurements.edit.Action as EditMeasurementAction
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment
import fitness.online.app.activity.main.fragment.measurements.edit.ViewState as EditMeasurementViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarUiMapper
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayEditorSaveReason
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.DayEditResult
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.network.api.environment.AppBaseUrl
import fitness.online.app.database.data.post.comment.CommentDao_Impl
import fitness.online.app.database.data.post.comment.CommentEntity
import fitness.online.app.database.data.user.trainer.dao.UserTrainersDao_Impl
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity
import fitness.online.app.database.data.userstats.UserWorkoutStatisticDao_Impl
import fitness.online.app.databinding.FragmentWorkoutChartWidgetSettingsBinding
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.uiKit.utils.extensions.addOnTabSelectedListener
import fitness.online.app.util.extensions.runOnUiThread
import fitness.online.app.util.extensions.toggleOnClick
import fitness.online.app.view.calendar.CalendarExpandState
import kotlinx.coroutines.android.HandlerContext
import org.orbitmvi.orbit.syntax.IntentContext
import java.util.concurrent.CancellationException

/**
 * Shared single-argument callback: [kind] selects the body, [target] and [argument] are the
 * values it captured.
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {
  /**
   * The casts to generic types such as List<UserV2TrainerDataEntity> or MutableScatterSet<Any>
   * cannot be checked at runtime, so a wrongly typed element surfaces later, where it is used, not
   * here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // The when expression is the return value: branches ending in Unit serve effect-only
    // callbacks, and the others hand back the object they build.
    return when (kind) {
      // Only registers cleanup, so when the effect leaves composition the deferred animation is
      // taken off the transition; adding it is not done here.
      0 -> {
        val transition = target as Transition<*>
        val animation = argument as Transition.DeferredAnimation<*, *>
        val disposableEffectScope = p1 as DisposableEffectScope
        disposableEffectScope.onDispose { transition.removeAnimation(animation) }
      }
      // Adds the animation state as soon as the effect runs and removes it on dispose, so the
      // transition tracks it exactly while the effect is in composition.
      1 -> {
        val transition = target as Transition<*>
        val animationState = argument as Transition.TransitionAnimationState<*, *>
        val disposableEffectScope = p1 as DisposableEffectScope
        transition.addAnimation(animationState)
        disposableEffectScope.onDispose { transition.removeAnimation(animationState) }
      }
      2 -> {
        val onEvent = target as (Any?) -> Unit
        val muscleModelManager = argument as MuscleModelViewManager
        val delegate = p1 as AdapterDelegateViewBindingViewHolder<*, ItemMusclesHeaderViewBinding>
        // Tabs are added in list order, so a tab's position indexes straight back into this list;
        // selecting position 2 sends MONTH to onEvent.
        val periodTabs =
            listOf(
                MuscleModelPeriodTab.LAST_WORKOUT to R.string.pie_graph_tab_last,
                MuscleModelPeriodTab.WEEK to R.string.pie_graph_tab_week,
                MuscleModelPeriodTab.MONTH to R.string.pie_graph_tab_month,
                MuscleModelPeriodTab.ALL_TIME to R.string.pie_graph_tab_all,
            )
        for ((_, resId) in periodTabs) {
          delegate.binding.periodTabLayout.newTab().apply { text = delegate.getString(resId) }.let {
            delegate.binding.periodTabLayout.addTab(it)
          }
        }
        // Only the first lambda does work; the other two are passed as empty bodies.
        delegate.binding.periodTabLayout.addOnTabSelectedListener(
            { tab -> onEvent(periodTabs[tab.position].first) },
            { },
            { },
        )
        // The same position-to-entry mapping as the period tabs: position 0 sends STANDARD,
        // position 2 sends ALL.
        val chartTypeTabs =
            listOf(
                MusclePieChartType.STANDARD to R.string.muscles_tab_standard,
                MusclePieChartType.EXTENDED to R.string.muscles_tab_extended,
                MusclePieChartType.ALL to R.string.muscles_tab_all,
            )
        for ((_, resId) in chartTypeTabs) {
          delegate.binding.chartTypeTabLayout.newTab().apply { text = delegate.getString(resId) }.let {
            delegate.binding.chartTypeTabLayout.addTab(it)
          }
        }
        delegate.binding.chartTypeTabLayout.addOnTabSelectedListener(
            { tab -> onEvent(chartTypeTabs[tab.position].first) },
            { },
            { },
        )
        // Both switches forward their new checked state to onEvent as a plain Boolean.
        delegate.binding.muscleNamesSwitch.setOnCheckedChangeListener { _, isChecked ->
          onEvent(isChecked)
        }
        val ivToggleExerciseListVisibility = delegate.binding.exerciseListSwitch
        ivToggleExerciseListVisibility.setOnCheckedChangeListener { _, isChecked ->
          onEvent(isChecked)
        }
        delegate.binding.muscleNamesToggleContainer.toggleOnClick(delegate.binding.muscleNamesSwitch)
        delegate.binding.exerciseListToggleContainer.toggleOnClick(ivToggleExerciseListVisibility)
        // The manager must be assigned before the view's listeners below are set up and used.
        delegate.binding.muscleModelView.muscleModelWidgetManager = muscleModelManager
        delegate.binding.muscleModelView.apply {
          setOnMuscleNamesToggleListener { onEvent(it) }
          // The subscribe click carries no data, so Unit is sent as the event.
          setOnSubscribeClickListener { onEvent(Unit) }
        }
        Unit
      }
      3 -> {
        val binding = target as FragmentWorkoutChartWidgetSettingsBinding
        val fragment = argument as GuidedLineWorkoutChartSettingsFragment
        // p1 is the new checked state, and it drives both the switch and the description text so
        // the two cannot disagree.
        val state = p1 as Boolean
        binding.displayOnAllSwitch.isChecked = state
        // The description is written through the fragment's own binding, not the captured binding
        // used for the switch.
        fragment.binding.displayDescriptionText.text =
            if (state) fragment.getString(R.string.training_schedule_display_on_all_description)
            else fragment.getString(R.string.training_schedule_display_on_current_description)
        Unit
      }
      // Kinds 4, 5 and 13 run the DAO's upsert adapter on the given connection, for a whole list
      // or a single entity.
      4 -> {
        val dao = target as UserTrainersDao_Impl
        val item = argument as List<UserV2TrainerDataEntity>
        val connection = p1 as SQLiteConnection
        dao.__upsertAdapterOfUserV2TrainerDataEntity.upsert(
            connection, item)
        Unit
      }
      5 -> {
        val dao = target as UserTrainersDao_Impl
        val item = argument as UserV2TrainerDataEntity
        val connection = p1 as SQLiteConnection
        dao.__upsertAdapterOfUserV2TrainerDataEntity.upsert(
            connection, item)
        Unit
      }
      6 -> {
        // Handler.removeCallbacks drops every pending post of this exact Runnable from the
        // handler's queue; one that is already running is not stopped.
        val handlerContext = target as HandlerContext
        val callback = argument as Runnable
        handlerContext.handler.removeCallbacks(callback)
        Unit
      }
      7 -> {
        val path = target as Path
        val brush = argument as Brush
        val drawScope = p1 as ContentDrawScope
        // Content is drawn first, so the path painted with the brush lies on top of it.
        with(drawScope) {
          drawContent()
          drawPath(path, brush)
        }
        Unit
      }
      8 -> {
        val outline = target as Outline.Generic
        val brush = argument as Brush
        // Same as kind 7, but the path comes from a generic outline.
        val drawScope = p1 as ContentDrawScope
        with(drawScope) {
          drawContent()
          drawPath(outline.path, brush)
        }
        Unit
      }
      9 -> {
        val interactionSource = target as MutableInteractionSource
        val interaction = argument as Interaction
        // tryEmit does not suspend, and its Boolean result is not checked, so an interaction that
        // cannot be buffered is simply lost.
        interactionSource.tryEmit(interaction)
        Unit
      }
      10 -> {
        val composition = target as ControlledComposition
        val applied = argument as MutableScatterSet<Any>?
        val value = p1 as Any
        // The write is recorded on the composition every time; the applied set is only filled when
        // one was supplied.
        composition.recordWriteOf(value)
        applied?.add(value)
        Unit
      }
      11 -> {
        val recomposer = target as Recomposer
        val callingFrameCause = argument as Throwable?
        val error = p1 as Throwable?
        synchronized(recomposer.stateLock) {
          // A cancellation is not worth reporting next to the real cause
          val closeCause =
              callingFrameCause?.also { cause ->
                if (error != null && error !is CancellationException) {
                  // Example: if callingFrameCause is an IllegalStateException and error is an
                  // IOException, the IOException is attached as suppressed; if callingFrameCause
                  // is null, the close cause is null and error is dropped.
                  cause.addSuppressed(error)
                }
              }
          recomposer.closeCause = closeCause
          // The cause is assigned before the state changes, and both happen under stateLock, so a
          // reader that sees ShutDown also sees the matching closeCause.
          recomposer._state.value = Recomposer.State.ShutDown
        }
        Unit
      }
      12 -> {
        val reason = target as DayEditorSaveReason
        val day = argument as TrainingDayWithExercises
        val token = p1 as String
        // The token and day go into Edited for SAVED and into Created for CREATED.
        when (reason) {
          DayEditorSaveReason.SAVED -> DayEditResult.Edited(token, day)
          DayEditorSaveReason.CREATED -> DayEditResult.Created(token, day)
        }
      }
      13 -> {
        val dao = target as UserWorkoutStatisticDao_Impl
        val item = argument as List<fitness.online.app.database.data.userstats.entities.UserWorkoutStatisticEntity>
        val connection = p1 as SQLiteConnection
        dao.__upsertAdapterOfUserWorkoutStatisticEntity.upsert(
            connection, item)
        Unit
      }
      // Returns whatever c yields for p1 and the prefix.
      14 -> {
        val operations = target as Operations
        val linePrefix = argument as String
        operations.c(p1, linePrefix)
      }
      15 -> {
        val viewModel = target as MeasurementDetailsViewModel
        val measurement = argument as UserMeasurement
        // The chat and read-only flags are read from the view model when the callback runs, not
        // when it was created.
        viewModel.uiMapper.map(
            measurement, viewModel.chatAvailable, viewModel.readOnly)
      }
      // Kinds 16 to 19 are reducers: they read the current ViewState from the orbit IntentContext
      // and return the updated state.
      16 -> {
        val mappingResult = target as TrainingCalendarUiMapper.MappingResult
        val updatedExpandState = argument as CalendarExpandState
        val viewState = (p1 as IntentContext<*>).state as ViewState
        viewState.updateWidgetType(
            WidgetType.CALENDAR,
            TrainingCalendarDelegateItem(mappingResult.data, updatedExpandState),
        )
      }
      17 -> {
        val widgetType = target as WidgetType
        val updatedWidgetPieData = argument as WidgetPieDelegateItem
        val viewState = (p1 as IntentContext<*>).state as ViewState
        viewState.updateWidgetType(widgetType, updatedWidgetPieData)
      }
      18 -> {
        val action = target as Action
        val item = argument as WidgetPieDelegateItem
        val viewState = (p1 as IntentContext<*>).state as ViewState
        // Requires the captured action to be an OnStatsTabSelected, because its widget type picks
        // the slot the pie item goes into.
        viewState.updateWidgetType((action as Action.UserStatsWidget.OnStatsTabSelected).widgetType, item)
      }
      19 -> {
        val removedTypes = target as List<WidgetType>
        val widgetsUiData = argument as Map<WidgetType, Nothing>
        val viewState = (p1 as IntentContext<*>).state as ViewState
        // Removal is applied before the updates; the removed types come from the captured list and
        // the new data from the map.
        viewState
            .removeWidgetTypes(removedTypes)
            .updateWidgetTypes(widgetsUiData)
      }
      20 -> {
        val dao = target as CommentDao_Impl
        val item = argument as List<CommentEntity>
        val connection = p1 as SQLiteConnection
        dao.__commentInsertAdapter.insert(
            connection, item)
        Unit
      }
      // Unlike the other DAO kinds, the connection is the captured argument, and the call-time p1
      // is the LongSparseArray handed to loadUserCores.
      21 -> {
        val dao = target as CommentDao_Impl
        val connection = argument as SQLiteConnection
        val item = p1 as LongSparseArray<Long?>
        dao.loadUserCores(
            connection, item)
        Unit
      }
      22 -> {
        val dao = target as CommentDao_Impl
        val item = argument as CommentEntity
        val connection = p1 as SQLiteConnection
        dao.__commentInsertAdapter.insert(
            connection, item)
        Unit
      }
      23 -> {
        val baseUrl = target as AppBaseUrl
        val viewModel = argument as DebugBaseUrlViewModel
        val state = (p1 as IntentContext<*>).state as DebugViewState
        // The flag is true whenever the captured URL differs from the view model's current
        // selection.
        val isBaseUrlChanged = baseUrl != viewModel.selectedBaseUrl
        // Items are carried over unchanged, so only the changed flag moves.
        state.copy(
            items = state.items,
            isBaseUrlChanged = isBaseUrlChanged,
        )
      }
      24 -> {
        val toggles = target as List<Nothing>
        val viewModel = argument as DebugFeatureTogglesViewModel
        // Loading is finished, and Apply is enabled only while the view model holds at least one
        // pending change.
        FeatureTogglesViewState(
            isLoading = false,
            items = toggles,
            isApplyButtonEnabled = viewModel.pendingChanges.isNotEmpty(),
        )
      }
      25 -> {
        val fragment = target as DebugVideoCompressFragment
        val compressedVideoUri = argument as Uri
        val savePathSize = p1 as Int
        // The result is shown through the runOnUiThread extension rather than in the calling
        // context.
        fragment.runOnUiThread {
          fragment.showCompressionResult(compressedVideoUri, savePathSize)
        }
        Unit
      }
      26 -> {
        val viewModel = target as MuscleGroupSelectionBottomSheetViewModel
        val domainState = argument as DomainState
        viewModel.uiMapper.map(domainState)
      }
      27 -> {
        val fragment = target as EditMeasurementFragment
        val measurementType = argument as MeasurementType
        val value = p1 as String
        // The raw entered text is passed on unparsed, along with the measurement type it belongs
        // to.
        fragment.viewModel.dispatchAction(
            EditMeasurementAction.UpdateAction.OnMeasureChanged(measurementType, value))
        Unit
      }
      28 -> {
        val imageType = target as MeasurementImageType
        val assetsUri = argument as Uri
        val state = (p1 as IntentContext<*>).state as EditMeasurementViewState
        // Only the image entry for imageType changes, with its uri replaced and its other fields
        // copied.
        state.updateImageViewState(imageType) { it.copy(uri = assetsUri) }
      }
      else -> {
        // Any kind above 28 ends here, so every such kind must carry an image type and an
        // AlternativeMediaAsset. Only the image entry's asset is replaced.
        val imageType = target as MeasurementImageType
        val asset = argument as AlternativeMediaAsset
        val state = (p1 as IntentContext<*>).state as EditMeasurementViewState
        state.updateImageViewState(imageType) { it.copy(asset = asset) }
      }
    }
  }
}
