package fitness.online.app.mvp

/**
 * Presenter of a fragment screen: told when the screen becomes visible or hidden, when the user
 * pulls to refresh and when a subscription unlocks its content.
 */
abstract class BaseFragmentPresenter<V : FragmentView> : BasePresenter<V>() {

    var isVisible: Boolean = false
        private set

    open fun onVisibilityChanged(visible: Boolean) {
        isVisible = visible
    }

    open fun onRefresh() {}

    open fun onSubscriptionUnlocked() {}
}
