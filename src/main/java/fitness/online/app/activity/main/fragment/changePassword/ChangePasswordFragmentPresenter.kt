/*
 * Checks that the new password matches its repetition, sends the change through
 * UsersRepositoryJava and drives the view through start, success and error. The inProgress flag
 * blocks a second request until the first one ends. Success leaves the fields locked and shows a
 * dialog whose button closes the screen; failure unlocks the fields and shows the error.
 */
package fitness.online.app.activity.main.fragment.changePassword

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.data.repository.users.UsersRepositoryJava
import fitness.online.app.mvp.BaseFragmentPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Sends the current and the new password (twice) to the server; on success a dialog says so and
 * its button closes the screen.
 */
class ChangePasswordFragmentPresenter(
    private val usersRepository: UsersRepositoryJava = App.singletonEntryPoint.usersRepositoryJava()
) : BaseFragmentPresenter<ChangePasswordFragmentContract.View>() {

    private var inProgress = false

    fun onConfirmClick(oldPassword: String, newPassword: String, repeatPassword: String) {
        // Taps are ignored while a request is still pending.
        if (inProgress) return
        // The repetition is checked here; the other rules (length, current password) are the
        // server's.
        if (newPassword != repeatPassword) {
            sendViewAction { it.showPasswordFieldError() }
            return
        }
        inProgress = true
        sendViewAction {
            it.setEnabled(false)
            it.showProgress()
        }
        // Results are observed on the main thread because they update the view; the subscription
        // is added to compositeDisposable.
        compositeDisposable.add(
            usersRepository.changePassword(oldPassword, newPassword, repeatPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onPasswordChanged, ::onPasswordChangeError)
        )
    }

    private fun onPasswordChanged() {
        inProgress = false
        sendViewAction { view ->
            view.hideProgress()
            view.showMessageDialog(
                App.getContext().getString(R.string.done),
                App.getContext().getString(R.string.your_password_was_changed),
                { _, _ -> sendViewAction { it.close() } },
                null
            )
        }
    }

    private fun onPasswordChangeError(error: Throwable) {
        Timber.e(error)
        // Cleared before the view calls, so the user can retry at once.
        inProgress = false
        sendViewAction {
            it.hideProgress()
            it.setEnabled(true)
            it.showError(error)
        }
    }
}
