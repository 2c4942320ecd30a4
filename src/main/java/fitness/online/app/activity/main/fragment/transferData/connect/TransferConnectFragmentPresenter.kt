package fitness.online.app.activity.main.fragment.transferData.connect

import app.lambdas4.LambdaDispatcher
import fitness.online.app.fit.FitAuthenticator
import fitness.online.app.mvp.contract.fragment.TransferConnectContract
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * After a sign in the client's screen is read again: a client that is still inactive sends the
 * user back to the choice of the data source.
 */
class TransferConnectFragmentPresenter(
    private val authenticator: FitAuthenticator
) : TransferConnectContract.Presenter() {

    override fun connect() {
        sendViewAction { view -> view.onTransferConnect() }
    }

    override fun cancel() {
        authenticator.disconnect()
    }

    override fun onSignedIn() {
        presenterScope.launch {
            runCatching { authenticator.getConnectScreen() }
                .onSuccess { screen -> screen?.let(LambdaDispatcher(this@TransferConnectFragmentPresenter, 21)) }
                .onFailure { Timber.e(it) }
        }
    }

    override fun onSignedOut() {
        // The fragment shows the screen again on every sign event; nothing else changes here.
    }
}
