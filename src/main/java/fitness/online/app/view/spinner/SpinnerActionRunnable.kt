package fitness.online.app.view.spinner

/**
 * The click action of an [AppSpinner]: opens its drop-down list, or closes it when it is open.
 */
class SpinnerActionRunnable(private val spinner: AppSpinner) : Runnable {

    override fun run() {
        spinner.toggleDropDown()
    }
}
