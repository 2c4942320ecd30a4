package fitness.online.app.mvp.contract.fragment

import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

/**
 * Contract between the connect screen of one fit client and its presenter.
 */
interface TransferConnectContract {

    interface View : MvpView {

        /**
         * Starts the client's own connect (authorization) flow from the screen.
         */
        fun onTransferConnect()

        /**
         * Goes back to the choice of the data source.
         */
        fun openFitnessSelector()
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun connect()

        abstract fun cancel()

        /**
         * The client reported a sign in (SignEvent.SIGN_IN).
         */
        abstract fun onSignedIn()

        /**
         * The client reported a sign out (SignEvent.SIGN_OUT).
         */
        abstract fun onSignedOut()
    }
}
