/*
 * Turns the overview screen's current state into a copy that carries the exercise's title,
 * description and two preview video URLs, read from the view model, plus the subtitle, steps,
 * video instruction, list items and preview animation progress given to the constructor.
 */
package ah

import fitness.online.app.feature.handbook.domain.model.HandbookExerciseStep
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewAdapter
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.OverviewViewState
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.VideoInstruction
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Reducer that fills the overview state with the exercise loaded in the view model.
 */
class ExerciseOverviewStateUpdate(
    val viewModel: HandbookExerciseOverviewViewModel,
    val subtitle: CharSequence,
    val steps: List<HandbookExerciseStep>,
    val videoInstruction: VideoInstruction?,
    val items: ArrayList<HandbookExerciseOverviewAdapter.Item<out Any?>>,
    val progress: Float
) : (IntentContext<OverviewViewState>) -> OverviewViewState {

    /**
     * The exercise is read from the view model each time the reducer runs, not when it is built.
     * The other values stay as they were when the object was constructed.
     */
    override fun invoke(context: IntentContext<OverviewViewState>): OverviewViewState {
        val viewState = context.state
        // Any state field not named in copy keeps its current value.
        return viewState.copy(
            title = viewModel.exercise.title,
            description = viewModel.exercise.description,
            subtitle = subtitle,
            previewVideoUrl = viewModel.exercise.previewVideoUrl,
            previewVideoDarkUrl = viewModel.exercise.darkPreviewVideoUrl,
            exerciseSteps = steps,
            videoInstruction = videoInstruction,
            items = items,
            previewImageAnimationProgress = progress
        )
    }

}
