/*
 * Bundles 28 numbered view updates and a fallback into one ViewAction class. The integer kind
 * selects a branch in execute, and payload and extra are cast there to whatever presenter, model
 * or view that branch expects. The caller builds an instance with the matching pair, and execute
 * later receives the current MvpView. Several branches read or change the presenter they are
 * given, such as its disposables, mode flags, handler or firstMenuSelection. A few start Rx work
 * and store the subscription in that presenter. If the payload, extra or view does not match the
 * casts of its kind, execute throws.
 */
package app.user.ui

import android.net.Uri

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.coach.ByEmailCoachFragmentContract
import fitness.online.app.activity.byEmail.fragment.code.CodeFragmentContract
import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodePresenter
import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.activity.main.MainActivityPresenter
import fitness.online.app.activity.main.fragment.community.CommunityFragmentContract
import fitness.online.app.activity.main.fragment.community.CommunityFragmentPresenter
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentContract
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentPresenter
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentPresenter
import fitness.online.app.activity.main.fragment.feedback.FeedbackFragmentPresenter
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.activity.main.fragment.user.`UserFragmentContract$View`
import fitness.online.app.activity.main.fragment.user.UserFragmentPresenter
import fitness.online.app.activity.main.fragment.user.page.about.UserAboutFragmentContract
import fitness.online.app.activity.main.fragment.user.page.measurements.UserMeasurementsFragmentContract
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentContract
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentPresenter
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayFreemiumAccessType
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.feedback.NewFeedbackResponse
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.FeedbackFragmentContract
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.recycler.data.trainings.TrainingDayData
import fitness.online.app.recycler.item.PaymentMethodItem
import fitness.online.app.recycler.item.UserItem
import fitness.online.app.recycler.item.UserPhotoItem
import fitness.online.app.recycler.item.service.EditServiceItem
import fitness.online.app.recycler.item.trainings.TrainingDayItem
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem
import fitness.online.app.util.DateUtils
import fitness.online.app.util.StringUtils
import fitness.online.app.util.scheduler.SchedulerTransformer
import fitness.online.app.view.progressBar.ProgressBarEntry

import app.callback.DialogActionListener
import app.callbacks3.DayExercisesDialogClickListener
import app.callbacks3.DayExercisesViewAction
import app.callbacks3.DialogConfirmAction
import app.callbacks3.ExerciseDescriptionPost
import app.listeners.PresenterAction
import app.payment.data.PaymentDataListener
import app.training.callbacks.TrainingDaysDialogClickListener
import app.ui.training.ViewActionCommand
import app.userphotos.callbacks.UserPhotosPresenterConsumer

import java.util.Date

import timber.log.Timber

/**
 * View action whose behaviour is selected by [kind]; [payload] and [extra] carry the values it needs.
 */
