/*
 * Runs one of four view updates chosen by kind. Each update receives three untyped arguments plus
 * the view it runs on, and casts them back to the types its branch expects. Kind 0 refreshes a
 * user screen from a full UserV2, kind 1 opens an exercise history record editor, and kind 2
 * builds the payment-method list for the pay screen. Any other kind hands loaded payment methods
 * to the payment data presenter. Callers must supply first, second and third in the order the
 * chosen branch casts them and must run it on the matching view type, or a ClassCastException is
 * thrown.
 */
package app.user.ui

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.pay.PayFragmentContract
import fitness.online.app.activity.main.fragment.pay.PayFragmentPresenter
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.EditRecordDialogListener
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentContract
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.activity.main.fragment.user.`UserFragmentContract$View`
import fitness.online.app.activity.main.fragment.user.UserFragmentPresenter
import fitness.online.app.activity.main.fragment.user.UserFragmentViewPagerState
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.recycler.data.ButtonTextData
import fitness.online.app.recycler.data.PaymentMethodData
import fitness.online.app.recycler.item.ButtonTextItem
import fitness.online.app.recycler.item.PaymentMethodItem
import fitness.online.app.util.UserHelper
import fitness.online.app.view.progressBar.ProgressBarEntry
import app.callbacks3.DayExercisesDialogClickListener
import app.payment.invoice.PaymentMethodClickListener
import jallaTro.DataReplaceViewAction

/**
 * first, second and third change meaning with kind; each branch's casts give the expected types
 * and order.
 */
class PresenterViewAction(
    val first: Any,
    val second: Any,
    val third: Any,
    // selects which of the bundled actions runs
    val kind: Int,
) : BasePresenter.ViewAction<MvpView> {

    override fun execute(arg: MvpView) {
        when (kind) {
            0 -> with(arg as `UserFragmentContract$View`) {
                val userFragmentPresenter = first as UserFragmentPresenter
                val user = second as UserV2
                val statusMessage = third as String?

                with(userFragmentPresenter) {
                    bindUserShort(user.toUserShort(), arg)
                    // The age and location warning appears only when the presenter enables it and
                    // the helper returns a non-null string.
                    if (ageLocationEnabled) {
                        UserHelper.getUserAgeLocationString(user)?.let { showWarning(it) }
                    }
                    statusMessage?.let { showStatusMessage(it) }
                    // bindUserShort and the optional messages run every time; details are shown
                    // and the state moves to UserFullLoaded only while the state is
                    // UserShortLoaded.
                    if (viewPagerState is UserFragmentViewPagerState.UserShortLoaded) {
                        showUserDetails(user)
                        viewPagerState = UserFragmentViewPagerState.UserFullLoaded(user)
                    }
                }
            }
            1 -> with(arg as ExerciseHistoryFragmentContract.View) {
                val exerciseCompletedSet = first as ExerciseCompletedSet
                val userFragmentPresenter = second as ExerciseHistoryFragmentPresenter
                val listener = third as EditRecordDialogListener

                // The dialog receives the set being edited, data from the presenter, a
                // DayExercisesDialogClickListener built with kind 7, and the caller's listener.
                showEditHistoryRecordDialog(
                    exerciseCompletedSet,
                    userFragmentPresenter.editRecordDialogData(),
                    DayExercisesDialogClickListener(7),
                    listener
                )
            }
            2 -> with(arg as PayFragmentContract.View) {
                val progressBarEntry = first as ProgressBarEntry
                val userFragmentPresenter = second as PayFragmentPresenter
                val paymentMethods = third as List<PaymentMethod>
                // The progress bar and the loading flag are cleared before the list is built.
                hideProgressBar(progressBarEntry)
                userFragmentPresenter.setLoading(false)
                // Items are added in order, one PaymentMethodItem per method and then a single
                // ButtonTextItem, so two methods give three items and an empty list still shows
                // the button.
                val item = mutableListOf<Any>().apply {
                    paymentMethods.forEach { method ->
                        PaymentMethodItem(
                            PaymentMethodData(method, R.drawable.ic_copy),
                            PaymentMethodClickListener(userFragmentPresenter),
                        ).let { add(it) }
                    }
                    // Both texts come from App.appContext string resources; the button gets its
                    // own PaymentMethodClickListener instance on the same presenter as the rows.
                    ButtonTextItem(
                        ButtonTextData(
                            App.appContext.getString(R.string.payment_method_description),
                            App.appContext.getString(R.string.confirm_workout_pay)
                        ),
                        PaymentMethodClickListener(userFragmentPresenter)
                    ).let { add(it) }
                }
                // The built list is not drawn here; it goes back through the presenter as a
                // DataReplaceViewAction with kind 4.
                userFragmentPresenter.executeViewAction(DataReplaceViewAction(item, 4))
            }
            else -> with(arg as PaymentDataFragmentContract.View) {
                val paymentDataFragmentPresenter = first as PaymentDataFragmentPresenter
                val progressBarEntry = second as ProgressBarEntry
                val beans = third as List<PaymentMethod>
                // Unlike kind 2, this branch builds no items; the presenter gets the raw list only
                // after loading has been turned off.
                hideProgressBar(progressBarEntry)
                with(paymentDataFragmentPresenter) {
                    setLoading(false)
                    onPaymentDataLoaded(beans)
                }
            }
        }
    }
}
