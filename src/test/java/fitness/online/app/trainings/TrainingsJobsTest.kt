package fitness.online.app.trainings

import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentZenviLioBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.StandIn
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 24: the trainings tab opens "my programs", which lists the courses the stand-in keeps for
 * the signed-in user (one made from the seed's "Full body" template, its row telling what the
 * template holds), under the add buttons.
 *
 * The main screen can sync the list before the stand-in has the course (as with a course added on
 * another device), so while the course isn't listed the test pulls to refresh now and then, as a
 * user would.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingsJobsTest {

    @Test
    fun trainingsTabListsMyCourses() {
        val user = SignedInUser.signUp()
        val created = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, user.token())
        assertEquals(created.body, 200, created.code)

        user.selectTab(MenuType.TRAININGS)
        val screen = user.awaitTop<MyTrainingCoursesFragment>()
        val list = FragmentZenviLioBinding.bind(screen.requireView()).recyclerView
        val courses = TemplateScreens.pagedAdapter(list.adapter!!)
        var probes = 0
        val texts = SignedInUser.await("the course in the list") {
            layOutTall(list)
            texts(list).takeIf { "Full body" in it } ?: null.also { if (++probes % 40 == 0) courses.refresh() }
        }
        assertEquals(true, screen.getString(fitness.online.app.R.string.btn_add_course) in texts)
        // The template course's row tells what the template holds.
        assertEquals(true, "3 workouts a week" in texts)
    }
}
