package fitness.online.app.activity.main

import android.app.Activity
import android.content.Intent
import fitness.online.app.activity.main.sync.base.BindSynchronizer
import fitness.online.app.fcm.FmsAction
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import fitness.online.app.util.trainingTimer.ExerciseTimerDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the main screen: tab selection, intents that open a screen (the running training from
 * its notification, a push's item), and the background syncs that run while the screen is bound.
 */
class MainActivityPresenter(
    private val bindSynchronizer: BindSynchronizer,
    private val interactor: MainActivityInteractor,
    private val exerciseTimerDataRepository: ExerciseTimerDataRepository
) : MainActivityContract.Presenter() {

    /**
     * True until the first tab selection has reached the view.
     */
    var firstMenuSelection = true

    override fun onCreate(activity: Activity) {
        // Another user signing in rebuilds the tabs for that user. Signing out is left to the
        // screen that signs out, which opens the launcher as root: rebuilding here would destroy
        // that screen (and its view model's sign-out) before it gets there.
        presenterScope.launch {
            interactor.observeActiveUserIdChanges().collect { userId ->
                if (userId == null) return@collect
                sendViewAction { view ->
                    view.updateNavigation()
                    view.refreshScreen()
                }
            }
        }
        onNewIntent(true, activity.intent)
    }

    override fun onViewAttached(view: MainActivityContract.View) {
        bindSynchronizer.startSync()
    }

    override fun onViewDetached() {
        bindSynchronizer.stopSync()
    }

    override fun onBottomNavigationClick(type: MenuType) {
        // The flag is read when the action runs, so only the first selection to reach the view
        // gets true.
        sendViewAction { view ->
            view.selectMenuItem(type.ordinal, firstMenuSelection)
            firstMenuSelection = false
        }
    }

    /**
     * [tab] is a bottom navigation item id, which is the [MenuType] ordinal.
     */
    override fun selectTab(tab: Int) {
        MenuType.entries.getOrNull(tab)?.let(::onBottomNavigationClick)
    }

    override fun onNewIntent(fromStart: Boolean, intent: Intent) {
        // A tapped push (its extras handed on by onboarding) opens its item.
        val openPushItem = intent.getStringExtra(EXTRA_PUSH_AFFECTED_ID)?.toLongOrNull()?.let { id ->
            when (intent.getSerializableExtra(EXTRA_PUSH_ACTION) as? FmsAction) {
                FmsAction.NEW_COMMENT -> { view: MainActivityContract.View -> view.openPost(id) }
                FmsAction.NEW_WORKOUT -> { view: MainActivityContract.View -> view.openTrainingCourse(id) }
                FmsAction.INVOICE_ISSUED -> { view: MainActivityContract.View -> view.openOrder(id) }
                else -> null
            }
        }
        if (intent.getBooleanExtra(EXTRA_CURRENT_TRAINING, false)) {
            presenterScope.launch {
                val timerData = withContext(Dispatchers.IO) { exerciseTimerDataRepository.getTimerData() }
                if (timerData != null) {
                    handelTrainingDataIntent(timerData)
                } else if (fromStart) {
                    onBottomNavigationClick(DEFAULT_TAB)
                }
            }
        } else if (openPushItem != null) {
            sendViewAction(openPushItem)
        } else if (fromStart) {
            onBottomNavigationClick(DEFAULT_TAB)
        }
    }

    override suspend fun handelTrainingDataIntent(exerciseTimerDataFromIntent: ExerciseTimerData) {
        if (firstMenuSelection) {
            onBottomNavigationClick(MenuType.TRAININGS)
        }
        onTrainingTimerData(exerciseTimerDataFromIntent)
    }

    override fun onTrainingStart() {
        sendViewAction { view -> view.selectBottomNavigation(MenuType.TRAININGS) }
    }

    override fun onTrainingTimerData(exerciseTimerData: ExerciseTimerData) {
        sendViewAction { view -> view.openScreenFromTrainingTimerData(exerciseTimerData) }
    }

    override fun onDestroy() {
        bindSynchronizer.stopSync()
        super.onDestroy()
    }

    companion object {
        /**
         * Set by the training notification (TrainingNotificationBuilder).
         */
        const val EXTRA_CURRENT_TRAINING = "current_training"

        /** Set by a push's notification (FymMessagingService): its FmsAction and the item's id as text. */
        const val EXTRA_PUSH_ACTION = "action"
        const val EXTRA_PUSH_AFFECTED_ID = "affectedId"

        val DEFAULT_TAB = MenuType.TRAININGS
    }
}
