package fitness.online.app.activity.webView

import fitness.online.app.mvp.MvpView

class WebViewActivityContract {

    /**
     * The web screen's host activity.
     */
    interface View : MvpView {

        /**
         * Closes the web screen.
         */
        fun close()
    }
}
