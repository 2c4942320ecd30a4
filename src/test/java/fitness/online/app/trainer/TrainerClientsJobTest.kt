package fitness.online.app.trainer

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.auth.findText
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 72: a trainer's trainings tab is the list of the trainer's clients, by tab: a client who
 * paid for a course not sent yet waits for the trainer's action and is not active; a row's star
 * makes the client a favourite.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerClientsJobTest {

    private fun SignedInUser.sent(method: String, path: String, body: String?) =
        JsonParser.parseString(StandIn.call(method, path, body, email, token()).body).asJsonObject

    /** Clara's draft course, paid for by a service of [serviceFields]; [courseFields] are added to the course. */
    private fun SignedInUser.paidDraftCourse(serviceFields: String = "", courseFields: String = ""): JsonElement {
        val clientId = StandIn.otherUser("Clara", "Client")
        val course = sent("POST", "courses", """{"course":{"name":"Plan for Clara","course_status":"draft"}}""").getAsJsonObject("course")["id"]
        val invoice = sent("POST", "finances", """{"finance":{"client_id":$clientId,"course_id":$course,"service":{"service_name":"Plan","price":"30"$serviceFields}}}""")
            .getAsJsonObject("finance")["id"]
        sent("POST", "finances/$invoice/paid", null)
        sent("PATCH", "courses/$course", """{"course":{"invoice_id":$invoice$courseFields}}""")
        return course
    }

    @Test
    fun aTrainersTrainingsTabListsClientsByTab() {
        val trainer = SignedInUser.signUpCoach()
        val course = trainer.paidDraftCourse()
        trainer.selectTab(MenuType.TRAININGS)
        val clients = trainer.awaitTop<TrainerClientsFragment>()
        val tabs = clients.requireView().requireViewById<TabLayout>(R.id.tabs)
        assertEquals(
            listOf(R.string.all, R.string.clients_active, R.string.clients_waiting_for_action, R.string.clients_favorite)
                .map(clients::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        tabs.getTabAt(2)!!.select()
        val list = clients.requireView().requireViewById<RecyclerView>(R.id.recycler)
        await("the client waiting for action") { idle(); layOutTall(list); texts(list).takeIf { "Clara Client" in it } }
        tabs.getTabAt(1)!!.select()
        val empty = clients.requireView().requireViewById<View>(R.id.empty_view)
        await("no active client") { idle(); findText(empty, clients.getString(R.string.empty_clients_title))?.takeIf { empty.isVisible } }
        // No client is a favourite: the favourites tab shows its own empty state.
        tabs.getTabAt(3)!!.select()
        idle()
        val favouritesEmpty = clients.getString(R.string.empty_clients_favorite_title)
        await("the favourites' empty state") {
            idle()
            findText(empty, favouritesEmpty)?.takeIf { empty.isVisible }
        }
        // The row's star makes the client's course a favourite, listed under Favourites.
        tabs.getTabAt(0)!!.select()
        await("the client under All") { idle(); layOutTall(list); list.findViewById<View>(R.id.image_follow)?.takeIf { "Clara Client" in texts(list) } }
            .performClick()
        await("the course a favourite on the server") { trainer.sent("GET", "courses/$course", null).getAsJsonObject("course")["favourite"]?.takeIf { it.asBoolean } }
        tabs.getTabAt(3)!!.select()
        await("the favourite client") { idle(); layOutTall(list); texts(list).takeIf { "Clara Client" in it && !empty.isVisible } }
        trainer.main.pause().stop().destroy()
    }

    // A one-time course whose access ran out before it was sent shows, among those waiting for
    // action, as finished and not sent.
    @Test
    fun anExpiredUnsentCourseShowsFinished() {
        val trainer = SignedInUser.signUpCoach()
        trainer.paidDraftCourse(""","service_type":"one_time"""", ""","active_to":"2020-01-01T00:00:00Z"""")
        trainer.selectTab(MenuType.TRAININGS)
        val clients = trainer.awaitTop<TrainerClientsFragment>()
        val list = clients.requireView().requireViewById<RecyclerView>(R.id.recycler)
        val finished = clients.getString(R.string.client_finished_not_sent)
        clients.requireView().requireViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        await("the course shown finished") { idle(); layOutTall(list); texts(list).takeIf { finished in it } }
        trainer.main.pause().stop().destroy()
    }
}
