/*
 * Finds the exercise at exerciseIndex in the day EditDayHelper is editing. Without one, the view
 * shows its empty state and nothing else happens. Otherwise the handbook title is fetched in
 * presenterScope and sent in one view action together with the request to show the form.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.mvp.contract.fragment.RecommendFragmentContract
import kotlinx.coroutines.launch

/** The exercise at [exerciseIndex] of the day being edited ([EditDayHelper]), titled from the handbook. */
class RecommendFragmentPresenter(
    val exerciseIndex: Int,
    private val handbookRepository: HandbookRepository,
) : RecommendFragmentContract.Presenter() {

    override fun onFirstViewAttach() {
        val exercise = EditDayHelper.getInstance().editTrainingDay?.exercises?.getOrNull(exerciseIndex)
        if (exercise == null) {
            sendViewAction { it.showEmptyState() }
            return
        }
        presenterScope.launch {
            // No handbook exercise id, or no handbook entry for it, gives an empty title.
            val title = exercise.post_exercise_id?.let { handbookRepository.getExercise(it)?.title }.orEmpty()
            sendViewAction { view ->
                view.updateToolbar(title)
                view.showRecommendations()
            }
        }
    }

    /** The form kept the recommendation. */
    fun onRecommendationSaved() = sendViewAction { it.closeRecommendations() }
}
