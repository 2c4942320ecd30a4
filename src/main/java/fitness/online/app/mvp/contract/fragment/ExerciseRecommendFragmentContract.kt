package fitness.online.app.mvp.contract.fragment

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * The recommendation form of an exercise of the day being edited: sets, repetitions and weight.
 */
interface ExerciseRecommendFragmentContract {

    interface View : FragmentView {

        /** The exercise's current recommendation; null fields stay empty. */
        fun showRecommendation(sets: Int?, repeats: Int?, weight: Double?)

        /** The repetitions are missing or not a positive number. */
        fun showRepeatsTooltip()

        /** The recommendation is kept with the edited day. */
        fun onRecommendationSaved()
    }

    abstract class Presenter : BaseFragmentPresenter<View>()
}
