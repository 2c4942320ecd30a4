/*
 * Loads one handbook exercise and its category by an id taken from saved state, then publishes a
 * toolbar title and a tab list through an Orbit container. Loading runs once, as the container's
 * start intent. The tabs depend on whether the active user is a client. Any failure is only
 * logged, so the UI keeps the default ViewState.
 */
package fitness.online.app.feature.handbook.ui.exercises.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.HandbookDetailsTab
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class HandbookExerciseDetailsRootViewModel(
    savedStateHandle: SavedStateHandle,
    private val handbookRepository: HandbookRepository,
    private val activeUserRepository: ActiveUserRepository
) : ViewModel(), ContainerHost<ViewState, Any> {

    lateinit var category: HandbookCategory
    lateinit var exercise: HandbookExercise
    /**
     * The id is read as Number, so a stored Int or Long both work; a missing id throws while the
     * view model is being constructed.
     */
    private val exerciseId: Long = savedStateHandle.get<Number>(ARG_EXERCISE_ID)?.toLong()
        ?: throw IllegalArgumentException("Exercise id must be passed")

    /**
     * registerIdling = true ties this start intent to Orbit's idling tracking.
     */
    override val container: Container<ViewState, Any> = container(ViewState()) {
        intent(registerIdling = true) {
            try {
                // exercise and category are lateinit, so reading them before this intent assigns
                // them, or after a lookup fails, throws UninitializedPropertyAccessException.
                exercise = handbookRepository.getExercise(exerciseId)
                    ?: throw IllegalArgumentException("HandbookExercise not found for id: $exerciseId")
                category = handbookRepository.getCategory(exercise.categoryId)
                    ?: throw IllegalArgumentException("HandbookCategory not found for id: ${exercise.categoryId}")
                val isActiveUserClient = activeUserRepository.isActiveUserClient()
                val tabs = mutableListOf<HandbookDetailsTab>()
                // A non-client gets only OVERVIEW with isTabsVisible false, while a client gets
                // four tabs and sees the tab bar.
                tabs += HandbookDetailsTab.OVERVIEW
                // Extra tabs are only shown to client users
                if (isActiveUserClient) {
                    tabs += HandbookDetailsTab.MUSCLES
                    tabs += HandbookDetailsTab.PROGRESS
                    tabs += HandbookDetailsTab.HISTORY
                }
                reduce {
                    state.copy(
                        toolbarTitle = exercise.title,
                        isTabsVisible = isActiveUserClient,
                        tabs = tabs
                    )
                }
            } catch (e: Exception) {
                // Catching here also swallows both not-found cases, so state keeps an empty title,
                // isTabsVisible true and no tabs.
                Timber.e(e, "Failed to load exercise details")
            }
        }
    }

    companion object {
        const val ARG_EXERCISE_ID = "exercise_id"
        const val ARG_SELECTABLE = "selectable"
    }
}
