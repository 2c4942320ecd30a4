/*
 * Walks a user from a course's pharmacy tab to the handbook pharmacy and back. A course is created
 * on the server over HTTP, and its pharmacy tab is opened. The activity's floating button opens
 * the selection list, and a row opens that item's details. The toolbar's select action then
 * returns to the list with the row's checkbox checked. Each screen change is polled for through
 * SignedInUser's helpers rather than assumed after idle(), and the main activity is closed in
 * finally.
 */
package fitness.online.app.handbook

import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragment
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment
import fitness.online.app.auth.findList
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.ItemCourseHandbookItemSelectionBinding
import fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.laidOutRow
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.trainings.TemplateScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 49: the handbook's pharmacy items are reached from a course's pharmacy tab (the handbook
 * tab leaves the pharmacy category out): its add button lists the handbook pharmacy, an item
 * opens its details, and the details' select action brings the item back to the list, chosen.
 */
@RunWith(RobolectricTestRunner::class)
class PharmacyDetailsJobTest {

    @Test
    fun pharmacyItemOpensItsDetailsAndIsSelected() {
        val user = SignedInUser.signUp()
        try {
            // The course must exist on the server before openTab is given its name "My plan". The
            // response body is the assertion message, so a failure shows the server's answer.
            val created = StandIn.call("POST", "courses", """{"course":{"name":"My plan"}}""", user.email, user.token())
            assertEquals(created.body, 200, created.code)
            TemplateScreens.openTab<TrainingPharmacyFragment>(user, "My plan", R.string.training_tab_pharmacy)
            val fab = user.activity.binding.fab
            SignedInUser.await("the add button") { fab.takeIf { it.isShown } }.performClick()
            SignedInUser.idle()
            val select = user.awaitTop<SelectCourseHandbookItemFragment>()
            val list = findList(select.requireView())
            SignedInUser.await("the handbook pharmacy") { layOutTall(list); texts(list).takeIf { "Vitamin D" in it } }
            list.rowView(401L).performClick()

            val details = user.awaitTop<HandbookPharmacyDetailsFragment>()
            SignedInUser.await("the pharmacy's details") {
                layOutTall(details.requireView()); texts(details.requireView()).takeIf { "Vitamin supplement." in it }
            }
            // performIdentifierAction runs the select menu item as a tap on it would, without
            // opening the toolbar's menu. The idle() call after it lets the resulting navigation
            // run.
            user.activity.binding.toolbar.menu.performIdentifierAction(R.id.itemSelect, 0)
            SignedInUser.idle()

            val back = user.awaitTop<SelectCourseHandbookItemFragment>()
            SignedInUser.await("Vitamin D chosen") {
                // laidOutRow returns null while the list holds no row with id 401, so the poll
                // keeps waiting. It ends only once that row is laid out and its checkbox is
                // checked.
                findList(back.requireView()).laidOutRow(401L)?.let { ItemCourseHandbookItemSelectionBinding.bind(it).cbSelect }?.takeIf { it.isChecked }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
