/*
 * Checks the two ways the template list makes a course: applying a template's details, and the
 * list's own-program form. Each test drives the UI with TemplateScreens, waits until my programs
 * lists the new course, then reads what the backend keeps through storedFor. storedFor fetches the
 * user's courses and profile with the user's token, so the test can check that the only course is
 * the new one and that the profile's active_course_id points to it.
 */
package fitness.online.app.trainings

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.CreateTrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment
import fitness.online.app.databinding.FragmentCreateTrainingBinding
import fitness.online.app.databinding.FragmentTrainingTemplateDetailsBinding
import fitness.online.app.main.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 17: a template from the list opens its details; starting it makes the user's course from
 * the template on the stand-in, makes it the active course, and the trainings tab lists it. The
 * list's "create my own program" makes an empty course with the name given (and none without one).
 */
@RunWith(RobolectricTestRunner::class)
class TemplateDetailsJobTest {

    @Test
    fun templateDetailsMakeACourseFromTheTemplate() {
        val user = SignedInUser.signUp()
        val templates = TemplateScreens.openTemplateList(user)
        // Grouping must be off first, so "Full body" is its own row and not inside the group
        // "Beginners".
        TemplateScreens.showSingleTemplates(templates, "Full body")
        TemplateScreens.tapRow(templates, "Full body")

        val details = user.awaitTop<TrainingTemplateDetailsFragment>()
        val screen = FragmentTrainingTemplateDetailsBinding.bind(details.requireView())
        // The title fills in once the template loads, so the wait comes before the description is
        // read.
        SignedInUser.await("the template's details") { screen.template.textCourseTitle.text.toString().takeIf { it == "Full body" } }
        assertEquals("Three full-body workouts a week.", screen.description.text.toString())
        screen.btnApply.performClick()

        // The course must be listed in my programs before the backend is queried.
        TemplateScreens.awaitMyCourse(user, "Full body")
        val (courses, me) = storedFor(user)
        // Exactly one course, made from template 1.
        assertEquals(listOf(1L), courses.map { it.get("template_id").asLong })
        assertEquals(courses.single().get("id").asLong, me.get("active_course_id").asLong)
    }

    @Test
    fun ownProgramNeedsAName() {
        val user = SignedInUser.signUp()
        val templates = TemplateScreens.openTemplateList(user)
        TemplateScreens.tapText(templates, user.activity.getString(R.string.btn_create_custom_course))

        val create = user.awaitTop<CreateTrainingFragment>()
        val form = FragmentCreateTrainingBinding.bind(create.requireView())
        // A title of only spaces counts as no name.
        form.title.setText("   ")
        form.btnCreate.performClick()
        SignedInUser.idle()
        // Once the looper is idle, the same form is still on top, so nothing was created and no
        // screen was opened.
        assertSame(create, user.topFragment())

        form.title.setText("My plan")
        form.btnCreate.performClick()
        TemplateScreens.awaitMyCourse(user, "My plan")
        val (courses, me) = storedFor(user)
        // A single course named "My plan" shows that the blank attempt made none.
        assertEquals(listOf("My plan"), courses.map { it.get("name").asString })
        assertEquals(courses.single().get("id").asLong, me.get("active_course_id").asLong)
    }

    /** The user's courses and profile as the stand-in keeps them. */
    private fun storedFor(user: SignedInUser): Pair<List<JsonObject>, JsonObject> {
        val token = user.token()
        // The course list comes wrapped in a "courses" array, and the profile is wrapped in
        // "user".
        val courses = JsonParser.parseString(StandIn.call("GET", "courses", null, user.email, token).body)
            .asJsonObject.getAsJsonArray("courses").map { it.asJsonObject }
        val me = JsonParser.parseString(StandIn.call("GET", "users/me/about", null, user.email, token).body)
            .asJsonObject.getAsJsonObject("user")
        return courses to me
    }
}
