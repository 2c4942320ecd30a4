package fitness.online.app.mvp

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Holds the attached view and the work the presenter started. Actions sent while no view is
 * attached are kept in order and run as soon as a view attaches.
 */
abstract class BasePresenter<V : MvpView> {

    /**
     * A command for the view, kept by the presenter until a view is attached.
     */
    fun interface ViewAction {
        fun execute(view: MvpView)
    }

    var view: V? = null
        private set

    val presenterScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val compositeDisposable = CompositeDisposable()

    private val pendingActions = ArrayDeque<(V) -> Unit>()

    private var firstAttach = true

    fun attachView(view: V) {
        this.view = view
        if (firstAttach) {
            firstAttach = false
            onFirstViewAttach()
        }
        onViewAttached(view)
        // Pending actions run in the order they were sent; one that detaches the view leaves the
        // rest for the next attach.
        while (this.view != null && pendingActions.isNotEmpty()) {
            pendingActions.removeFirst().invoke(view)
        }
    }

    fun detachView() {
        view = null
        onViewDetached()
    }

    open fun onFirstViewAttach() {}

    open fun onViewAttached(view: V) {}

    open fun onViewDetached() {}

    /**
     * Runs the action on the attached view now, or keeps it until a view attaches.
     */
    fun sendViewAction(action: (V) -> Unit) {
        val attached = view
        if (attached != null) action(attached) else pendingActions.addLast(action)
    }

    fun runOnView(action: (V) -> Unit) = sendViewAction(action)

    fun executeViewAction(action: ViewAction) = sendViewAction { action.execute(it) }

    fun runViewAction(action: ViewAction) = sendViewAction { action.execute(it) }

    /**
     * Stops everything the presenter started; it is not used again after this.
     */
    open fun onDestroy() {
        pendingActions.clear()
        compositeDisposable.clear()
        presenterScope.cancel()
    }
}
