package fitness.online.app.activity.main

import android.app.Activity
import android.content.Intent
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.util.trainingTimer.ExerciseTimerData

class MainActivityContract {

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
