package fitness.online.app.fit.data

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What the connect screen of a fit client shows: its state, texts, two explanatory steps and the
 * button the client itself builds.
 */
data class UserFitConnectScreen(
    val state: State,
    val serviceName: String,
    @DrawableRes val connectionStatusBanner: Int,
    @DrawableRes val icon: Int,
    val title: String,
    val description: Description,
    val step1: ConnectionStep,
    val step2: ConnectionStep,
    val buttonFactory: ConnectButtonFactory,
) {
    enum class State {
        INACTIVE,
        CONNECTED
    }

    data class Description(
        val text: String,
        val linkTitle: String,
    )

    data class ConnectionStep(
        @DrawableRes val icon: Int,
        val title: String,
        val description: String,
        @ColorRes val iconBackground: Int,
    )

    fun interface ConnectButtonFactory {
        /**
         * Builds the button without attaching it to [parent].
         */
        fun create(context: Context, parent: ViewGroup): View
    }
}
