/*
 * Sends the e-mail from RestorePasswordFragment to usersRxApi on the IO scheduler and delivers the
 * outcome on the main thread through sendViewAction: success opens the code step, failure shows an
 * error. The inProgress flag is set before the request and cleared in hideProgress on either
 * outcome, and progressEntry holds the single progress entry shown for that request. The
 * subscription is kept in compositeDisposable.
 */
package fitness.online.app.activity.byEmail.fragment.restorePassword

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.model.api.UsersRxApi
import fitness.online.app.util.exception.StringException
import fitness.online.app.view.progressBar.ProgressBarEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

/**
 * First step of restoring a password: asks the server (`users/forgot`) to send a recovery code to
 * the e-mail. One request runs at a time ([isInProgress]).
 */
class RestorePasswordFragmentPresenter(
    private val usersRxApi: UsersRxApi,
) : RestorePasswordFragmentContract.Presenter() {

    private var inProgress = false

    private var progressEntry: ProgressBarEntry? = null

    fun isInProgress(): Boolean = inProgress

    override fun restoreValidationSuccess(email: String) {
        // A second call while a request runs is dropped.
        if (inProgress) return
        inProgress = true
        showProgress()
        compositeDisposable.add(
            usersRxApi.postApiV1UsersForgot(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        hideProgress()
                        sendViewAction { it.openCodeFragment(email) }
                    },
                    { error ->
                        Timber.i(error, "Restore password request failed")
                        hideProgress()
                        sendViewAction { view ->
                            // The server answers 422 when no user has this e-mail.
                            if (error is HttpException && error.code() == 422) {
                                view.showError(StringException(App.appContext.getString(R.string.error_no_user_with_this_email)))
                            } else {
                                // Example: a 422 answer shows the no-user message above; any other
                                // status or a network error is shown as it is.
                                view.showError(error)
                            }
                        }
                    },
                )
        )
    }

    override fun restoreValidationFailed(messages: List<String>) {
        // Empty when every failed check was on a text field, which already shows its own error.
        if (messages.isEmpty()) return
        sendViewAction { it.showDialog(App.appContext.getString(R.string.error), messages.joinToString("\n")) }
    }

    override fun invalidEntryClicked() {
        sendViewAction { it.showMessageInvalidEntry() }
    }

    /**
     * Shows at most one entry; a second call keeps the first one.
     */
    private fun showProgress() {
        sendViewAction { view ->
            if (progressEntry == null) progressEntry = view.showProgressBar(true)
        }
    }

    /**
     * Clears inProgress even when no progress was shown, so a new request is allowed again; the
     * entry is dropped before hiding, so a second call does nothing.
     */
    fun hideProgress() {
        inProgress = false
        val entry = progressEntry ?: return
        progressEntry = null
        view?.hideProgressBar(entry)
    }
}
