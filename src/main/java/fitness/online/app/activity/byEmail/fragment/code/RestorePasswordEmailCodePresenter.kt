/*
 * Sends the entered code and e-mail to UsersRxApi on the io scheduler and handles the result on
 * the main thread. On success it asks the view to open the new-password screen with both values;
 * on failure it shows the error. A single progress entry is shown while the request runs, and
 * hideProgress clears both it and the flag.
 */
package fitness.online.app.activity.byEmail.fragment.code

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.model.api.UsersRxApi
import fitness.online.app.view.progressBar.ProgressBarEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Second step of restoring a password: the code sent to [email] is checked by the server
 * (`users/forgot/check`) before the new password is asked for. One request runs at a time
 * ([isInProgress]).
 */
class RestorePasswordEmailCodePresenter(
    val email: String,
    private val usersRxApi: UsersRxApi,
) : CodeFragmentContract.Presenter() {

    private var inProgress = false

    private var progressEntry: ProgressBarEntry? = null

    fun isInProgress(): Boolean = inProgress

    override fun onViewAttached(view: CodeFragmentContract.View) {
        // Runs on each attach, so a recreated view shows the e-mail again.
        view.setEmail(email)
    }

    override fun codeValidationSuccess(code: String) {
        if (inProgress) return
        inProgress = true
        showProgress()
        // The subscription is kept in compositeDisposable.
        compositeDisposable.add(
            usersRxApi.postApiV1UsersForgotCheck(email, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The progress and flag are reset before the view navigates.
                        hideProgress()
                        sendViewAction { it.openCreatePasswordFragment(email, code) }
                    },
                    { error ->
                        Timber.i(error, "Restore password code check failed")
                        hideProgress()
                        sendViewAction { it.showError(error) }
                    },
                )
        )
    }

    override fun codeValidationFailed(messages: List<String>) {
        // An empty list, for example from a field-only error, shows no dialog.
        if (messages.isEmpty()) return
        // Messages are joined one per line, e.g. two failures give a two-line dialog.
        sendViewAction { it.showDialog(App.appContext.getString(R.string.error), messages.joinToString("\n")) }
    }

    override fun resetCodeClicked() {
        sendViewAction { it.resetCode() }
    }

    private fun showProgress() {
        sendViewAction { view ->
            if (progressEntry == null) progressEntry = view.showProgressBar(true)
        }
    }

    fun hideProgress() {
        // The flag is reset even when no bar is shown, so a new request can start.
        inProgress = false
        val entry = progressEntry ?: return
        progressEntry = null
        // With no attached view, the entry is dropped without being hidden.
        view?.hideProgressBar(entry)
    }
}
