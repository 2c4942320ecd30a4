/*
 * Drives a signed-up coach through the app's screens to add a paid service and to issue a custom
 * invoice, checking each result on screen or on the server. Each step acts on a view, then polls
 * with await and runs idle inside each poll, so queued main-thread work and server answers settle
 * before the check repeats. Each test destroys its own main activity at its end, as the class has
 * no @After.
 */
package fitness.online.app.trainer

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceParentFragment
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabFragment
import fitness.online.app.activity.main.fragment.addService.AddServiceFragment
import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragment
import fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.clickRow
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.more.SettingsScreens.openOwnProfile
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.more.SettingsScreens.tapRowWithText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 73 to 75: a trainer's paid services, and the invoices the trainer issues to a client.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceJobsTest {

    /**
     * Looks the field up inside the fragment's own view, so a field with the same id in another
     * fragment is not hit; the idle afterwards lets text listeners update buttons before the
     * caller checks them.
     */
    private fun SignedInUser.type(fragment: androidx.fragment.app.Fragment, id: Int, text: String) {
        fragment.requireView().requireViewById<EditText>(id).setText(text)
        idle()
    }

    // Job 75: own profile → prices → edit → the add button → a new monthly service in the list,
    // whose row opens it for editing.
    @Test
    fun aTrainerAddsAPaidService() {
        val trainer = SignedInUser.signUpCoach()
        val profile = trainer.openOwnProfile()
        val pager = profile.requireView().requireViewById<ViewPager>(R.id.viewPager)
        // The adapter's pages are polled until PRICES is in them; takeIf turns indexOf's -1 into
        // null, so await keeps waiting instead of selecting a page that isn't there.
        pager.currentItem = await("the prices page") { idle(); profile.pagerAdapter?.pages?.indexOf(UserFragmentPage.PRICES)?.takeIf { it >= 0 } }
        val edit = profile.requireView().requireViewById<View>(R.id.zenteLor)
        // The button is clicked only once it is visible, which happens only after the prices page
        // has loaded.
        await("the edit prices button") { idle(); edit.takeIf { it.visibility == View.VISIBLE } }.performClick()
        idle()
        // prices is kept so its list can still be read after the form closes and this screen is
        // back on top.
        val prices = trainer.awaitTop<EditPricesFragment>()
        trainer.activity.binding.fab.performClick()
        idle()
        val form = trainer.awaitTop<AddServiceFragment>()
        trainer.type(form, R.id.title_input, "Monthly plan")
        trainer.type(form, R.id.price_input, "40")
        trainer.type(form, R.id.comment_input, "Programs and support")
        form.requireView().requireViewById<RecyclerView>(R.id.types_list).tapRowWithText(form.getString(R.string.add_service_monthly_type))
        val save = form.requireView().requireViewById<View>(R.id.btn_save)
        // Save stays disabled until the form accepts its inputs and type, so the click waits for
        // isEnabled.
        await("the save button enabled") { idle(); save.takeIf { it.isEnabled } }.performClick()
        await("the prices again") { idle(); trainer.topFragment() as? EditPricesFragment }
        val list = prices.requireView().requireViewById<RecyclerView>(R.id.recycler)
        // Its row edits it: the form again, filled with the service.
        list.tapRowWithText("Monthly plan")
        val editing = trainer.awaitTop<AddServiceFragment>()
        // The same AddServiceFragment class edits a service; the edit_service title and the saved
        // price "40" show the form was opened on the stored service rather than a new one.
        assertEquals(editing.getString(R.string.edit_service), editing.title)
        assertEquals("40", editing.requireView().requireViewById<EditText>(R.id.price_input).text.toString())
        trainer.main.pause().stop().destroy()
    }

    // Jobs 73 and 74: More → My finances → issue → a client from the community → a custom
    // invoice; one without a price is refused, then the invoice is in the list, not paid.
    @Test
    fun aTrainerIssuesACustomInvoiceAndSeesItInTheList() {
        // nanoTime makes the surname unique, so the invoice row later found by "Cleo" plus this
        // surname belongs to this test's client.
        val surname = "Client${System.nanoTime()}"
        val clientId = StandIn.otherUser("Cleo", surname)
        val trainer = SignedInUser.signUpCoach()
        // A payment method (job 77): without one, the add action asks for it first.
        val method = StandIn.call("POST", "finances/payment_methods",
            """{"payment_method":{"title":"Bank card","details":"4000 0000 0000 0002"}}""", trainer.email, trainer.token())
        assertEquals(method.body, 200, method.code)
        trainer.openMoreRow(R.id.item_finances)
        val invoices = trainer.awaitTop<TrainerInvoiceListFragment>()
        val menu = trainer.activity.binding.toolbar.menu
        // The menu item may be added after the screen opens, so it is awaited before
        // performIdentifierAction triggers it the way a toolbar tap would.
        await("the add invoice action") { idle(); menu.findItem(R.id.action_trainer_add_invoice) }
        menu.performIdentifierAction(R.id.action_trainer_add_invoice, 0)
        idle()
        val community = trainer.awaitTop<CommunityFragment>()
        val users = community.requireView().requireViewById<RecyclerView>(R.id.recycler)
        users.clickRow(clientId)
        val add = trainer.awaitTop<AddInvoiceParentFragment>()
        // Page 1 holds the custom tab; ViewPager2 creates that fragment later, so the child
        // fragments are polled for one whose view exists.
        add.requireView().requireViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val custom = await("the custom invoice page") {
            idle()
            add.childFragmentManager.fragments.filterIsInstance<AddInvoiceCustomTabFragment>().firstOrNull { it.view != null }
        }
        trainer.type(custom, R.id.name_edit_text, "Consultation")
        trainer.type(custom, R.id.info_edit_text, "One video call")
        // A price of 0 is entered to reach the refusal path below.
        trainer.type(custom, R.id.price_edit_text, "0")
        custom.requireView().requireViewById<RecyclerView>(R.id.service_types_list).tapRowWithText(custom.getString(R.string.service_monthly_type))
        val issue = custom.requireView().requireViewById<View>(R.id.issue_invoice_button)
        await("the issue button enabled") { idle(); issue.takeIf { it.isEnabled } }.performClick()
        // No price: the invoice is refused with the minimum price, and nothing is sent.
        val refused = await("the price dialog") { idle(); ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The refusal text is enter_service_price formatted with "2"; the !! fails the test if no
        // view in the dialog shows that exact text.
        findText(refused.window!!.decorView, custom.getString(R.string.enter_service_price, "2"))!!
        refused.dismiss()
        // The server still lists no finances, so the refused invoice was never sent.
        assertEquals(0, trainer.read("finances").getAsJsonArray("finances").size())
        trainer.type(custom, R.id.price_edit_text, "50")
        await("the issue button enabled") { idle(); issue.takeIf { it.isEnabled } }.performClick()
        // After issuing, the app returns to the community list; one back press leads to the
        // invoice list.
        await("the community again") { idle(); trainer.topFragment() as? CommunityFragment }
        trainer.activity.onBackPressedDispatcher.onBackPressed()
        await("the invoice list again") { idle(); trainer.topFragment() as? TrainerInvoiceListFragment }
        val list = invoices.requireView().requireViewById<RecyclerView>(R.id.rv_invoices)
        // layOutTall gives the list room to lay out its rows before findText searches them by the
        // client's name.
        await("the invoice in the list") { idle(); layOutTall(list); findText(list, "Cleo $surname") }
        findText(list, invoices.getString(R.string.not_paid))!!
        trainer.main.pause().stop().destroy()
    }
}
