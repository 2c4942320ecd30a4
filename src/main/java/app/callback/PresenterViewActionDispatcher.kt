/*
 * Runs one of four view actions on an attached MVP view, picked by an integer tag, with an untyped
 * value and a boolean flag as inputs. Tags 0 to 2 show a progress bar, open the equipment or
 * difficulty screen, or show photo uploads. Any other tag records a new exercise history entry.
 * The view passed to invoke is cast by each branch to the contract type it needs.
 */
package app.callback

import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentContract
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.mvp.MvpView

/**
 * Shared view action; [tag] selects which handler runs on the attached view.
 */
class PresenterViewActionDispatcher(
    val param1: Any?,
    val param2: Boolean,
    val tag: Int
) : BasePresenter.ViewAction {

    /**
     * Builds the same object with the boolean given before the value, so callers may pass the two
     * in either order.
     */
    constructor(param2: Boolean, param1: Any?, tag: Int) : this(param1, param2, tag)

    override fun invoke(view: MvpView) {
        when (tag) {
            0 -> {
                val presenter = param1 as BaseFragmentPresenter<*>
                val fragmentView = view as FragmentView
                // A progress bar is created only if the presenter holds none, so repeated runs
                // keep the first one. The flag is passed on to showProgressBar.
                if (presenter.progressBar == null) {
                    presenter.progressBar = fragmentView.showProgressBar(param2)
                }
            }


            1 -> {
                val args = param1 as CurrentlySelectedTemplateGroupArgs
                val groupView = view as TemplateHomeOrGymFragmentContract.View
                // True opens the equipment screen and false the difficulty screen, both with the
                // same arguments.
                if (param2) {
                    groupView.openEquipmentFragment(args)
                } else {
                    groupView.openDifficultyFragment(args)
                }
            }


            2 -> {
                val uploads = param1 as ArrayList<*>
                (view as UserPhotosFragmentContract.View).showPhotoUploads(uploads, param2)
            }


            else -> {
                val presenter = param1 as ExerciseHistoryFragmentPresenter
                val historyView = view as ExerciseHistoryFragmentContract.View
                // The new record is built and shown only when the flag is true, but both counters
                // below go up on every run.
                if (param2) {
                    historyView.newHistoryRecord(presenter.buildNewRecord())
                }
                presenter.addedRecordsCount++
                presenter.pagination.offset++
            }
        }
    }

}
