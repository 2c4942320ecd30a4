package fitness.online.app.trainings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.databinding.FragmentZenviLioBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.StandIn
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 24: the trainings tab opens "my programs", which lists the courses the stand-in keeps for
 * the signed-in user (one made from the seed's "Full body" template), under the add buttons.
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
        val texts = SignedInUser.await("the course in the list") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            texts(list).takeIf { "Full body" in it }
        }
        assertEquals(true, screen.getString(fitness.online.app.R.string.btn_add_course) in texts)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf(String::isNotEmpty))
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
