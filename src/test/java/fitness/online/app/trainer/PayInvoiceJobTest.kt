package fitness.online.app.trainer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.pay.PayFragment
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.uniqueEmail
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 80: a client's course sent by a trainer carries the trainer's invoice; from my courses the
 * client opens the pay screen, sees the trainer's payment method and pays (finances/{id}/pay); the
 * invoice then waits for the trainer's confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class PayInvoiceJobTest {

    private fun body(answer: StandIn.Answer) = JsonParser.parseString(answer.body).asJsonObject

    @Test
    fun aClientPaysATrainersInvoiceFromMyCourses() {
        // The trainer, with a payment method (job 77), through the API.
        val trainerEmail = uniqueEmail("tom")
        val signedUp = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$trainerEmail","password":"trainer-secret","first_name":"Tom","last_name":"Trainer","type":"trainer"}}""")
        assertEquals(signedUp.body, 200, signedUp.code)
        val trainerToken = signedUp.token!!
        StandIn.call("POST", "finances/payment_methods",
            """{"payment_method":{"title":"Bank card","details":"4000 0000 0000 0077"}}""", trainerEmail, trainerToken)
        val client = SignedInUser.signUp()
        val clientId = StandIn.me(client.email, client.token())!!.get("id").asLong
        // The course the trainer sent, with its invoice (as job 72 and 74 make them).
        val course = body(StandIn.call("POST", "courses", """{"course":{"name":"Strength with Tom"}}""", client.email, client.token()))
            .getAsJsonObject("course").get("id").asLong
        val issued = StandIn.call("POST", "finances",
            """{"finance":{"client_id":$clientId,"course_id":$course,"payment_system":"external","service":{"service_name":"Monthly coaching","service_type":"monthly","comment":"Programs and support","price":"29.5","currency":"USD"}}}""",
            trainerEmail, trainerToken)
        assertEquals(issued.body, 200, issued.code)
        val invoiceId = body(issued).getAsJsonObject("finance").get("id").asLong
        StandIn.call("PATCH", "courses/$course", """{"course":{"invoice_id":$invoiceId}}""", client.email, client.token())

        client.selectTab(MenuType.TRAININGS)
        val courses = client.awaitTop<MyTrainingCoursesFragment>()
        val list = courses.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // The list was loaded when the main screen opened: the user pulls it to refresh.
        val swipe = courses.requireView().requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val pay = await("the course's pay button") {
            idle()
            layOutTall(list)
            (0 until list.childCount).map(list::getChildAt).firstOrNull { findText(it, "Strength with Tom") != null }
                ?.findViewById<View>(R.id.button_green)?.takeIf { it.visibility == View.VISIBLE }
        }
        // The button names the invoice's price, decimals kept.
        val payText = (pay as TextView).text.toString()
        assertTrue(payText, "29.5 " in payText)
        pay.performClick()
        idle()
        val screen = client.awaitTop<PayFragment>()
        await("the trainer's payment method") { idle(); findText(screen.requireView(), "4000 0000 0000 0077") }
        val paid = screen.requireView().requireViewById<View>(R.id.btn_pay)
        await("the pay button enabled") { idle(); paid.takeIf { it.isEnabled } }.performClick()
        // Paid: the pay screen closes (my courses then opens the chat with the trainer).
        await("the pay screen closed") { idle(); client.topFragment()?.takeIf { it !is PayFragment } }
        assertEquals("paid_by_client", client.read("finances/$invoiceId").getAsJsonObject("finance").get("status").asString)
        client.main.pause().stop().destroy()
    }
}
