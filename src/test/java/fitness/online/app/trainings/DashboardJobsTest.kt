package fitness.online.app.trainings

import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragmentPresenter
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentPieWidgetSettingsBinding
import fitness.online.app.databinding.FragmentStatisticsBinding
import fitness.online.app.databinding.FragmentWorkoutChartWidgetSettingsBinding
import fitness.online.app.databinding.FragmentWorkoutScheduleBinding
import fitness.online.app.feed.FeedSteps
import fitness.online.app.main.SignedInUser
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.more.SettingsScreens.read
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dashboard's widgets as the analytics hub's statistics page shows them (job 58): the widgets
 * of the user's active course, the one opened last in my programs; from their titles the pie
 * widget settings (job 21) and the workout schedule (job 22). The dashboard page itself is out.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    /** A course from the seed's "Full body" template, opened from my programs (it becomes the active course). */
    private fun openCourse(user: SignedInUser): Long {
        val created = StandIn.call("POST", "courses", """{"course":{"template_id":1}}""", user.email, user.token())
        assertEquals(created.body, 200, created.code)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        TemplateScreens.openCourse(user, "Full body")
        return courseId
    }

    /** The title action of the widget titled [title] on the statistics page. */
    private fun tapTitleAction(list: androidx.recyclerview.widget.RecyclerView, title: String) {
        val text = SignedInUser.await("the widget $title") { layOutTall(list); findText(list, title) }
        (text.parent as android.view.View).findViewById<android.view.View>(R.id.button_action)!!.performClick()
    }

    /** More → Analytics: the statistics page (the hub's first tab) and its widget list. */
    private fun openStatistics(user: SignedInUser): androidx.recyclerview.widget.RecyclerView {
        user.openMoreRow(R.id.item_analytics)
        val hub = user.awaitTop<AnalyticsFragment>()
        assertEquals(AnalyticsFragment.AnalyticsTab.STATISTICS, hub.tabs.first())
        return statisticsList(hub)
    }

    private fun statisticsList(hub: AnalyticsFragment): androidx.recyclerview.widget.RecyclerView {
        val page = SignedInUser.await("the statistics page") {
            hub.childFragmentManager.fragments.filterIsInstance<StatisticsFragment>().firstOrNull { it.view != null }
        }
        return FragmentStatisticsBinding.bind(page.requireView()).recyclerView
    }

    // Job 58: for a subscriber, with a bench-press set kept three days ago, the muscle groups pie
    // shows its group under "Last workout".
    @Test
    fun statisticsPageShowsTheCoursesWidgets() {
        val signedUp = SignedInUser.signUp()
        fitness.online.app.workout.WorkoutScreens.keptSet(signedUp, fitness.online.app.workout.WorkoutScreens.courseWithDay(signedUp, "Chest day"),
            java.time.Instant.now().minus(java.time.Duration.ofDays(3)))
        fitness.online.app.TestBackend.server.subscribe(signedUp.email)
        val user = signedUp.restart()
        try {
            openCourse(user)
            val list = openStatistics(user)
            val schedule = user.activity.getString(R.string.training_dashboard_widget_title_workout_schedule)
            val muscles = user.activity.getString(R.string.muscle_group)
            val shown = SignedInUser.await("the statistics widgets") {
                layOutTall(list); texts(list).takeIf { schedule in it && muscles in it }
            }
            assertTrue(shown.indexOf(schedule) < shown.indexOf(muscles))
            SignedInUser.await("the set in the muscle groups") { layOutTall(list); texts(list).takeIf { "Chest: 100%" in it } }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /** Job 58: without a subscription the statistics pies and workout charts are locked; a lock opens the subscription offer. */
    @Test
    fun lockedStatisticsOfferTheSubscription() {
        val user = SignedInUser.signUp()
        try {
            openCourse(user)
            val list = openStatistics(user)
            val locked = user.activity.getString(R.string.statistics_widget_locked)
            val lock = SignedInUser.await("the locked pie") { layOutTall(list); findText(list, locked) }
            lock.performClick()
            val started = SignedInUser.nextStartedActivity()
            assertEquals(SubscriptionActivity::class.java.name, started.component?.className)
            // A workout chart is locked too (WidgetWorkoutChartLockedHolder); its tap also offers the subscription.
            val chartLock = SignedInUser.await("the locked workout chart") {
                layOutTall(list); list.findViewById<android.view.View>(R.id.lock_container)
            }
            chartLock.performClick()
            assertEquals(SubscriptionActivity::class.java.name, SignedInUser.nextStartedActivity().component?.className)
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /**
     * Job 21: a pie widget's title action opens its settings; the dashboard flag and the chart
     * options are kept, and the legend can only be set while the chart has its background.
     */
    @Test
    fun pieWidgetSettingsAreKept() {
        val user = SignedInUser.signUp()
        try {
            openCourse(user)
            val list = openStatistics(user)
            val muscles = user.activity.getString(R.string.muscle_group)
            tapTitleAction(list, muscles)
            val settings = user.awaitTop<PieWidgetSettingsFragment>()
            assertEquals(muscles, settings.title)
            val binding = FragmentPieWidgetSettingsBinding.bind(settings.requireView())
            SignedInUser.await("the stored settings") { binding.drawBackgroundSwitch.takeIf { it.isChecked } }
            val wasShown = binding.enabledSwitch.isChecked
            binding.enabledSwitch.performClick()
            binding.drawBackgroundSwitch.performClick()
            assertTrue(!binding.drawLegendSwitch.isEnabled)

            user.activity.onBackPressedDispatcher.onBackPressed()
            val statistics = statisticsList(user.awaitTop<AnalyticsFragment>())
            tapTitleAction(statistics, muscles)
            val again = FragmentPieWidgetSettingsBinding.bind(user.awaitTop<PieWidgetSettingsFragment>().requireView())
            SignedInUser.await("the kept settings") {
                again.takeIf { it.enabledSwitch.isChecked != wasShown && !it.drawBackgroundSwitch.isChecked && !it.drawLegendSwitch.isEnabled }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /**
     * Job 21: a workout chart's title action opens its settings; whether it charts the workouts of
     * all courses is kept for the statistics and the dashboard, with the description that says so.
     */
    @Test
    fun workoutChartSettingsAreKept() {
        val user = SignedInUser.signUp()
        try {
            openCourse(user)
            val duration = user.activity.getString(R.string.workouts_duration)
            tapTitleAction(openStatistics(user), duration)
            val settings = user.awaitTop<GuidedLineWorkoutChartSettingsFragment>()
            assertEquals(duration, settings.title)
            val binding = FragmentWorkoutChartWidgetSettingsBinding.bind(settings.requireView())
            SignedInUser.await("the stored settings") { binding.displayOnAllSwitch.takeIf { it.isChecked } }
            binding.displayOnAllSwitch.performClick()
            assertEquals(user.activity.getString(R.string.training_schedule_display_on_current_description),
                binding.displayDescription.text.toString())

            user.activity.onBackPressedDispatcher.onBackPressed()
            tapTitleAction(statisticsList(user.awaitTop<AnalyticsFragment>()), duration)
            val again = FragmentWorkoutChartWidgetSettingsBinding.bind(user.awaitTop<GuidedLineWorkoutChartSettingsFragment>().requireView())
            SignedInUser.await("the kept settings") { again.takeIf { !it.displayOnAllSwitch.isChecked } }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /**
     * Job 20's sync: a widget shown or hidden (here from the pie widget's settings) is saved as the
     * pending widgets config, which MobileWidgetsSyncWorker uploads to the profile.
     */
    @Test
    fun widgetChoiceReachesTheProfile() {
        val user = SignedInUser.signUp()
        try {
            openCourse(user)
            val muscles = user.activity.getString(R.string.muscle_group)
            tapTitleAction(openStatistics(user), muscles)
            FeedSteps.runWorkOfThisApp()
            val binding = FragmentPieWidgetSettingsBinding.bind(user.awaitTop<PieWidgetSettingsFragment>().requireView())
            SignedInUser.await("the stored settings") { binding.drawBackgroundSwitch.takeIf { it.isChecked } }
            val shown = !binding.enabledSwitch.isChecked
            binding.enabledSwitch.performClick()
            SignedInUser.await("the widgets in the profile") {
                user.read("users/me/about").getAsJsonObject("user").get("mobile_widgets")
                    ?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
                    ?.takeIf { ("\"muscle_group\"" in it) == shown }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    /** Job 22: the workout calendar's title action opens the course's schedule; a ticked week day is stored. */
    @Test
    fun workoutScheduleKeepsTheChosenWeekDays() {
        val user = SignedInUser.signUp()
        try {
            val courseId = openCourse(user)
            val list = openStatistics(user)
            tapTitleAction(list, user.activity.getString(R.string.training_dashboard_widget_title_workout_schedule))
            val screen = user.awaitTop<WorkoutScheduleFragment>()
            val binding = FragmentWorkoutScheduleBinding.bind(screen.requireView())
            SignedInUser.await("the course's schedule") { binding.weekDaysPicker.takeIf { it.childCount == 7 && screen.presenter.let { p -> (p as WorkoutScheduleFragmentPresenter).state != null } } }
            if (binding.scheduleOffSwitch.isChecked) binding.scheduleOffSwitch.performClick()
            val monday = java.time.DayOfWeek.MONDAY.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.getDefault())
            (findText(binding.weekDaysPicker, monday) as android.widget.CheckBox).performClick()
            SignedInUser.await("Monday in the stored schedule") {
                user.read("courses/$courseId").getAsJsonObject("course").get("schedule")?.asInt?.takeIf { it == 64 }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
