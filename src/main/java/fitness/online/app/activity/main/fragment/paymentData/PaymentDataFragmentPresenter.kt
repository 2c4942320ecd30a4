/*
 * Keeps the trainer's list of payment methods in step with the server. Each time the screen
 * becomes visible with a view attached, it refreshes the list, turns every method into a row with
 * a delete icon and sends the rows to the view. A row's button deletes that method and, on
 * success, loads the list again. The screen therefore shows the server's list after each change.
 * Requests run through SchedulerTransformer and are held in compositeDisposable.
 */
package fitness.online.app.activity.main.fragment.paymentData

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.recycler.data.PaymentMethodData
import fitness.online.app.recycler.item.PaymentMethodItem
import fitness.online.app.util.scheduler.SchedulerTransformer
import timber.log.Timber

/**
 * Loads the trainer's payment methods from the server each time the screen is shown (also after
 * adding one), and deletes a method from its row's button.
 */
class PaymentDataFragmentPresenter : BaseFragmentPresenter<PaymentDataFragmentContract.View>() {

    val interactor = App.singletonEntryPoint.trainerPaymentMethodRepositoryJava()

    /**
     * One listener serves every row; the button of a row deletes that row's method.
     */
    private val listener = object : PaymentMethodItem.Listener {
        override fun button(item: PaymentMethodItem) {
            deletePaymentMethod(item.data.paymentMethod)
        }
    }

    /** Each showing (the first, and coming back from the add screen) loads the list. */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Hiding does nothing, and without a view no request is made.
        if (visible && view != null) loadPaymentMethods()
    }

    fun onAddClicked() {
        sendViewAction { it.openAddPaymentMethod() }
    }

    /**
     * The request starts inside a view action, so the progress entry comes from the same view that
     * later hides it. On success the entry is hidden before the rows are shown, and an empty
     * result also calls onEmpty after the empty list is shown. On failure the error is logged and
     * shown, and the earlier rows stay.
     */
    private fun loadPaymentMethods() {
        sendViewAction { view ->
            val entry = view.showProgressBar(false)
            compositeDisposable.add(
                interactor.refreshActiveUserPaymentMethods()
                    .compose(SchedulerTransformer.transformer())
                    .subscribe(
                        { methods ->
                            sendViewAction {
                                it.hideProgressBar(entry)
                                it.showPaymentMethods(methods.map(::toItem))
                                if (methods.isEmpty()) it.onEmpty()
                            }
                        },
                        { error ->
                            Timber.e(error)
                            sendViewAction {
                                it.hideProgressBar(entry)
                                it.showError(error)
                            }
                        }
                    )
            )
        }
    }

    /**
     * After a successful delete the whole list is loaded anew rather than the row being removed
     * locally; a failed delete only shows the error.
     */
    private fun deletePaymentMethod(method: PaymentMethod) {
        compositeDisposable.add(
            interactor.deletePaymentMethod(method.id)
                .compose(SchedulerTransformer.transformer())
                .subscribe({ loadPaymentMethods() }, { error -> sendViewAction { it.showError(error) } })
        )
    }

    /**
     * Every row carries the delete icon, matching what the listener's button does.
     */
    private fun toItem(method: PaymentMethod) =
        PaymentMethodItem(PaymentMethodData(method, R.drawable.ic_delete_20), listener)
}
