package fitness.online.app.trainings

import com.google.gson.JsonParser
import fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.databinding.FragmentTrainingTemplateDetailsBinding
import fitness.online.app.databinding.FragmentZenviLioBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 17: a template from the list opens its details; starting it makes the user's course from
 * the template on the stand-in, makes it the active course, and the trainings tab lists it.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateDetailsJobTest {

    @Test
    fun templateDetailsMakeACourseFromTheTemplate() {
        val user = SignedInUser.signUp()
        val templates = TemplateScreens.openTemplateList(user)
        TemplateScreens.showSingleTemplates(templates, "Full body")
        TemplateScreens.tapRow(templates, "Full body")

        val details = user.awaitTop<TrainingTemplateDetailsFragment>()
        val screen = FragmentTrainingTemplateDetailsBinding.bind(details.requireView())
        SignedInUser.await("the template's details") { screen.template.textCourseTitle.text.toString().takeIf { it == "Full body" } }
        assertEquals("Three full-body workouts a week.", screen.description.text.toString())
        screen.btnApply.performClick()

        val courses = user.awaitTop<MyTrainingCoursesFragment>()
        val list = FragmentZenviLioBinding.bind(courses.requireView()).recyclerView
        SignedInUser.await("the new course in my programs") { TemplateScreens.layOut(list); TemplateScreens.texts(list).takeIf { "Full body" in it } }

        val token = user.token()
        val stored = JsonParser.parseString(StandIn.call("GET", "courses", null, user.email, token).body)
            .asJsonObject.getAsJsonArray("courses").map { it.asJsonObject }
        assertEquals(listOf(1L), stored.map { it.get("template_id").asLong })
        val me = JsonParser.parseString(StandIn.call("GET", "users/me/about", null, user.email, token).body).asJsonObject
        assertEquals(stored.single().get("id").asLong, me.getAsJsonObject("user").get("active_course_id").asLong)
    }
}
