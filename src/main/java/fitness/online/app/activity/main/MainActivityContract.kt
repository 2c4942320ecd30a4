package fitness.online.app.activity.main

import android.app.Activity
import android.content.Intent
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.util.trainingTimer.ExerciseTimerData

class MainActivityContract {

    /**
     * The main screen: the bottom navigation with one fragment stack per [MenuType] tab.
     */
    interface View : ActivityView {

        /**
         * Switches to the tab with this [MenuType] ordinal; [firstSelection] is true only for the
         * first selection after the screen was created.
         */
        fun selectMenuItem(index: Int, firstSelection: Boolean)

        fun selectBottomNavigation(type: MenuType)

        /**
         * Rebuilds the bottom navigation for the current user.
         */
        fun updateNavigation()

        /**
         * Drops every tab's screens and shows the current tab from its root again.
         */
        fun refreshScreen()

        fun selectTrainingsTab()

        fun selectCommunityTab()

        fun selectProfileTab()

        fun showSettings()

        fun openTrainingCourse(courseId: Long)

        fun openTrainingDay(dayId: Long)

        fun openTrainingDay(dayId: Long, courseId: Long)

        fun openTrainingDayExercise(exerciseId: Long, courseId: Long)

        fun openOrder(orderId: Long)

        /**
         * A post with new comments; -1 (several posts) opens the feed's "New comments".
         */
        fun openPost(postId: Long)

        /**
         * Opens the training that the running exercise timer belongs to.
         */
        fun openScreenFromTrainingTimerData(exerciseTimerData: ExerciseTimerData)
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun onBottomNavigationClick(type: MenuType)

        abstract fun onNewIntent(fromStart: Boolean, intent: Intent)

        abstract fun onCreate(activity: Activity)

        abstract fun selectTab(tab: Int)

        /**
         * Suspending, so it must be called from a coroutine. It takes timer data already extracted
         * from an intent, not the intent itself.
         */
        abstract suspend fun handelTrainingDataIntent(
            exerciseTimerDataFromIntent: ExerciseTimerData
        )

        abstract fun onTrainingStart()

        abstract fun onTrainingTimerData(exerciseTimerData: ExerciseTimerData)
    }
}
