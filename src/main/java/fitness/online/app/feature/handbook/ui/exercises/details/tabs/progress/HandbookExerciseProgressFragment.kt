package fitness.online.app.feature.handbook.ui.exercises.details.tabs.progress

import androidx.fragment.app.Fragment

/**
 * The progress page of the handbook exercise details, opened with the exercise id as a String
 * under "exercise_id". The screen it shows is not part of this code base, so the page stays empty.
 */
class HandbookExerciseProgressFragment : Fragment()
