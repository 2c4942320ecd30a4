package fitness.online.app.mvp

import fitness.online.app.view.progressBar.ProgressBarEntry

/**
 * A view backed by a fragment. Progress shown through [showProgressBar] stays until the returned
 * entry is passed back to [hideProgressBar].
 */
interface FragmentView : MvpView {

    fun showProgressBar(blockTouch: Boolean): ProgressBarEntry

    fun hideProgressBar(entry: ProgressBarEntry)

    /**
     * Shows the error the way the app shows errors (see ErrorShower).
     */
    fun showError(error: Throwable)

    /**
     * Called when the screen has nothing to show.
     */
    fun onEmpty() {}
}
