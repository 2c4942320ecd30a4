package fitness.online.app.trainer

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import fitness.online.app.R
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
 * Job 72: a trainer's trainings tab is the list of the trainer's clients, by tab.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerClientsJobTest {

    @Test
    fun aTrainersTrainingsTabListsClientsByTab() {
        val trainer = SignedInUser.signUpCoach()
        trainer.selectTab(MenuType.TRAININGS)
        val clients = trainer.awaitTop<TrainerClientsFragment>()
        val tabs = clients.requireView().requireViewById<TabLayout>(R.id.tabs)
        assertEquals(
            listOf(R.string.all, R.string.clients_active, R.string.clients_waiting_for_action, R.string.clients_favorite)
                .map(clients::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // A new trainer has no clients: the favourites tab shows its own empty state.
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
