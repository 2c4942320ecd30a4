package fitness.online.app.trainings

import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragment
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentTrainingBinding
import fitness.online.app.databinding.FragmentTrainingDaysBinding
import fitness.online.app.databinding.FragmentTrainingSportFoodBinding
import fitness.online.app.main.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The course screen (jobs 18 to 23, 41): the trainings tab lists the user's courses; tapping one
 * makes it the active course and opens its screen, whose tabs are the course's pages.
 */
@RunWith(RobolectricTestRunner::class)
class CourseScreenJobsTest {

    /** A course from the seed's "Full body" template, kept by the stand-in, with [days] added by the server. */
    private fun courseWithDays(user: SignedInUser, vararg days: String): Long {
        val token = user.token()
        val created = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, token)
        assertEquals(created.body, 200, created.code)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        days.forEachIndexed { index, title ->
            val day = StandIn.call("POST", "courses/$courseId/training_days",
                """{"training_day":{"title":"$title","position":${index + 1}}}""", user.email, token)
            assertEquals(day.body, 200, day.code)
        }
        return courseId
    }

    /** Job 19: the course's workouts, one card a day, in the order of their positions. */
    @Test
    fun courseScreenListsTrainingDays() {
        val user = SignedInUser.signUp()
        courseWithDays(user, "Legs", "Arms")

        val screen = TemplateScreens.openCourse(user, "Full body")
        val binding = FragmentTrainingBinding.bind(screen.requireView())
        val tabs = SignedInUser.await("the course's tabs") { binding.tabLayout.takeIf { it.tabCount > 1 } }
        assertEquals(screen.getString(R.string.training_tab_dashboard), tabs.getTabAt(0)?.text)
        assertEquals(screen.getString(R.string.training_tab_trainings), tabs.getTabAt(1)?.text)
        tabs.getTabAt(1)!!.select()

        val days = daysList(screen)
        val shown = SignedInUser.await("the course's days") { layOutTall(days); texts(days).takeIf { "Arms" in it } }
        assertTrue(shown.indexOf("Legs") < shown.indexOf("Arms"))
        assertEquals("Full body", screen.title)
    }

    /**
     * Job 19: in a template course without a subscription only the free days open; tapping a
     * later day tells what opens it instead of opening it.
     */
    @Test
    fun lockedDayTellsWhatUnlocksIt() {
        val user = SignedInUser.signUp()
        courseWithDays(user, "Legs", "Arms")
        TemplateScreens.openTab<TrainingDaysFragment>(user, "Full body", R.string.training_tab_trainings)
        val screen = user.awaitTop<TrainingFragment>()
        val days = daysList(screen)
        SignedInUser.await("the course's days") { layOutTall(days); texts(days).takeIf { "Arms" in it } }

        TemplateScreens.tapRow(days, "Arms")
        val dialog = SignedInUser.await("the lock explanation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val message = screen.getString(R.string.unlock_day_explanation_subscription)
        assertTrue(texts(dialog.window!!.decorView).contains(message))
        assertTrue(user.topFragment() is TrainingFragment)
    }

    /** Jobs 41 and 42: the nutrition tab of the user's own program lists its sport food, none yet. */
    @Test
    fun nutritionTabShowsTheCoursesSportFood() {
        val user = SignedInUser.signUp()
        val created = StandIn.call("POST", "courses", """{"course":{"name":"My plan"}}""", user.email, user.token())
        assertEquals(created.body, 200, created.code)
        val page = TemplateScreens.openTab<TrainingSportFoodFragment>(user, "My plan", R.string.training_tab_nutrition)
        val list = FragmentTrainingSportFoodBinding.bind(page.requireView()).recyclerView
        val empty = page.getString(R.string.empty_sport_food_list)
        SignedInUser.await("the empty sport food list") { layOutTall(list); texts(list).takeIf { empty in it } }

        // Job 42: in one's own program the add button picks a sport food from the handbook.
        val fab = user.activity.binding.fab
        SignedInUser.await("the add button") { fab.takeIf { it.isShown } }.performClick()
        SignedInUser.idle()
        user.awaitTop<SelectCourseHandbookItemFragment>()
    }

    private fun daysList(screen: TrainingFragment) = SignedInUser.await("the workouts page") {
        screen.childFragmentManager.fragments.filterIsInstance<TrainingDaysFragment>().firstOrNull { it.view != null }
    }.let { FragmentTrainingDaysBinding.bind(it.requireView()).recyclerView }
}
