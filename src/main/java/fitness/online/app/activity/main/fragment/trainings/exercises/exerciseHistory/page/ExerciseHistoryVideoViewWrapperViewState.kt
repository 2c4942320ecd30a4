/*
 * Snapshot bound by the video wrapper: the active exercise, its video URI, and flags for playback
 * and button visibility.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import android.net.Uri
import fitness.online.app.feature.handbook.domain.model.HandbookExercise

data class ExerciseHistoryVideoViewWrapperViewState(
    val activeHandbookExercise: HandbookExercise,
    val exerciseVideoUrl: Uri,
    val playVideo: Boolean,
    val showSwitchExerciseButton: Boolean,
    val showRightWrongUrl: Boolean,
)
