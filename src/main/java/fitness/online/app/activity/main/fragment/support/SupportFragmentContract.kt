package fitness.online.app.activity.main.fragment.support

import android.content.DialogInterface
import fitness.online.app.mvp.FragmentView

/**
 * Contract between the support (feedback form) screen and its presenter.
 */
interface SupportFragmentContract {

    interface View : FragmentView {

        fun showItems(items: Collection<Any?>)

        fun refreshAttachments()

        /**
         * canAddMedia is false once the attachment limit is reached; sending disables the controls
         * while a message is on its way.
         */
        fun updateMediaControls(canAddMedia: Boolean, sending: Boolean)

        fun setSendingState(sending: Boolean, sent: Boolean)

        fun showValidationError()

        fun showSendError()

        fun showSentMessage()

        fun showDialog(
            title: String?,
            message: String?,
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeListener: DialogInterface.OnClickListener? = null
        )

        fun showProgress()

        fun hideProgress()

        fun clearForm()

        fun close()
    }
}
