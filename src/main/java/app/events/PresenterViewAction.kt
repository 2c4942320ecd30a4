/*
 * Dispatches one deferred presenter-to-view step, picked by an integer code, onto whatever view it
 * is later applied to. Each branch casts both the stored target and the incoming view to the
 * concrete types that branch expects. It then either forwards data to a view method, reads or
 * clears presenter fields such as progress-bar handles, or starts an Rx request whose callbacks
 * report back to the presenter. The code and target must be paired by the creator: a mismatched
 * target or view type fails with ClassCastException when the action is applied. Codes 0 through 28
 * each have a branch; every other value falls through to the payment-methods branch.
 */
package app.events

import androidx.recyclerview.widget.RecyclerView
import app.callback.DialogClickDispatcher
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.code.CodeFragmentContract
import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodePresenter
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentContract
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentPresenter
import fitness.online.app.activity.main.fragment.community.CommunityFragmentContract
import fitness.online.app.activity.main.fragment.community.CommunityFragmentPresenter
import fitness.online.app.activity.main.fragment.pay.PayFragmentContract
import fitness.online.app.activity.main.fragment.pay.PayFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty.TemplateDifficultyFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty.TemplateDifficultyFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment.TemplateEquipmentFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment.TemplateEquipmentFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragmentContract
import fitness.online.app.activity.main.fragment.user.page.measurements.UserMeasurementsFragmentContract
import fitness.online.app.activity.main.fragment.user.page.prices.UserPricesFragmentContract
import fitness.online.app.activity.main.fragment.user.page.prices.UserPricesFragmentPresenter
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.feature.trainer.feedback.data.FeedbackPage
import fitness.online.app.feature.trainer.feedback.data.FeedbackRecall
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.mvp.MvpView
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract
import fitness.online.app.mvp.contract.fragment.TrainingTemplateDetailsFragmentContract
import fitness.online.app.mvp.contract.fragment.UploadAvatarCallback
import fitness.online.app.recycler.data.MeasurementData
import fitness.online.app.recycler.item.MeasurementItem
import fitness.online.app.recycler.item.TrainingInfoGroupItem
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.recycler.item.dashboard.WidgetExerciseHistoryItem
import fitness.online.app.util.exception.StringException
import fitness.online.app.util.globalTrainingTimer.ActiveWorkoutDayDeletionInteractor
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.scheduler.SchedulerTransformer
import fitness.online.app.util.subscription.SubscriptionHelper
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import java.io.File
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import messaging.MultiTypeListener
import app.network.callbacks.AvatarUploadConsumer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.payment.invoice.StateCallback

/**
 * View action that runs one of several presenter-to-view operations,
 * chosen by [action] and performed with [target].
 */
class PresenterViewAction : BasePresenter.ViewAction {
    /**
     * Selects the branch in apply; the same instance always performs the same operation, whichever
     * view it is applied to.
     */
    val action: Int
    /**
     * Typed as Any because its meaning depends on action: a presenter, a domain object, a view
     * holder, an exception or a Uuid, each cast in its own branch.
     */
    val target: Any

    /**
     * Arguments come target first, action second, the reverse of the field declaration order
     * above.
     */
    constructor(target: Any, action: Int) : super() {
        this.target = target
        this.action = action
    }

