/*
 * Carries a day-exercises error to the view. The public constructor used picks the handling:
 * (presenter, error) gives kind 0, and (error, presenter) gives kind 1. Kind 0 hides progress and
 * shows the error unless it is a connection error during a non-manual refresh. Kind 1 shows only
 * UnknownHostException and hands any other error back to the presenter as another view action.
 */
package app.callbacks3

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.util.extensions.isConnectionError
import java.net.UnknownHostException

class ErrorViewAction private constructor(val kind: Int, val error: Throwable, val presenter: DayExercisesFragmentPresenter)
    : BasePresenter.ViewAction {
    constructor(presenter: DayExercisesFragmentPresenter, error: Throwable) : this(0, error, presenter)
    constructor(error: Throwable, presenter: DayExercisesFragmentPresenter) : this(1, error, presenter)
    override fun execute(view: MvpView) {
        (view as DayExercisesFragmentContract.View).run {
        when (kind) {
            0 -> {
                showProgress(false)
                // The null branch drops the error silently. With `isManualRefresh` false, a
                // connection error is never shown.
                if (error.isConnectionError && !presenter.isManualRefresh) null
                else showError(error)
            }
            else -> when (error) {
                is UnknownHostException -> showError(error)
                else -> presenter.run { executeViewAction(DayExercisesViewAction(this, 4)) }
            }
        }
        }
    }
}
