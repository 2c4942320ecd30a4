package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HistoryCalendarUiMapper
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.model.api.courses.ExerciseCompletedSetsWithSyncRepository
import fitness.online.app.recycler.holder.trainings.ExerciseHistoryAdapterDelegateItem
import java.time.LocalDate
import kotlin.uuid.Uuid
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * ViewModel for the exercise history tab of the handbook exercise details screen.
 *
 * Observes the completed sets of a single exercise: a paged stream for the history list
 * and a whole-set stream for the calendar and for set numbering. Posts
 * [Navigation.OpenDayDetails] when a day with sets is clicked and refreshes the latest
 * completed sets on creation and on [Action.RefreshRequested].
 */
@OptIn(kotlin.uuid.ExperimentalUuidApi::class)
class HandbookExerciseHistoryViewModel(
    savedStateHandle: SavedStateHandle,
    completedSetsRepository: ExerciseCompletedSetsRepository,
    private val completedSetsWithSyncRepository: ExerciseCompletedSetsWithSyncRepository,
    exerciseHistoryComputations: ExerciseHistoryComputations,
    private val uiMapper: HandbookExerciseHistoryUiMapper,
    private val historyCalendarUiMapper: HistoryCalendarUiMapper,
) : ViewModel(),
    ContainerHost<ViewState, SideEffect> {

    companion object {
        const val ARG_EXERCISE_ID = "exercise_id"
    }

    /**
     * Last calendar month reported visible by the calendar widget. Passed to the
     * calendar item builder each time the calendar is rebuilt.
     */
    private var visibleMonth: CalendarMonth? = null

    fun onCalendarMonthChanged(month: CalendarMonth) {
        // Only stored here. The calendar picks up the new month on the next completed-sets
        // emission, not on this call.
        visibleMonth = month
    }

    /**
     * Read as Any and cast to Number so an Int or a Long argument both work. A missing argument
     * fails construction with IllegalArgumentException, and a non-numeric one fails with
     * ClassCastException.
     */
    private val exerciseId: Long =
        requireNotNull(savedStateHandle.get<Any>(ARG_EXERCISE_ID)) { "Exercise ID must be passed" }
            .let { (it as Number).toLong() }

    /**
     * Day to has-sets snapshot, kept up to date by the calendar collector and read
     * when a day is clicked.
     */
    private var datesWithSets: Map<LocalDate, Boolean> = emptyMap()

    /**
     * The error is logged and the stream then completes, so the list stops updating. cachedIn
     * keeps loaded pages in viewModelScope, so resubscribing does not reload them.
     */
    private val historyPagingData =
        completedSetsRepository
            .observeCompletedSetsPaging(CompletedSetsForArg.ForHandbookExercise(exerciseId), false)
            .map { pagingData -> pagingData.map { uiMapper.mapToHistoryItem(it, null) } }
            .catch { e -> Timber.e(e, "Failed to observe CompletedSets data for exercise $exerciseId") }
            .cachedIn(viewModelScope + Dispatchers.Default)
            .distinctUntilChanged()

    /**
     * Whole-set stream, deduplicated by content fingerprint and shared eagerly with a
     * replay of one.
     */
    private val completedSets =
        completedSetsRepository
            .observeCompletedSets(CompletedSetsForArg.ForHandbookExercise(exerciseId), null)
            .distinctUntilChangedBy { exerciseHistoryComputations.contentFingerprint(it) }
            .catch { e -> Timber.e(e, "Failed to observe CompletedSets stream for exercise $exerciseId") }
            .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Set number per completed set, computed over the whole [completedSets] list so the
     * numbering stays consistent across pages.
     */
    private val setNumberByUuid: Flow<Map<Uuid, Int>> =
        completedSets
            .map { exerciseHistoryComputations.buildSetNumberByUuid(it) }
            .flowOn(Dispatchers.Default)

    // region internal state

    override val container: Container<ViewState, SideEffect> =
        container<ViewState, SideEffect>(
            ViewState(),
        ) {
            // Calendar: rebuilt from the whole completed-set list on every change.
            intent(registerIdling = true) {
                // collectLatest cancels an unfinished rebuild when a newer list arrives, so
                // datesWithSets and the calendar item come from the same list.
                completedSets
                    .collectLatest { sets ->
                        datesWithSets = sets.groupBy { it.completedAtWithTimeZone.toLocalDate() }.mapValues { it.value.isNotEmpty() }
                        // visibleMonth is null until the widget reports a month, and the builder
                        // receives it as is.
                        val calendarItem = historyCalendarUiMapper.buildCalendarDelegateItem(exerciseId, sets, visibleMonth)
                        reduce { state.copy(headers = listOf(calendarItem)) }
                    }
            }

            // History list: paged items combined with the latest set numbers while
            // the container has subscribers.
            intent(registerIdling = true) {
                // Collection stops while the container has no subscribers and restarts on the next
                // subscription. The cached pages and the replayed completed sets let it resume
                // without a reload.
                repeatOnSubscription {
                    historyPagingData
                        .combine(setNumberByUuid) { pagingData, setNumbers ->
                            createHistoryPagingData(pagingData, setNumbers)
                        }
                        .flowOn(Dispatchers.Default)
                        .collectLatest { data ->
                            reduce { state.copy(screenContent = data) }
                        }
                }
            }

            // Refresh the latest completed sets if needed.
            intent(registerIdling = true) {
                // Failure is only logged and the state stays unchanged. RefreshRequested runs the
                // same call again.
                completedSetsWithSyncRepository
                    .refreshLatestCompletedSetsIfNeeded(exerciseId)
                    .onFailure { Timber.e(it, "refreshCompletedSets failed exerciseId=$exerciseId") }
            }
        }

    /**
     * Applies the set number to each history item (1 when the set is missing from the
     * lookup) and inserts the date header separators.
     */
    private fun createHistoryPagingData(
        data: PagingData<ExerciseHistoryAdapterDelegateItem>,
        setNumbers: Map<Uuid, Int>,
    ): PagingData<AdapterDelegateItem> {
        // This runs again whenever either the pages or the set numbers change. For example, new
        // numbering renumbers the cached pages without fetching them again.
        val numbered = data.map { item ->
            val setNumber = setNumbers[item.record.completedSetUuid] ?: 1
            uiMapper.applySetNumber(item, setNumber)
        }
        // Headers are inserted after numbering, so the numbering step only sees history items.
        return uiMapper.insertDateHeaderSeparators(numbered)
    }

    // endregion

    // region actions

    fun dispatchAction(action: Action) {
        when (action) {
            is Action.RefreshRequested -> {
                intent(registerIdling = true) {
                    completedSetsWithSyncRepository
                        .refreshLatestCompletedSetsIfNeeded(exerciseId)
                        .onFailure { Timber.e(it, "refreshCompletedSets failed exerciseId=$exerciseId") }
                }
            }
            is Action.DayClicked -> {
                val date = action.date
                // The date is captured before the intent starts.
                intent(registerIdling = true) {
                    // Before the calendar collector's first emission the map is empty, so clicks
                    // do nothing. The "== true" check turns an absent date (null) into no
                    // navigation. Every stored value is true because groupBy never makes empty
                    // groups.
                    if (datesWithSets[date] == true) {
                        postSideEffect(Navigation.OpenDayDetails(date))
                    }
                }
            }
        }
    }

    // endregion
}