class MultiViewAction(
        val kind: Int,
        val payload: Any?,
        val extra: Any?
) : BasePresenter.ViewAction {

    /**
     * Maps to kind 1, placing the user in payload and the asset in extra, which is the order that
     * branch 1 casts them in.
     */
    constructor(asset: AlternativeMediaAsset, user: UserV2) : this(
            1,
            user,
            asset
    )

    /**
     * Each branch casts view, payload and extra on its own, so a mismatch only shows up when this
     * runs, not when the action is built.
     */
    override fun execute(view: MvpView) {
        when (kind) {

            // Reads the follow state from the presenter passed as extra, so the view gets that
            // state as it is when this runs.
            0->{
                (view as `UserFragmentContract$View`).showFollowState(payload as UserV2,(extra as UserFragmentPresenter).followState)
            }
            // Kind 1 is what the secondary constructor produces.
            1->{
                (view as UserAboutFragmentContract.View).showGallery(extra as AlternativeMediaAsset,payload as UserV2)
            }
            // Shows a done dialog. The DialogActionListener receives the presenter, the view and
            // the feedback response, so the dialog's button can act on them later.
            2-> {
                // Here the presenter arrives in payload; in branch 3 the payload is the view
                // itself.
                val feedbackFragmentPresenter=payload as FeedbackFragmentPresenter
                (view as FeedbackFragmentContract.View).showMessageDialog(App.appContext.getString(R.string.done),App.appContext.getString(
                    R.string.your_feedback_sent),DialogActionListener(feedbackFragmentPresenter,view,extra as NewFeedbackResponse,1),null)
            }

            // The view argument is not used here; the target view is taken from payload and
            // receives the recall from the response in extra.
            3->{
                (payload as FeedbackFragmentContract.View).newRecall((extra as NewFeedbackResponse).recall)
            }


            // Builds the difficulty-screen args from the value in payload plus the group and group
            // gender currently held in the presenter's args.
            4->{
                (view as  TemplateHomeOrGymFragmentContract.View).openDifficultyFragment(CurrentlySelectedTemplateGroupArgs(payload.uncheckedCast(),(extra as TemplateHomeOrGymPresenter).args.group,(extra as TemplateHomeOrGymPresenter).args.groupGender))
            }

            // Payload and extra get their types from the parameters of
            // StringUtils.getMessageFromValidationError through uncheckedCast.
            5->{
                (view as ByEmailCoachFragmentContract.View).showAlert(App.appContext.getString(R.string.error_registration),
                        StringUtils.getMessageFromValidationError(payload.uncheckedCast(), extra.uncheckedCast()))
            }

            // The title is the user in extra, formatted with the presenter's userFormatter.
            6->{
                (view as TrainingFragmentContract.View).setActionBarTitle(((payload as TrainingFragmentPresenter).userFormatter).format(extra as UserCore))
            }
            // Scrolls using two ids: the course id from payload and the invoice id from extra.
            7->{
                (view as TrainingFragmentContract.View).scrollToDay((payload as TrainingCourse).id,(extra as ServiceInvoice).invoiceId)
            }

            // Payload is the whole asset list and extra is the asset to open within it.
            8->{
                (view as UserMeasurementsFragmentContract.View).showGallery(payload as MutableList<AlternativeMediaAsset>,extra as AlternativeMediaAsset)
            }
            // The email comes from the presenter; extra carries the second string the next screen
            // needs.
            9->{
                (view as CodeFragmentContract.View).openCreatePasswordFragment((payload as RestorePasswordEmailCodePresenter).email,extra as String)
            }
            // Saves the image at the Uri in extra while a progress bar is shown.
            10->{
                val userPhotosFragmentPresenter=payload as UserPhotosFragmentPresenter
                // The returned entry is kept so the doFinally action can refer to this particular
                // progress bar.
                val progressBarEntry=(view as UserPhotosFragmentContract.View).showProgressBar(false)
                // doFinally runs after either success or error, so the progress bar action fires
                // in both cases. The two consumers handle the result and the error.
                val disposable=App.singletonEntryPoint.mediaFileRepository().saveSingleImageRx(
                        extra as Uri,
                        false).compose(SchedulerTransformer.applySchedulers())
                    .doFinally(PresenterAction(userPhotosFragmentPresenter, progressBarEntry,1))
                    .subscribe(UserPhotosPresenterConsumer(userPhotosFragmentPresenter,2),UserPhotosPresenterConsumer(userPhotosFragmentPresenter,3))
                // Adding the subscription to the presenter's disposables lets the presenter
                // dispose of it together with its other work.
                userPhotosFragmentPresenter.disposables.add(disposable)

            }
            // Opens the photo item in extra for the presenter's user.
            11->{
                val userPhotosFragmentPresenter=payload as UserPhotosFragmentPresenter
                // When the presenter has no user yet, nothing is shown.
                userPhotosFragmentPresenter.user?.let {
                    (view as UserPhotosFragmentContract.View).showPhoto(extra as UserPhotoItem,it)
                }
            }

            // Picks the description that matches the handbook exercise type in extra.
            12->{
                // Example: CARDIO gives the cardio description. Any type not listed, including
                // power types, falls to the power description.
                val text=when((extra as HandbookExercise).exerciseType){
                    HandbookExerciseType.CARDIO -> {
                        (payload as ExerciseHistoryWidgetSettingsPresenter).resourcesFacade.getString(R.string.exercise_history_cardio_description)
                    }
                    HandbookExerciseType.FUNCTIONAL_SECONDS -> {
                        (payload as ExerciseHistoryWidgetSettingsPresenter).resourcesFacade.getString(R.string.exercise_history_seconds_description)
                    }
                    HandbookExerciseType.FUNCTIONAL_REPEATS -> {
                        (payload as ExerciseHistoryWidgetSettingsPresenter).resourcesFacade.getString(R.string.exercise_history_repeats_description)
                    }
                    else -> {
                        (payload as ExerciseHistoryWidgetSettingsPresenter).resourcesFacade.getString(R.string.exercise_history_power_description)
                    }
                }
                (view as ExerciseHistoryWidgetSettingsContract.View).setDescription(text)
            }
            // Opens the history of the exercise in payload together with the presenter's whole
            // history data.
            13->{
                (view as CourseHistoryFragmentContract.View).openExerciseHistory(payload as CourseHistoryExercise,(extra as CourseHistoryFragmentPresenter).historyData)
            }
            // Replaces the list, hides loading, then queues two follow-up actions through the
            // presenter and posts one delayed task.
            14->{
                // The presenter comes from extra here, and the new list comes from payload.
                val presenter=extra as DayExercisesFragmentPresenter
                    (view as DayExercisesFragmentContract.View).dataReplace(payload.uncheckedCast())
                (view as DayExercisesFragmentContract.View).showLoading(false)
                // These go through runViewAction, so they are handled by the presenter's own
                // view-action mechanism rather than called on this view directly.
                presenter.runViewAction(ViewActionCommand(27))
                presenter.runViewAction(DayExercisesViewAction(presenter,3))
                // Android Handler delays are in milliseconds, so the description task runs about
                // 300 ms later on the presenter's handler.
                presenter.handler.postDelayed(ExerciseDescriptionPost(presenter,1),300)

            }

            // Shows the explanation for the active exercise of the title item.
            15->{
                val presenter=payload as ExerciseHistoryFragmentPresenter
                val item=extra as ExerciseHistoryTitleItem
                // The provider may return null for an exercise that has no explanation.
                val explanation=presenter.explanationProvider.fromDayExercise(item.data.activeTrainingDayExercise)
                // With no explanation, no alert is shown and only an error is logged.
                if(explanation!=null) {
                    (view as ExerciseHistoryFragmentContract.View).showAlert(null,explanation)
                }else{
                    Timber.e("Unknown exercise explanation, check the visibility condition of the button")
                }
            }
            // Handles a tap on a user in the community list according to the presenter's mode.
            16->{
                val presenter=payload as CommunityFragmentPresenter
                val item=extra as UserItem
                // Selection mode is checked before invite mode, so if both are true the user is
                // selected, not invited. Only a value of exactly true counts.
                if(presenter.selectionMode==true){
                    (view as CommunityFragmentContract.View).onUserSelected(item.data)
                }else if(presenter.inviteMode==true){
                    (view as CommunityFragmentContract.View).onUserInvited(item.data)
                }else{
                    (view as CommunityFragmentContract.View).openUser(item.data)
                }
            }
           // Deletes the payment method in extra by its id while a progress bar is shown.
           17->{
               val paymentDataFragmentPresenter= payload as PaymentDataFragmentPresenter
               val progressBarEntry=(view as PaymentDataFragmentContract.View).showProgressBar(false)
               // The same pattern as kind 10: schedulers, then a doFinally action tied to the
               // progress entry, then separate listeners for success and error.
               val disposable=paymentDataFragmentPresenter.paymentRepository.deletePaymentMethod((extra as PaymentMethod).id)

                   .compose(SchedulerTransformer.applySchedulers())
                   .doFinally(PresenterAction(paymentDataFragmentPresenter,progressBarEntry,3))
                   .subscribe(PaymentDataListener(paymentDataFragmentPresenter, 1), PaymentDataListener(paymentDataFragmentPresenter, 2))
               // The subscription goes into compositeDisposable, which is this presenter's
               // container, not disposables.
               paymentDataFragmentPresenter.compositeDisposable.add(disposable)

           }
            // Asks the user to confirm removing a payment method. DialogConfirmAction holds the
            // presenter and the item so that confirming can act on them.
            18->{
                (view as PaymentDataFragmentContract.View).showDialog(
                    null,
                    App.appContext.getString(R.string.remove_payment_method),
                    DialogConfirmAction(1, payload as PaymentDataFragmentPresenter,
                            extra as PaymentMethodItem),
                    DayExercisesDialogClickListener(7),
                    App.appContext.getString(R.string.delete).uppercase(java.util.Locale.ROOT),
                    App.appContext.getString(R.string.cancel))
            }
            // Asks the user to confirm resetting course progress, carrying the presenter and the
            // CourseHolder into the confirm action.
            19->{
                (view as TrainingDaysFragmentContract.View).showMessageDialog(null,App.appContext.getString(R.string.training_courses_reset_progress),
                        DialogConfirmAction(2,payload as TrainingDaysFragmentPresenter,extra as CourseHolder),
                        DayExercisesDialogClickListener(7)
                )
            }
            // Handles a tap on a training day, depending on whether the day is accessible.
            20->{
                val trainingDayItem=payload as TrainingDayItem
                val trainingDaysFragmentPresenter=extra as TrainingDaysFragmentPresenter
                // Only ACCESSIBLE days open. Every other access type leads to a locked dialog.
                if (trainingDayItem.accessType == TrainingDayFreemiumAccessType.ACCESSIBLE) {
                    // If the presenter's course holder has no course yet, the tap is ignored.
                    val course = trainingDaysFragmentPresenter.courseHolder.course ?: return
                    (view as TrainingDaysFragmentContract.View).onDaySelected(
                        (trainingDayItem.itemData as TrainingDayData).trainingDay.dayId,
                        course.id
                    )
                } else {
                    // The explanation text is built from the day and its access type and resolved
                    // against the app context.
                    val lockDescription = trainingDaysFragmentPresenter.accessInteractor.getTrainingDayUnlockExplanationText(
                        (trainingDayItem.itemData as TrainingDayData).trainingDay,
                        trainingDayItem.accessType
                    ).getString(App.appContext).toString()
                    // A day locked by subscription gets a subscribe button. Any other locked type
                    // gets OK plus a more-info button.
                    if(trainingDayItem.accessType==TrainingDayFreemiumAccessType.LOCKED_BY_SUBSCRIPTION) {
                        (view as TrainingDaysFragmentContract.View).showDialog(
                            App.appContext.getString(R.string.locked),
                            lockDescription,
                            TrainingDaysDialogClickListener(view,0),
                            null,
                            App.appContext.getString(R.string.subscription_subscribe),
                            App.appContext.getString(R.string.cancel)
                        )
                    } else{
                        (view as TrainingDaysFragmentContract.View).showDialog(
                            App.appContext.getString(R.string.locked),
                            lockDescription,
                            DayExercisesDialogClickListener(7),
                            TrainingDaysDialogClickListener(view,1),
                            App.appContext.getString(R.string.ok),
                            App.appContext.getString(R.string.more_info)
                        )


                    }
                }
            }
            // Hides the progress entry in payload first, then shows the Throwable in extra.
            21->{
                (view as TrainingDaysFragmentContract.View).hideProgressBar(payload as ProgressBarEntry)
                (view as TrainingDaysFragmentContract.View).showError(extra as Throwable)
            }
            // Opens the service in extra, along with the presenter's whole prices data.
            22->{
                (view as EditPricesFragmentContract.View).openEditService((payload as EditPricesFragmentPresenter).pricesData,
                        (extra as EditServiceItem))
            }
            // Opens a training day using the day's id and its course id.
            23->{
                (view as MainActivityContract.View).openTrainingDay((payload as TrainingDay).dayId,
                        (extra as TrainingCourse).id)
            }
            // Same as kind 23, but for a single exercise of a day.
            24->{
                (view as MainActivityContract.View).openTrainingDayExercise((payload as TrainingDayExercise).exerciseId,
                        (extra as TrainingCourse).id)
            }

            // Passes the menu item's ordinal and the current firstMenuSelection, then clears that
            // flag.
            25->{
                (view as MainActivityContract.View).selectMenuItem((payload as MenuType).ordinal,
                        (extra as MainActivityPresenter).firstMenuSelection)
                (extra as MainActivityPresenter).firstMenuSelection=false
            }
          // Shows the birth date in extra, formatted with the pattern given here.
          26->  {
              (payload as EditUserFragmentPresenter).user.toString()
              (view as EditUserFragmentContract.View ).showBirthDate(
                  if (extra != null) {
                      // A null date shows as an empty string instead of throwing.
                      DateUtils.formatDate((extra as Date).time, "S-")
                  } else {
                      ""
                  }
              )
          }

            // Sets the country before the city, and takes the city from the presenter rather than
            // from extra.
            27->{
                (view as EditUserFragmentContract.View ).setCountry(
                    (extra as Country)
                )
                (view as EditUserFragmentContract.View ).setCity((payload as EditUserFragmentPresenter).city)
            }

            else->{
                (view as EditUserFragmentContract.View ).hideProgressBar(payload as ProgressBarEntry)
                (extra as EditUserFragmentContract.View ).setInputEnabled(true)
            }
        }

    }


}

// Unchecked cast whose target type is taken from where the value is used
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
