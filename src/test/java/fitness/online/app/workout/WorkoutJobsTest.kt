package fitness.online.app.workout

import com.google.gson.JsonParser
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentDayExercisesBinding
import fitness.online.app.databinding.FragmentTrainingDaysBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.trainings.TemplateScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Doing a workout (jobs 29 to 36), from the course screen's training days. */
@RunWith(RobolectricTestRunner::class)
class WorkoutJobsTest {

    /** The user's own program with one day holding the handbook's bench press. */
    private fun courseWithDay(user: SignedInUser, day: String): Long {
        val token = user.token()
        val created = StandIn.call("POST", "courses", """{"course":{"name":"My plan"}}""", user.email, token)
        assertEquals(created.body, 200, created.code)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        val answer = StandIn.call("POST", "courses/$courseId/training_days",
            """{"training_day":{"title":"$day","position":1,"exercises":[{"post_exercise_id":101,"position":1,"status":"published","set_type":"straight","sets":3,"recommended_repeats":10}]}}""",
            user.email, token)
        assertEquals(answer.body, 200, answer.code)
        return courseId
    }

    private fun openDay(user: SignedInUser, day: String): DayExercisesFragment {
        val (_, list) = TemplateScreens.openMyCourses(user)
        var probes = 0
        SignedInUser.await("My plan in my programs") {
            layOutTall(list)
            texts(list).takeIf { "My plan" in it } ?: null.also { if (++probes % 40 == 0) TemplateScreens.pagedAdapter(list.adapter!!).refresh() }
        }
        TemplateScreens.tapRow(list, "My plan")
        val screen = user.awaitTop<TrainingFragment>()
        val days = SignedInUser.await("the workouts page") {
            screen.childFragmentManager.fragments.filterIsInstance<TrainingDaysFragment>().firstOrNull { it.view != null }
        }.let { FragmentTrainingDaysBinding.bind(it.requireView()).recyclerView }
        SignedInUser.await("the day $day") { layOutTall(days); texts(days).takeIf { day in it } }
        TemplateScreens.tapRow(days, day)
        return user.awaitTop<DayExercisesFragment>()
    }

    /** Job 29: course screen → its days → a day → the day's exercises by their handbook titles. */
    @Test
    fun dayListsItsExercises() {
        val user = SignedInUser.signUp()
        courseWithDay(user, "Chest day")
        val day = openDay(user, "Chest day")
        val list = FragmentDayExercisesBinding.bind(day.requireView()).recyclerView
        SignedInUser.await("the bench press") { layOutTall(list); texts(list).takeIf { "Bench press" in it } }
        assertEquals("Chest day", day.title)
    }
}
