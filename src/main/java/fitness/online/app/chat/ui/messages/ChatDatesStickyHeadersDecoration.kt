package fitness.online.app.chat.ui.messages

import android.view.View
import android.widget.TextView
import fitness.online.app.R
import fitness.online.app.common.decoration.ReversedStickyHeadersDecoration

class ChatDatesStickyHeadersDecoration : ReversedStickyHeadersDecoration<String>() {

    /**
     * The safe call leaves a header view without tvMessageDate unbound instead of throwing.
     */
    override fun bindHeader(view: View, header: String) {
        view.findViewById<TextView?>(R.id.tvMessageDate)?.text = header
    }
}
