package fitness.online.app.trainer

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.auth.uniqueEmail
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 72: a trainer's trainings tab is the list of the trainer's clients, by tab.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerClientsJobTest {

    @Test
    fun aTrainersTrainingsTabListsClientsByTab() {
        val trainer = SignedInUser.signUpCoach()
        // One client's course with the trainer's invoice.
        val client = StandIn.call("POST", "users/sign_up", """{"user":{"email":"${uniqueEmail("cleo")}","password":"client-secret","first_name":"Cleo","last_name":"Client","type":"client"}}""")
        val clientId = JsonParser.parseString(client.body).asJsonObject.getAsJsonObject("user").get("id").asLong
        val invoice = StandIn.call("POST", "finances", """{"finance":{"client_id":$clientId,"service":{"service_name":"Monthly coaching","price":"30"}}}""", trainer.email, trainer.token())
        val invoiceId = JsonParser.parseString(invoice.body).asJsonObject.getAsJsonObject("finance").get("id").asLong
        StandIn.call("POST", "courses", """{"course":{"name":"Strength","invoice_id":$invoiceId,"favourite":false}}""", trainer.email, trainer.token())
        trainer.selectTab(MenuType.TRAININGS)
        val clients = trainer.awaitTop<TrainerClientsFragment>()
        val tabs = clients.requireView().requireViewById<TabLayout>(R.id.tabs)
        assertEquals(
            listOf(R.string.all, R.string.clients_active, R.string.clients_waiting_for_action, R.string.clients_favorite)
                .map(clients::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // The client's row shows what its binding binds: no buttons that do nothing.
        val row = await("the client's row") {
            idle()
            clients.requireView().requireViewById<RecyclerView>(R.id.recycler).let { layOutTall(it); findText(it, "Monthly coaching")?.parent as? View }
        }
        assertTrue(texts(row).none { it in listOf("Open", "Unsubscribe") })
        // No client is a favourite: the favourites tab shows its own empty state.
        tabs.getTabAt(3)!!.select()
        idle()
        val favouritesEmpty = clients.getString(R.string.empty_clients_favorite_title)
        val empty = clients.requireView().requireViewById<View>(R.id.empty_view)
        await("the favourites' empty state") {
            idle()
            findText(empty, favouritesEmpty)?.takeIf { empty.isVisible }
        }
        trainer.main.pause().stop().destroy()
    }
}
