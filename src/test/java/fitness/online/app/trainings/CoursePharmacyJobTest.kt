package fitness.online.app.trainings

import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragment
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentTrainingPharmacyBinding
import fitness.online.app.main.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 40: the pharmacy tab of the user's own program lists the course's pharmacy (the handbook
 * pharmacy with its comment), and its add button picks a new one from the handbook (and is there
 * again when the course screen is back on top).
 */
@RunWith(RobolectricTestRunner::class)
class CoursePharmacyJobTest {

    @Test
    fun pharmacyTabListsTheCoursesPharmacy() {
        val user = SignedInUser.signUp()
        val created = StandIn.call("POST", "courses", """{"course":{"name":"My plan"}}""", user.email, user.token())
        assertEquals(created.body, 200, created.code)
        val courseId = created.body.substringAfter("\"id\":").takeWhile { it.isDigit() }
        // Vitamin D (the stand-in's handbook pharmacy 401), kept with the course as another device sent it.
        val pharmacy = StandIn.call("POST", "courses/$courseId/pharmacies",
            """{"pharmacy":{"post_pharmacy_id":401,"comment":"After breakfast","use_date":"2026-12-20"}}""", user.email, user.token())
        assertEquals(pharmacy.body, 200, pharmacy.code)

        val page = TemplateScreens.openTab<TrainingPharmacyFragment>(user, "My plan", R.string.training_tab_pharmacy)
        val list = FragmentTrainingPharmacyBinding.bind(page.requireView()).recyclerView
        SignedInUser.await("the course's pharmacy") {
            SignedInUser.idle(); layOutTall(list); texts(list).takeIf { "Vitamin D" in it && "After breakfast" in it }
        }

        val fab = user.activity.binding.fab
        SignedInUser.await("the add button") { fab.takeIf { it.isShown } }.performClick()
        SignedInUser.idle()
        user.awaitTop<SelectCourseHandbookItemFragment>()
        // Back on the course screen, the page shows its add button again.
        user.activity.onBackPressedDispatcher.onBackPressed()
        SignedInUser.await("the add button again") { fab.takeIf { it.isShown } }
        user.main.pause().stop().destroy()
    }
}
