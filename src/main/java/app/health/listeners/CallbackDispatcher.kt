/*
 * Routes many unrelated callback interfaces to one `target` object, with the integer `variant`
 * choosing which receiver type and action a callback uses. Both values are fixed at construction,
 * and every method casts `target` only when it runs, so a dispatcher must be registered only for
 * the callback its variant expects; a mismatch throws ClassCastException when the callback fires.
 * `execute`, `onRefresh`, `onFragmentResult`, `setProgressPercent` and `accept` branch on
 * `variant`. The remaining callbacks ignore it and use `target` alone. No state is shared between
 * calls beyond these two values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.health.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation
import androidx.health.platform.client.impl.ipc.RemoteOperation
import androidx.health.platform.client.service.IHealthDataService
import androidx.media3.extractor.text.CuesWithTiming
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsFragment
import fitness.online.app.activity.main.fragment.blocked.BlockedUsersFragment
import fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.StartTrainingInteractor
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.navigation.RecommendFocusNavigationController
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.activity.measure_details.MeasurementDetailsActivity
import fitness.online.app.activity.zenviLio.Action
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.activity.zenviLio.ViewEffect
import fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListFragment
import fitness.online.app.recycler.data.trainings.TrainingDayData
import fitness.online.app.recycler.holder.trainings.DayHeaderPreviewHolder
import fitness.online.app.recycler.item.pharmacy.PharmacyCalendarItem
import fitness.online.app.recycler.item.trainings.DayHeaderItem
import fitness.online.app.recycler.item.trainings.DayHeaderPreviewItem
import fitness.online.app.recycler.item.trainings.TrainingDayItem
import fitness.online.app.util.KeyboardEventListener
import fitness.online.app.util.TooltipModel
import fitness.online.app.util.dialog.ToolTipDialog
import fitness.online.app.util.dialog.ToolTipDialogPipPosition
import fitness.online.app.view.FoSearchView
import fitness.online.app.view.calendar.MonthOnChangeListener
import fitness.online.app.view.progressBar.circular.CirclePercentageBar
import io.reactivex.functions.Consumer
import org.jivesoftware.smack.util.EqualsUtil
import org.jivesoftware.smackx.disco.packet.DiscoverInfo

class CallbackDispatcher(val target: Any?, val variant: Int) : SynchronizationGuard.CriticalSection<Any?>,
    SuccessContinuation<ConfigContainer?, ConfigFetchHandler.FetchResponse>, Consumer<Any?>,
    FragmentResultListener, MonthOnChangeListener, EqualsUtil.EqualsComperator<DiscoverInfo.Feature>,
    SwipeRefreshLayout.OnRefreshListener, FoSearchView.Listener, RemoteFutureOperation<IHealthDataService, Any?>,
    Transformer<SessionEvent, ByteArray>,
    CirclePercentageBar.PercentageListener, KeyboardEventListener, androidx.media3.common.util.Consumer<Any?> {
	/**
	 * Variants 0, 1 and 2 each return from their own branch. Variant 3, or any other value, falls
	 * through to the `WorkInitializer` path below.
	 */
	override fun execute(): Any? {
        when (variant) {
            0 -> {
                (target as Uploader).i.b()
                return null
            }
            1 -> return (target as ClientHealthMetricsStore).i()
            2 -> return (target as EventStore).k()
        }
		val initializer = target as WorkInitializer
		// Each context from `b.q()` is passed to `c.a` with the constant 1, one call per element,
		// and the method then returns null.
		for (context in initializer.b.q()) {
			initializer.c.a(context, 1)
		}
		return null
	}
	/**
	 * Completes `resultFuture` with the value of `service.r()`. The cast only checks that `target`
	 * is a `RemoteOperation` and throws otherwise.
	 */
	override fun a(service: IHealthDataService, resultFuture: SettableFuture<Any?>) {
		target as RemoteOperation<*, *>
		resultFuture.set(service.r())
	}
	/**
	 * Encodes the event to a String with the session encoder and returns its UTF-8 bytes. The cast
	 * of `target` is a type check only.
	 */
	override fun apply(event: SessionEvent): ByteArray {
		target as EventGDTLogger
		val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
		event.eventType.name
		return encoded.toByteArray(Charsets.UTF_8)
	}
    /**
     * Ignores `container` and returns an already-completed Task holding the response captured as
     * `target`, so the continuation itself starts no new work.
     */
    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
	    return Tasks.forResult(target as ConfigFetchHandler.FetchResponse)
	}
	/**
	 * Variant 12 goes to `MyTrainingCoursesFragment`, 17 to statistics and 18 to the measurements
	 * presenter. Any other value, for example 19, is handled as `BlockedUsersFragment`.
	 */
	override fun onRefresh() {
		when (variant) {
			12 -> {
				val fragment = target as MyTrainingCoursesFragment
				// The refresh action reaches the view model first, and then the fragment applies
				// the `RefreshData` effect itself without waiting for the view model to emit it.
				fragment.viewModel.dispatchAction(Action.Refresh)
				fragment.handleViewEffect(ViewEffect.RefreshData)
			}
            17 -> {
                (target as StatisticsFragment).viewModel
                    .dispatchAction(fitness.online.app.activity.main.fragment.analytics.statistics.Action.Refresh)
            }
            18 -> {
                (target as MeasurementsListFragment).presenter.refresh()
			}
            else -> {
                (target as BlockedUsersFragment).viewModel
                    .dispatchAction(fitness.online.app.activity.main.fragment.blocked.Action.RefreshRequested)
			}
		}
	}
	/**
	 * Variant 8 serves `MeasurementDetailsActivity`, and every other variant serves
	 * `ExerciseHistoryFragment`.
	 */
	override fun onFragmentResult(requestKey: String, result: Bundle) {
		when (variant) {
			8 -> {
				val activity = target as MeasurementDetailsActivity
				// Results under any other request key are ignored, and the activity stays open.
				if ("MEASURER_REQUEST_KEY" == requestKey) {
					val intent = Intent()
					// The caller gets RESULT_OK only when the measurement was modified, and
					// RESULT_CANCELED otherwise. In both cases the Intent carries no extras, and
					// `finish` then closes the activity.
					if (MeasurementDetailsFragment.extractIsMeasurementModifiedFlag(result)) {
						activity.setResult(Activity.RESULT_OK, intent)
					} else {
						activity.setResult(Activity.RESULT_CANCELED, intent)
					}
					activity.finish()
				}
			}
			else -> {
				val fragment = target as ExerciseHistoryFragment
				// `getBoolean` yields false when the key is absent, so a result without the key
				// counts as not clicked.
				val clicked = result.getBoolean("RESULT_BUTTON_CLICKED")
				// If the fragment has no presenter, the vacation check result is dropped.
				val presenter = fragment.presenter as ExerciseHistoryFragmentPresenter?
				presenter?.handleStartTrainingStep(StartTrainingInteractor.StartTrainingStep.VacationChecked(clicked))
			}
		}
	}
	override fun onTextChanged(text: String) {
		(target as HandbookSportFoodListFragment).viewModel
			.dispatchAction(fitness.online.app.feature.handbook.ui.sportFood.list.Action.SearchTextChanged(text))
	}
	/**
	 * Variant 20 stores the percent on a `DayHeaderItem`, and 21 stores it on the preview item
	 * held by the holder. Other variants forward it to the training day item's current holder.
	 */
	override fun setProgressPercent(percent: Int) {
		when (variant) {
			20 -> {
				(target as DayHeaderItem).percentage = percent
			}
			21 -> {
				((target as DayHeaderPreviewHolder).item as DayHeaderPreviewItem).percentage = percent
			}
			else -> {
				val item = target as TrainingDayItem
				val holder = item.lastPercentageHolder
				// With no holder bound, the percent is discarded rather than stored on the item.
				if (holder != null) {
					holder.updatePercentage(percent, (item.data as TrainingDayData).trainingDay.id)
				}
			}
		}
	}
	override fun onMonthChanged(month: CalendarMonth) {
		(target as PharmacyCalendarItem).dispatchOnMonthChanged(month)
	}
	override fun compare(builder: EqualsUtil.Builder, other: DiscoverInfo.Feature) {
		DiscoverInfo.Feature.a(target as DiscoverInfo.Feature, builder, other)
	}
	/**
	 * `target` must be the View that anchors the tooltip. The dialog takes its context from that
	 * view and shows the repeats warning with the pip at the bottom.
	 */
	override fun showRepeatsTooltip() {
		val view = target as View
		val position = ToolTipDialogPipPosition.BOTTOM
		val model = TooltipModel.create().withIcon(R.drawable.ic_warning_red)
			.withTitle(R.string.tool_tip_fill_repeats_correct_title)
			.withContent(R.string.tool_tip_fill_repeats_correct)
		val context = view.context
		ToolTipDialog(context, view, null, position, model).show()
	}
	@Suppress("UNCHECKED_CAST")
	override fun accept(value: Any?) {
		// Variants 6, 7, 13, 26 and 27 all call `target` as a one-argument function and discard
		// its return value. Variant 11 drives focus restoration. Any other value appends `value`
		// to a list builder, so that value must be a `CuesWithTiming`.
		when (variant) {
			6 -> {
				(target as (Any?) -> Any?).invoke(value)
			}
			7 -> {
				(target as (Any?) -> Any?).invoke(value)
			}
			11 -> {
				val controller = target as RecommendFocusNavigationController
				// `value` must be a non-null Boolean. When it is true, the positions focused at
				// levels 0 and 1 are saved before `updateFocus` runs. When it is false, focus is
				// updated from the positions saved earlier.
				if (value as Boolean) {
					val view = controller.fragment.requireView().findFocus()
					// If nothing in the fragment's view has focus, the previously saved positions
					// stay unchanged.
					if (view != null) {
						controller.savedOuterPosition = controller.focusedPosition(0, view)
						controller.savedInnerPosition = controller.focusedPosition(1, view)
					}
				}
				controller.updateFocus()
			}
			13 -> {
				(target as (Any?) -> Any?).invoke(value)
			}
			26 -> {
				(target as (Any?) -> Any?).invoke(value)
			}
			27 -> {
				(target as (Any?) -> Any?).invoke(value)
			}
			else -> {
				(target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
			}
		}
	}
}
