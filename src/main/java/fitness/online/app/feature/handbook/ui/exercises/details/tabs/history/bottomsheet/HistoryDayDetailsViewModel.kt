/*
 * Loads one handbook exercise's completed sets for a single calendar day and turns them into
 * display items headed by a date row. The exercise id and date are read from SavedStateHandle at
 * construction, and the Orbit container's onCreate runs the single load. That load flags loading,
 * fetches all of the exercise's completed sets, keeps those from the chosen day and maps them to
 * numbered items; on failure it logs, clears the flag and posts an error effect.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.HistoryDateHeaderDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper.HandbookExerciseHistoryUiMapper
import fitness.online.app.model.api.courses.CompletedSetsForArg
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.util.DateUtils
import java.time.LocalDate
import java.time.ZoneId
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class HistoryDayDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val completedSetsRepository: ExerciseCompletedSetsRepository,
    private val uiMapper: HandbookExerciseHistoryUiMapper
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * A missing argument makes requireNotNull throw IllegalArgumentException, so the view model
     * cannot be built without it.
     */
    private val exerciseId: Long = requireNotNull(savedStateHandle[ARG_EXERCISE_ID]) {
        "Exercise ID must be passed"
    }
    private val date: LocalDate = requireNotNull(savedStateHandle[ARG_DATE]) {
        "Date must be passed"
    }

    /**
     * Main MVI container
     */
    override val container = container<ViewState, SideEffect>(
        ViewState(
            date = date,
            items = emptyList(),
            isLoading = false
        ),
        onCreate = {
            loadData()
        }
    )

    /**
     * Loads completed sets for the specified date
     */
    private fun loadData() = intent(true) {

        // Set before the fetch; both the success and the failure paths clear it again.
        reduce { state.copy(isLoading = true) }

        coRunCatching {
            // Get all completed sets
            val allCompletedSets =
                completedSetsRepository
                    .getCompletedSets(
                        forArg = CompletedSetsForArg.ForHandbookExercise(exerciseId)
                    )

            // Filter by date - keep the sets completed on this date
            val startOfDay = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
            val endOfDay =
                date.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()

            // The day runs from local midnight, inclusive, to the next local midnight, exclusive,
            // in the device's zone, so a set completed exactly at the next midnight counts for the
            // next day.
            val completedSets = allCompletedSets.filter { completedSet ->
                !completedSet.completedAt.isBefore(startOfDay) && completedSet.completedAt.isBefore(
                    endOfDay
                )
            }

            // Map to UI items with local counter (count down from total)
            val totalSets = completedSets.size
            // Numbers count down in repository order: with 3 sets the first item gets 3 and the
            // last gets 1.
            val historyItems = completedSets.mapIndexed { index, set ->
                val subNumber = totalSets - index
                uiMapper.mapToHistoryItem(
                    completedSet = set,
                    setNumber = subNumber
                )
            }

            // Add date header
            val dayTitleDateTime = date.atStartOfDay(ZoneId.systemDefault())
            val epochMillis = dayTitleDateTime
                .toInstant()
                .toEpochMilli()
            val dateHeader = HistoryDateHeaderDelegateItem(
                date = DateUtils.toFriendlyDateWithDayOfWeek(dayTitleDateTime.toString()),
                dateTimestamp = epochMillis
            )

            // The header is always first, so a day with no matching sets still yields a one-item
            // list.
            val allItems = listOf(dateHeader) + historyItems

            reduce {
                state.copy(
                    items = allItems,
                    isLoading = false
                )
            }

        }.onFailure { error ->

            Timber.e(
                error,
                "Failed to load completed sets for date: $date"
            )

            // Items already shown are kept; only the loading flag is reset.
            reduce { state.copy(isLoading = false) }

            postSideEffect(
                ViewEffect.ShowError(error)
            )
        }
    }

    /**
     * Keys read from SavedStateHandle; callers must store the exercise id and date under them.
     */
    companion object {
        const val ARG_EXERCISE_ID = "exercise_id"
        const val ARG_DATE = "date"
    }
}
