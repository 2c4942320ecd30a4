package fitness.online.app.feature.handbook.ui.exercises.details.tabs.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The progress page of the handbook exercise details, opened with the exercise id as a String
 * under "exercise_id". The screen it shows is not part of this code base, so the page is an empty
 * view (a pager page must have one).
 */
class HandbookExerciseProgressFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
