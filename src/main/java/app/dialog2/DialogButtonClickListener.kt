/*
 * Adapts a DialogButton to Android's dialog click listener, passing the clicked dialog to the
 * button's onClicked callback.
 */
package app.dialog2

import android.content.DialogInterface
import fitness.online.app.util.extensions.DialogButton

class DialogButtonClickListener(val button: DialogButton, val kind: Int) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		// Every kind value reaches the same call; which is ignored.
		when (kind) {
			0 -> {
				button.onClicked.invoke(dialog)
			}
			else -> {
				button.onClicked.invoke(dialog)
			}

		}
	}

}
