/*
 * Drives the course screen's dashboard under Robolectric against a StandIn backend and checks both
 * what it shows and what its buttons change. Each test first seeds server state with StandIn
 * calls, through courseWithDay, finishedWorkout or a PATCHed widget list. Where a test subscribes
 * the user, it does so before restart, so the new session loads the saved state. The test then
 * reaches the dashboard through openDashboard or dashboardAgain. List reads sit inside
 * SignedInUser.await after layOutTall, so rows below the fold are bound before texts, findText or
 * the recursive view searches inspect them. Every test destroys its main activity in finally, so a
 * failed assertion still tears the screen down.
 */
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
import fitness.online.app.databinding.FragmentEditDashboardBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.view.calendar.FitnessCalendarView
import fitness.online.app.activity.main.fragment.charts.widget.MeasurementsChartView
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import java.time.LocalDate
import fitness.online.app.TestBackend
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment
import fitness.online.app.activity.main.fragment.charts.widget.TwoLinesChartView
import fitness.online.app.databinding.FragmentExerciseHistoryBinding
import fitness.online.app.databinding.FragmentExerciseHistoryWidgetSettingsBinding
import fitness.online.app.databinding.FragmentTrainingBinding
import fitness.online.app.databinding.FragmentWorkoutChartWidgetSettingsBinding
import fitness.online.app.workout.WorkoutScreens
import org.junit.Assert.assertFalse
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
        // The token is read once and reused for both calls. Each POST must answer 200, and the
        // assert message is the response body, so a failure shows the server's error.
        val token = user.token()
        val created = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, token)
        assertEquals(created.body, 200, created.code)
        // The day is posted under the id read from the create response, at position 1. Its
        // percentage is 0 for a pending day or 100 for a finished one, as the tests pass it.
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        val day = StandIn.call("POST", "courses/$courseId/training_days",
            """{"training_day":{"title":"$title","position":1,"percentage":$percentage}}""", user.email, token)
        assertEquals(day.body, 200, day.code)
        return courseId
    }

    /** My programs → "Full body" → the dashboard tab's list, once it shows [texts]. */
    private fun openDashboard(user: SignedInUser, vararg texts: String): RecyclerView {
        // The tab is found by its string resource, not its index, so this helper does not depend
        // on the tab order.
        val page = TemplateScreens.openTab<TrainingDashboardFragmentV2>(user, "Full body", R.string.training_tab_dashboard)
        val list = FragmentDashboardBinding.bind(page.requireView()).recyclerView
        // Waits until every one of texts is among the shown texts. Order is not checked here, so
        // callers that care compare indexOf themselves.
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
            // Together the two comparisons require the course title, then the next-workout
            // heading, then the day title, in the collected order. None can be missing (-1), since
            // openDashboard already waited for all three.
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
            // Percentage 100 makes Legs the finished last day, the state in which the dashboard
            // offers its reset.
            val courseId = courseWithDay(user, "Legs", 100)
            val reset = user.activity.getString(R.string.reset)
            val list = openDashboard(user, reset)
            findText(list, reset)!!.performClick()
            // The reset first asks in a dialog. The wait takes the latest dialog only while it is
            // showing, so one already dismissed is not picked.
            val dialog = SignedInUser.await("the reset question") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            // OK is searched in the dialog's own decor view, because the dialog is a window
            // separate from the list.
            findText(dialog.window!!.decorView, user.activity.getString(R.string.ok))!!.performClick()
            // Polls the course until progress_reset_at is present and not JSON null. A missing key
            // yields null through ?. and so keeps the wait going.
            SignedInUser.await("the course's reset on the server") {
                val course = StandIn.call("GET", "courses/$courseId", null, user.email, user.token())
                JsonParser.parseString(course.body).asJsonObject.getAsJsonObject("course")
                    .get("progress_reset_at")?.takeIf { !it.isJsonNull }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /**
     * Job 20: the dashboard's edit button opens the widget settings, where an exercise widget's row
     * bears the exercise's name. Job 21: a subscriber's exercise widget without sets offers no
     * subscription.
     */
    @Test
    fun editButtonOpensTheWidgetSettings() {
        // Setup runs before try. The widget list is saved and the user subscribed before restart,
        // so the restarted session loads both, and finally tears down only that restarted session.
        val signedUp = SignedInUser.signUp()
        courseWithDay(signedUp, "Legs", 0)
        // The widget JSON is escaped because it travels as a string value of mobile_widgets, not
        // as a nested object.
        val widgets = """{\"widgets\":[{\"name\":\"calendar\"},{\"name\":\"exercise\",\"postExerciseId\":\"101\"}]}"""
        assertEquals(200, StandIn.call("PATCH", "users/me/about", """{"user":{"mobile_widgets":"$widgets"}}""", signedUp.email, signedUp.token()).code)
        TestBackend.server.subscribe(signedUp.email)
        val user = signedUp.restart()
        try {
            val edit = user.activity.getString(R.string.training_edit_dashboard)
            val list = openDashboard(user, edit, "Bench press")
            // Waits for the exercise widget's empty-history view, then requires its premium button
            // hidden, since this user is a subscriber.
            SignedInUser.await("the exercise's empty chart") { layOutTall(list); list.findViewById<View>(R.id.exerciseHistoryEmptyViewGroup)?.takeIf { it.isShown } }
            assertFalse(list.findViewById<View>(R.id.exerciseHistoryEmptyPremiumButton)!!.isShown)
            (findText(list, edit)!!.parent as android.view.View).performClick()
            val rows = FragmentEditDashboardBinding.bind(user.awaitTop<EditDashboardFragment>().requireView()).recyclerView
            val shown = SignedInUser.await("the exercise's row") { layOutTall(rows); texts(rows).takeIf { "Bench press" in it } }
            assertEquals(1, shown.count { it == user.activity.getString(R.string.training_schedule) })
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /**
     * Depth-first search for the first FitnessCalendarView in the subtree. Leaves that are not
     * groups give null, and firstNotNullOfOrNull stops at the first child subtree that yields one.
     */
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
            // Today's day cell is found by the tag LocalDate.now().hashCode(). Today has no
            // workout, so the click must start no activity.
            calendar.findViewWithTag<View>(LocalDate.now().hashCode()).performClick()
            // Idling lets the click's posted work run before nextStartedActivity is read. It is
            // null when nothing was started.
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
            // Logs 82.0 on day 1 and 80.5 on day 5. The day is spliced after a literal 0, so it
            // must be a single digit.
            for ((day, weight) in listOf(1 to 82.0, 5 to 80.5)) {
                val body = """{"measurement":{"measured_at":"2026-11-0${day}T10:00:00Z","weight":$weight,"height":170.0}}"""
                assertEquals(200, StandIn.call("POST", "measurements", body, user.email, user.token()).code)
            }
            val list = openDashboard(user, "Full body")
            val chart = SignedInUser.await("the weight widget") {
                // The chart view can exist before its data arrives, so the wait goes on until its
                // model is non-null.
                layOutTall(list); weightChartIn(list)?.takeIf { it.binding.chartView.model != null }
            }
            // The first layer is cast to a line layer, and single() requires exactly one series.
            // Its y values must read 82.0 then 80.5, oldest measurement first.
            val line = chart.binding.chartView.model!!.models.first() as LineCartesianLayerModel
            assertEquals(listOf(82.0, 80.5), line.series.single().map { it.y })
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /**
     * Same depth-first search as calendarIn, but for the weight chart.
     */
    private fun weightChartIn(view: View): MeasurementsChartView? = when (view) {
        is MeasurementsChartView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { weightChartIn(view.getChildAt(it)) }
        else -> null
    }

    /** A finished workout of [courseId]'s first day, kept by the stand-in with the [calories] measured. */
    private fun finishedWorkout(user: SignedInUser, courseId: Long, calories: Int, day: Int) {
        // Takes the id of the first day in the server's list. For a course made by courseWithDay,
        // that is its only day.
        val days = StandIn.call("GET", "courses/$courseId/training_days", null, user.email, user.token())
        val dayId = JsonParser.parseString(days.body).asJsonObject.getAsJsonArray("training_days")[0].asJsonObject.get("id").asLong
        // A random guid keeps each posted result distinct. Start and end are an hour apart on the
        // given single-digit day, percentage 100 marks the workout finished, and calories is the
        // value the calories chart later plots.
        val result = """{"result":{"guid":"${java.util.UUID.randomUUID()}","started_at":"2026-11-0${day}T10:00:00Z",""" +
            """"ended_at":"2026-11-0${day}T11:00:00Z","percentage":100,"calories":$calories}}"""
        val answer = StandIn.call("POST", "courses/$courseId/training_days/$dayId/results", result, user.email, user.token())
        assertEquals(answer.body, 200, answer.code)
    }

    /**
     * Collects, from the subtree, the y values of each MeasurementsChartView's single series and
     * each TwoLinesChartView's first series. A chart with no model, or whose first layer is not a
     * line layer, adds nothing through listOfNotNull.
     */
    private fun chartValues(view: View): List<List<Double>> = when (view) {
        is MeasurementsChartView -> listOfNotNull((view.binding.chartView.model?.models?.first() as? LineCartesianLayerModel)?.series?.single()?.map { it.y.toDouble() })
        is TwoLinesChartView -> listOfNotNull((view.binding.chartView.model?.models?.first() as? LineCartesianLayerModel)?.series?.first()?.map { it.y.toDouble() })
        is ViewGroup -> (0 until view.childCount).flatMap { chartValues(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The title action of the dashboard widget titled [title]. */
    private fun tapTitleAction(list: RecyclerView, title: String) {
        // Waits for the title text, then clicks button_action inside the title's parent. The !!
        // fails at once if that parent holds no action button.
        val text = SignedInUser.await("the widget $title") { layOutTall(list); findText(list, title) }
        (text.parent as View).findViewById<View>(R.id.button_action)!!.performClick()
    }

    /** Back on the course screen: its dashboard page's list. */
    private fun dashboardAgain(user: SignedInUser): RecyclerView {
        // Once a pushed screen is left, the course screen is on top again. The dashboard tab is
        // found by its label and selected, because another tab may be current.
        val screen = user.awaitTop<TrainingFragment>()
        val tabs = FragmentTrainingBinding.bind(screen.requireView()).tabLayout
        val label = screen.getString(R.string.training_tab_dashboard)
        SignedInUser.await("the dashboard tab") { (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { it.text == label } }.select()
        // Fragments whose view is not created yet are skipped, so requireView below cannot throw.
        val page = SignedInUser.await("the dashboard page") {
            screen.childFragmentManager.fragments.filterIsInstance<TrainingDashboardFragmentV2>().firstOrNull { it.view != null }
        }
        return FragmentDashboardBinding.bind(page.requireView()).recyclerView
    }

    /**
     * Jobs 18 and 21: a subscriber's calories widget (one of a new client's defaults) charts the
     * finished workouts of all courses; its settings, opened from its title, limit it to the
     * active course's. The statistics pies name the kept bench-press set's muscle group and type.
     */
    @Test
    fun workoutChartShowsTheFinishedWorkoutsAndKeepsItsSetting() {
        val signedUp = SignedInUser.signUp()
        // Two courses each get one finished workout: 500 kcal in the Chest day course and 350 in
        // the Legs one. A set is kept in the chest course so the statistics pies have data.
        val chestDay = WorkoutScreens.courseWithDay(signedUp, "Chest day")
        finishedWorkout(signedUp, chestDay, 500, 1)
        WorkoutScreens.keptSet(signedUp, chestDay)
        finishedWorkout(signedUp, courseWithDay(signedUp, "Legs", 0), 350, 5)
        TestBackend.server.subscribe(signedUp.email)
        val user = signedUp.restart()
        try {
            val list = openDashboard(user, "Full body")
            // With the widget set to all courses, one series holds both values in order, [500.0,
            // 350.0].
            SignedInUser.await("both workouts in the chart") { layOutTall(list); chartValues(list).takeIf { listOf(500.0, 350.0) in it } }
            SignedInUser.await("the set in the pies") { layOutTall(list); WorkoutScreens.pieLabels(list).takeIf { "Chest" in it && "Power" in it } }
            val a = user.activity
            // The calories widget's title is the consumption label, a comma, and the lowercased
            // kcal unit. tapTitleAction matches this exact text.
            tapTitleAction(list, "${a.getString(R.string.calories_consumption)}, ${a.getString(R.string.kcal).lowercase()}")
            val settings = FragmentWorkoutChartWidgetSettingsBinding.bind(user.awaitTop<GuidedLineWorkoutChartSettingsFragment>().requireView())
            // Waits until the switch shows the stored all-courses setting as on, then taps it off.
            // The back press returns to the course screen.
            SignedInUser.await("the stored setting") { settings.displayOnAllSwitch.takeIf { it.isChecked } }.performClick()
            a.onBackPressedDispatcher.onBackPressed()
            val again = dashboardAgain(user)
            // After the change, the chart must hold only [350.0], the workout of the course on
            // screen.
            SignedInUser.await("the course's workout only") { layOutTall(again); chartValues(again).takeIf { listOf(350.0) in it } }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /**
     * Jobs 18 and 21: an exercise widget saved in the profile charts the exercise's logged set on
     * the dashboard; its title opens its settings, which show it on the dashboard.
     */
    @Test
    fun exerciseHistoryWidgetChartsALoggedSet() {
        val signedUp = SignedInUser.signUp()
        WorkoutScreens.courseWithDay(signedUp, "Chest day")
        val widgets = """{\"widgets\":[{\"name\":\"exercise\",\"postExerciseId\":\"101\"}]}"""
        assertEquals(200, StandIn.call("PATCH", "users/me/about", """{"user":{"mobile_widgets":"$widgets"}}""", signedUp.email, signedUp.token()).code)
        TestBackend.server.subscribe(signedUp.email)
        val user = signedUp.restart()
        try {
            val page = WorkoutScreens.openExercise(user)
            // Logs one set with 60 and 10 and declines the start question. The history wait then
            // looks for 60 in any row.
            WorkoutScreens.enterSet(user, "60", "10")
            WorkoutScreens.answerStartQuestion(start = false)
            val history = FragmentExerciseHistoryBinding.bind(page.requireView()).recyclerView
            SignedInUser.await("the set in the history") { layOutTall(history); texts(history).takeIf { it.any { t -> "60" in t } } }
            // Two back presses, with an idle in between so the first settles, lead back to the
            // course screen.
            user.activity.onBackPressedDispatcher.onBackPressed()
            SignedInUser.idle()
            user.activity.onBackPressedDispatcher.onBackPressed()
            val list = dashboardAgain(user)
            // The exercise widget plots the logged set's 60, so one series equals [60.0].
            SignedInUser.await("the set in the exercise's chart") { layOutTall(list); chartValues(list).takeIf { listOf(60.0) in it } }
            tapTitleAction(list, "Bench press")
            val settings = user.awaitTop<ExerciseHistoryWidgetSettingsFragment>()
            val binding = FragmentExerciseHistoryWidgetSettingsBinding.bind(settings.requireView())
            // Both conditions are read in one wait: the enabled switch on, and the power
            // description shown.
            SignedInUser.await("the widget's settings") {
                binding.takeIf { it.enabledSwitch.isChecked && it.exerciseDescription.text.toString() == settings.getString(R.string.exercise_history_power_description) }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
