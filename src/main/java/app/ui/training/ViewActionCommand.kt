/*
 * Applies one presenter-to-view call chosen by the case index fixed at construction, so one class
 * serves as many distinct BasePresenter view actions. On execute, the received MvpView is cast to
 * the contract view that the index expects and a single method is invoked on it. No state is kept
 * between calls.
 */
package app.ui.training

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.code.CodeFragmentContract.View as CodeView
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragmentContract.View as RestorePasswordView
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragmentContract.View as LoginByEmailUserView
import fitness.online.app.activity.main.fragment.likesDislikes.dislikes.DislikesFragmentContract.View as DislikesView
import fitness.online.app.activity.main.fragment.likesDislikes.likes.LikesFragmentContract.View as LikesView
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentContract.View as TrainingView
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsContract.View as ExerciseHistoryWidgetSettingsView
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsContract.View as GuidedLineWorkoutChartSettingsView
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragmentContract.View as CourseHistoryView
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract.View as DayExercisesView
import fitness.online.app.activity.main.fragment.user.page.measurements.UserMeasurementsFragmentContract.View as UserMeasurementsView
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentContract.View as UserPhotosView
import fitness.online.app.activity.main.fragment.user.page.prices.UserPricesFragmentContract.View as UserPricesView
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.util.exception.StringException

/** Presenter view actions, selected by case index, applied to the attached view. */
class ViewActionCommand(
    private val caseIndex: Int,
) : BasePresenter.ViewAction {
    /**
     * The cast is unchecked: executing an index against a view of another contract throws
     * ClassCastException, so the index and the attached view must match.
     */
    override fun execute(view: MvpView): Unit {
        when (caseIndex) {
            0 ->(view as TrainingView).showReload()
            // Indices 1 and 2 make the same call, reporting a photo error with the flag set to
            // true.
            1 ->(view as UserMeasurementsView).onPhotosError(true)
            2 ->(view as UserMeasurementsView).onPhotosError(true)
            3 ->(view as CodeView).resetCode()
            // Indices 4 to 11 all target the photos view, covering link loading, general loading,
            // new-photo loading, errors and refresh.
            4 ->(view as UserPhotosView).onLinksLoading()
            5 ->(view as UserPhotosView).hideLoading()
            6 ->(view as UserPhotosView).onLinksError()
            7 ->(view as UserPhotosView).showLoading()
            8 ->(view as UserPhotosView).onNewPhotoLoading()
            // The message is resolved through the application context when the action runs and is
            // wrapped in StringException for showError.
            9 ->(view as UserPhotosView).showError(StringException(App.getContext().getString(R.string.error_adding_photo)))
            10 ->(view as UserPhotosView).hideNewPhotoLoading()
            11 ->(view as UserPhotosView).refreshPhotos()
            12 ->(view as UserPricesView).showReload()
            13 ->(view as RestorePasswordView).showMessageInvalidEntry()
            14 ->(view as ExerciseHistoryWidgetSettingsView).swipeRefresh()
            15 ->(view as DislikesView).showReload()
            16 ->(view as GuidedLineWorkoutChartSettingsView).swipeRefresh()
            17 ->(view as CourseHistoryView).removeOverlayLayout()
            // Indices 18, 19 and 20 each call showReload with false on the course history view.
            18 ->(view as CourseHistoryView).showReload(false)
            19 ->(view as CourseHistoryView).showReload(false)
            20 ->(view as CourseHistoryView).showReload(false)
            // Indices 21 to 25 drive the email login view, starting the restore or sign-up flow or
            // setting up its edit-text and observable handling.
            21 ->(view as LoginByEmailUserView).startRestorePasswordFlow()
            22 ->(view as LoginByEmailUserView).startSignUpFlow()
            23 ->(view as LoginByEmailUserView).setOnEditTextChanges()
            24 ->(view as LoginByEmailUserView).initializeErrorsObservable()
            25 ->(view as LoginByEmailUserView).initializeEnableObservable()
            26 ->(view as LikesView).showReload()
            27 ->(view as DayExercisesView).invalidateOptionsMenu()
            // Index 29 and every unlisted index, including negative ones, fall through to
            // showLoading on the day exercises view.
            28 ->(view as DayExercisesView).showRecycler()
            else ->(view as DayExercisesView).showLoading()

        }
        return
    }
}