    /**
     * The opt-in is required because branch 25 casts target to kotlin.uuid.Uuid, which is still
     * experimental API.
     */
    @OptIn(ExperimentalUuidApi::class)
    override fun apply(view: MvpView) {
        // Several branches declare a local named view of a narrower type, shadowing the parameter
        // for the rest of that branch.
        when (action) {
            1 -> {
                val basePresenter = target as BaseFragmentPresenter<*>
                val view = view as FragmentView
                // The bar is hidden only if the presenter still holds an entry; nulling it
                // afterwards makes a repeated application of this action a no-op.
                basePresenter.progressBarEntry?.let {
                    view.hideProgressBar(it)
                    basePresenter.progressBarEntry = null
                }
            }
            // Forwards the shared workout-timer snapshot unchanged to any fragment view.
            2 -> (view as FragmentView).updateWorkoutTimer(target as WorkoutSessionTimerData)
            // Starts the avatar upload: the UI is locked and shows progress first, then the
            // request is sent.
            5 -> {
                val presenter: BaseEditAvatarFragmentContract.Presenter = target as BaseEditAvatarFragmentContract.Presenter
                val view = view as BaseEditAvatarFragmentContract.View
                // The double-bang throws NullPointerException if the presenter has no avatarUri
                // yet, so a URI must be set before this action is queued.
                view.showUploadAvatar(presenter.avatarUri!!)
                view.setAvatarEditEnabled(false)
                view.showAvatarUploadProgress(true)
                val avatarUri = presenter.avatarUri!!
                val callback = UploadAvatarCallback(presenter)
                // The URI's path component is used directly as a local file path, and its last
                // segment becomes the multipart file name below.
                val file = File(avatarUri.path)
                val fileReqBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                // The file goes in the multipart form field user[avatar]; the first subscribe
                // consumer handles success and the second handles errors, both wrapping the same
                // presenter callback.
                App.getSingletonEntryPoint().usersRepositoryJava().patchUserAvatar(
                    MultipartBody.Part.createFormData("user[avatar]", file.name, fileReqBody)
                ).compose(SchedulerTransformer.create())
                    .subscribe(AvatarUploadConsumer(callback, 0), AvatarUploadConsumer(callback, 1))
            }
            // Mirrors branch 1 for endless-list screens: hides the presenter's progress bar, then
            // drops the presenter's reference to it.
            6 -> {
                val presenter: BaseEndlessFragmentContract.Presenter = target as BaseEndlessFragmentContract.Presenter
                (view as BaseEndlessFragmentContract.View).hideProgressBar(presenter.progressBar)
                presenter.progressBar = null
            }
            10 -> {
                val page = target as FeedbackPage
                val view = view as UserFeedBackFragmentContract.View
                // When the page has no stats, the elvis return leaves apply without touching the
                // view.
                view.showTrainerStats(page.stats ?: return)
            }
            // Dismisses the change-workout tip, but only while the view reports an active course.
            12 -> {
                val presenter = target as TrainingFragmentPresenter
                val view = view as TrainingFragmentContract.View
                // When no course is active, nothing changes, so the tip can still appear later.
                if (view.isCourseActive()) {
                    presenter.shouldShowTip = false
                    // The stored flag, the presenter field and the tooltip record are all updated
                    // before the menu is invalidated, so the rebuilt menu sees the new state.
                    UserSettingsStorage.prefs.edit().putBoolean("courses_opened", false).apply()
                    ToolTipPrefsHelper.shown(ToolTipType.CHANGE_WORKOUT)
                    view.invalidateOptionsMenu()
                }
            }
            // Only the invoice's targetClientId reaches the view; the rest of the invoice is not
            // used.
            13 -> (view as TrainingFragmentContract.View).showCourseLoading((target as ServiceInvoice).targetClientId)
            // Copies the email held by the password-restore presenter into the code-entry view.
            15 -> {
                val presenter = target as RestorePasswordEmailCodePresenter
                (view as CodeFragmentContract.View).setEmail(presenter.email)
            }
            // The view holder to drag is the target itself.
            18 -> (view as DayExercisesFragmentContract.View).startDrag(target as RecyclerView.ViewHolder)
            // The dialog click is routed back to the change-password presenter through a
            // dispatcher built with code 11; no negative handler is given.
            26 -> {
                val presenter = target as ChangePasswordFragmentPresenter
                (view as ChangePasswordFragmentContract.View).showMessageDialog(
                    App.getContext().getString(R.string.done),
                    App.getContext().getString(R.string.your_password_was_changed),
                    DialogClickDispatcher(presenter, 11), null
                )
            }
            // Code 0 binds a whole training template to the details view.
            0 -> (view as TrainingTemplateDetailsFragmentContract.View).bindTemplateToView(target as TrainingTemplate)
            // Branches 28, 3, 7 and 9 push a presenter's current list into its view; the list is
            // read at apply time, not when the action was created.
            28 -> {
                val presenter = target as CommunityFragmentPresenter
                (view as CommunityFragmentContract.View).showItems(presenter.items)
            }
            3 -> {
                val presenter = target as TemplateDifficultyFragmentPresenter
                (view as TemplateDifficultyFragmentContract.View).dataReplace(presenter.items)
            }
            7 -> {
                val presenter = target as TemplateEquipmentFragmentPresenter
                (view as TemplateEquipmentFragmentContract.View).dataReplace(presenter.items)
            }
            9 -> {
                val presenter = target as TemplateHomeOrGymPresenter
                (view as TemplateHomeOrGymFragmentContract.View).dataReplace(presenter.templates)
            }
            // Both casts must hold: the item's data has to be a MeasurementData, from which only
            // the measurement is passed on.
            14 -> (view as UserMeasurementsFragmentContract.View).openMeasurementDetailsFragment(((target as MeasurementItem).data as MeasurementData).measurement)
            // The presenter's priceId is converted with toInt() before the view selects it.
            16 -> (view as UserPricesFragmentContract.View).selectPrice((target as UserPricesFragmentPresenter).priceId.toInt())
            // Only the recall's author is shown, not the recall text.
            11 -> (view as UserFeedBackFragmentContract.View).showRecallAuthor((target as FeedbackRecall).author)
            19 -> (view as DayExercisesFragmentContract.View).skipped(target as TrainingDay)
            21 -> {
                // pagerData must already be loaded; the double-bang throws if it is still null.
                val presenter: ExerciseHistoryPagerFragmentPresenter = target as ExerciseHistoryPagerFragmentPresenter
                (view as ExerciseHistoryPagerFragmentContract.View).setupViewPager(presenter.pagerData!!, true)
            }
            // The Uuid is passed in its standard string form, for example 36 characters with
            // hyphens.
            25 -> (view as ExerciseHistoryFragmentContract.View).showMenuRecord((target as Uuid).toString())
            // Only the presenter is called here; the view cast still fails if this action is
            // applied to a different kind of view.
            23 -> {
                val presenter = target as PieWidgetSettingsPresenter
                val view: PieWidgetSettingsContract.View = view as PieWidgetSettingsContract.View
                presenter.refreshWidget()
            }
            // Shows the error and then closes the screen, so the error display is triggered before
            // the view goes away.
            24 -> {
                val exception = target as StringException
                val view: ExerciseHistoryFragmentContract.View = view as ExerciseHistoryFragmentContract.View
                view.showError(exception)
                view.close()
            }
            // The widget item is passed as is for charting.
            17 -> (view as ExerciseHistoryWidgetSettingsContract.View).displayWidgetChartData(target as WidgetExerciseHistoryItem)
            // Hands a single calendar item to the schedule view.
            27 -> (view as WorkoutScheduleContract.View).displayCalendarItem(target as TrainingDashboardCalendarItem)
            // Only the timer data inside the ShowResults outcome is forwarded; other
            // finish-workout outcomes would fail the cast.
            20 -> (view as DayExercisesFragmentContract.View).openPrileTecForResult((target as ActiveWorkoutDayDeletionInteractor.FinishWorkoutResult.ShowResults).timerData)
            // The currently selected group arguments are forwarded unchanged to open the
            // difficulty step.
            8 -> (view as TemplateEquipmentFragmentContract.View).openDifficultyFragment(target as CurrentlySelectedTemplateGroupArgs)
            22 -> {
                val processed = target as ExerciseHistoryPagerFragmentPresenter.NewHistoryRecordProcessed
                val view: ExerciseHistoryPagerFragmentContract.View = view as ExerciseHistoryPagerFragmentContract.View
                // The subscription state decides which flag matters: inactive users may get the
                // subscription offer, active users may get the auto-scroll sheet.
                if (!SubscriptionHelper.INSTANCE_HOLDER.instance.isActive) {
                    if (processed.showAutoApplySubscribe) {
                        view.showSubscriptionOffer()
                    }
                } else if (processed.showAutoScrollDialog) {
                    view.showTrainingAutoScrollActionSheet(processed.text)
                }
            }
            // The template id is taken from the group item's nested data.template.
            4 -> (view as TemplateDifficultyFragmentContract.View).openTemplateDetails((target as TrainingInfoGroupItem).data.template.templateId)
            else -> {
                // Reached for any code outside 0 through 28, such as 29 or -1, so such codes must
                // come with a PayFragmentPresenter target.
                val presenter = target as PayFragmentPresenter
                val view: PayFragmentContract.View = view as PayFragmentContract.View
                // The progress-bar entry returned here is handed to both state callbacks below.
                val progressBarEntry = view.showProgressBar(false)
                // The subscription is added to the presenter's CompositeDisposable, so disposing
                // that container cancels the fetch; success and error go to listeners built with
                // codes 21 and 22.
                presenter.compositeDisposable.add(presenter.paymentRepository.fetchPaymentMethodsByInvoiceId(presenter.invoiceId).compose(SchedulerTransformer.create()).subscribe(
                    MultiTypeListener(StateCallback(presenter, progressBarEntry, 0), 21),
                    MultiTypeListener(StateCallback(presenter, progressBarEntry, 1), 22)
                ))
            }
        }
    }

}
