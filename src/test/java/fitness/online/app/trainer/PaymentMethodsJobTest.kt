/*
 * Adds a payment method as a coach through More, the payment data list and its add form, then
 * waits for the entered details to appear in that list.
 */
package fitness.online.app.trainer

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodFragment
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openMoreRow
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 77: a trainer adds a payment method from More → Cards, and sees it in the list.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsJobTest {

    @Test
    fun aTrainerAddsAPaymentMethod() {
        val trainer = SignedInUser.signUpCoach()
        trainer.openMoreRow(R.id.item_payment)
        val methods = trainer.awaitTop<PaymentDataFragment>()
        trainer.activity.binding.fab.performClick()
        idle()
        val form = trainer.awaitTop<AddPaymentMethodFragment>()
        // confirm is looked up before any typing, so the same view can be checked both before and
        // after the details are filled in.
        val confirm = form.requireView().requireViewById<android.view.View>(R.id.btn_confirm)
        form.requireView().requireViewById<EditText>(R.id.title_input).setText("Bank card")
        // idle lets the form's listeners recompute whether confirm is enabled before the assertion
        // below.
        idle()
        // Without details the form can't be sent.
        assertFalse(confirm.isEnabled)
        form.requireView().requireViewById<EditText>(R.id.details_input).setText("4000 0000 0000 0002")
        idle()
        await("the confirm button enabled") { idle(); confirm.takeIf { it.isEnabled } }.performClick()
        await("the list again") { idle(); trainer.topFragment() as? PaymentDataFragment }
        // methods was taken before the form opened and is on top again, so its list is where the
        // new row must appear.
        val list = methods.requireView().requireViewById<RecyclerView>(R.id.recycler)
        await("the new method in the list") {
            idle()
            layOutTall(list)
            // The row is matched by its details text, not by its title.
            findText(list, "4000 0000 0000 0002")
        }
        trainer.main.pause().stop().destroy()
    }
}
