package fitness.online.app.trainings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit.EditDashboardFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentDashboardBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.view.calendar.FitnessCalendarView
import fitness.online.app.activity.main.fragment.charts.widget.MeasurementsChartView
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import java.time.LocalDate
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The course screen's dashboard page (job 18), opened from the trainings tab: the course card and
 * the next workout; its next button resets the course (job 23) and its edit button opens the
 * widget settings (job 20).
 */
@RunWith(RobolectricTestRunner::class)
class DashboardScreenJobsTest {

    /** A course from the seed's "Full body" template with one day of [percentage] done, kept by the stand-in. */
    private fun courseWithDay(user: SignedInUser, title: String, percentage: Int): Long {
        val token = user.token()
        val created = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, token)
        assertEquals(created.body, 200, created.code)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        val day = StandIn.call("POST", "courses/$courseId/training_days",
            """{"training_day":{"title":"$title","position":1,"percentage":$percentage}}""", user.email, token)
        assertEquals(day.body, 200, day.code)
        return courseId
    }

    /** My programs → "Full body" → the dashboard tab's list, once it shows [texts]. */
    private fun openDashboard(user: SignedInUser, vararg texts: String): RecyclerView {
        val page = TemplateScreens.openTab<TrainingDashboardFragmentV2>(user, "Full body", R.string.training_tab_dashboard)
        val list = FragmentDashboardBinding.bind(page.requireView()).recyclerView
        SignedInUser.await("${texts.toList()} on the dashboard") { layOutTall(list); texts(list).takeIf { it.containsAll(texts.toList()) } }
        return list
    }

    // Job 18
    @Test
    fun dashboardShowsTheCourseAndItsNextWorkout() {
        val user = SignedInUser.signUp()
        try {
            courseWithDay(user, "Legs", 0)
            val nextWorkout = user.activity.getString(R.string.training_dashboard_widget_title_next_training)
            val shown = texts(openDashboard(user, "Full body", nextWorkout, "Legs"))
            assertTrue(shown.indexOf("Full body") < shown.indexOf(nextWorkout))
            assertTrue(shown.indexOf(nextWorkout) < shown.indexOf("Legs"))
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /** Job 23: with the last day done, the next button's reset asks first, then resets the course on the server. */
    @Test
    fun nextButtonResetsTheCourse() {
        val user = SignedInUser.signUp()
        try {
            val courseId = courseWithDay(user, "Legs", 100)
            val reset = user.activity.getString(R.string.reset)
            val list = openDashboard(user, reset)
            findText(list, reset)!!.performClick()
            val dialog = SignedInUser.await("the reset question") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            findText(dialog.window!!.decorView, user.activity.getString(R.string.ok))!!.performClick()
            SignedInUser.await("the course's reset on the server") {
                val course = StandIn.call("GET", "courses/$courseId", null, user.email, user.token())
                JsonParser.parseString(course.body).asJsonObject.getAsJsonObject("course")
                    .get("progress_reset_at")?.takeIf { !it.isJsonNull }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /** Job 20: the dashboard's edit button opens the widget settings. */
    @Test
    fun editButtonOpensTheWidgetSettings() {
        val user = SignedInUser.signUp()
        try {
            courseWithDay(user, "Legs", 0)
            val edit = user.activity.getString(R.string.training_edit_dashboard)
            val list = openDashboard(user, edit)
            (findText(list, edit)!!.parent as android.view.View).performClick()
            user.awaitTop<EditDashboardFragment>()
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    private fun calendarIn(view: View): FitnessCalendarView? = when (view) {
        is FitnessCalendarView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { calendarIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Job 18: a new client's dashboard shows its default widgets: the workout calendar, the
     * statistics pies with their periods, the recommendations (none yet) and the muscle model
     * locked without a subscription. A tap on a day without a workout opens nothing.
     */
    @Test
    fun dashboardShowsItsWidgets() {
        val user = SignedInUser.signUp()
        try {
            courseWithDay(user, "Legs", 0)
            val a = user.activity
            val list = openDashboard(
                user,
                a.getString(R.string.muscle_model_analytics_widget_title),
                a.getString(R.string.subscription_subscribe),
                a.getString(R.string.pie_graph_tab_week),
                a.getString(R.string.muscle_group),
                a.getString(R.string.workout_recommendations_empty),
            )
            val calendar = SignedInUser.await("the calendar") { layOutTall(list); calendarIn(list) }
            calendar.findViewWithTag<View>(LocalDate.now().hashCode()).performClick()
            SignedInUser.idle()
            assertNull(shadowOf(a).nextStartedActivity)
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /** Job 18: with two weights logged, the dashboard's weight widget graphs both, oldest first. */
    @Test
    fun dashboardGraphsTheLoggedWeights() {
        val user = SignedInUser.signUp()
        try {
            courseWithDay(user, "Legs", 0)
            for ((day, weight) in listOf(1 to 82.0, 5 to 80.5)) {
                val body = """{"measurement":{"measured_at":"2026-11-0${day}T10:00:00Z","weight":$weight,"height":170.0}}"""
                assertEquals(200, StandIn.call("POST", "measurements", body, user.email, user.token()).code)
            }
            val list = openDashboard(user, "Full body")
            val chart = SignedInUser.await("the weight widget") {
                layOutTall(list); weightChartIn(list)?.takeIf { it.binding.chartView.model != null }
            }
            val line = chart.binding.chartView.model!!.models.first() as LineCartesianLayerModel
            assertEquals(listOf(82.0, 80.5), line.series.single().map { it.y })
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    private fun weightChartIn(view: View): MeasurementsChartView? = when (view) {
        is MeasurementsChartView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { weightChartIn(view.getChildAt(it)) }
        else -> null
    }
}
