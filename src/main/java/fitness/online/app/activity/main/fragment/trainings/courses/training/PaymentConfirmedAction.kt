/*
 * Runs after a payment is confirmed. It tells the view the order changed, asks the presenter to
 * refresh the course, then opens a chat with the invoice's author trainer, pre-filled with a
 * localized confirmation message.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

internal class PaymentConfirmedAction(
    private val courseId: Long,
    private val invoice: ServiceInvoice,
    private val presenter: TrainingFragmentPresenter
) : BasePresenter.ViewAction {

    /**
     * Casts the generic view, so running this action on any other view type throws
     * ClassCastException.
     */
    override fun execute(view: MvpView) = perform(view as TrainingFragmentContract.View)

    fun perform(view: TrainingFragmentContract.View) {
        view.orderChanged(courseId, invoice)
        presenter.refreshCourse()
        view.openMessagesFragment(
            invoice.authorTrainerId,
            App.appContext.getString(R.string.payment_confirmation_message_client)
        )
    }
}
