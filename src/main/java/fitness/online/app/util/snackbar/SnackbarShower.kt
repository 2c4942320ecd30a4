/*
 * Shows Material snackbars for an activity and keeps at most one live snackbar per text. A
 * snackbar that is still shown or queued in the same window is returned instead of a duplicate. A
 * shared map keyed by text tracks these snackbars, and entries leave it on dismissal or when they
 * are found stale.
 */
package fitness.online.app.util.snackbar

import android.app.Activity
import android.view.View
import androidx.collection.MutableScatterMap
import androidx.emoji2.text.EmojiCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import fitness.online.app.R

internal object SnackbarShower {

    private val snackbars = MutableScatterMap<CharSequence, Snackbar>()

    fun showSnackbar(activity: Activity, params: SnackbarParams): Snackbar {
        val snackbar = snackbars[params.text]
        if (snackbar != null) {
            // An entry from another activity's window, or one that is no longer shown or queued,
            // is removed and replaced below.
            val isFromCurrentWindow = snackbar.view.rootView == activity.window.decorView
            val isShown = snackbar.isShownOrQueued
            if (isFromCurrentWindow && isShown) {
                return snackbar
            } else snackbars.remove(params.text)
        }
        // The app's coordinator layout is preferred as the anchor, and the window's content view
        // is the fallback.
        val view = activity.findViewById<View>(R.id.coordinator_layout)
            ?: activity.window.decorView.findViewById<View>(android.R.id.content)

        val text = if (params.wrapEmojis) wrapEmojis(params.text) else params.text
        val newSnackbar = Snackbar.make(view!!, text, params.duration).addCallback(
            object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // The two-argument remove deletes the entry only while it still maps to this
                    // snackbar, so a newer snackbar with the same text stays.
                    snackbars.remove(params.text, transientBottomBar)
                }
            }
        )
        val clickListener = params.clickListener
        val action = params.action
        if (clickListener != null) {
            // Without action text, the whole snackbar view takes the click instead of an action
            // button.
            if (action.isNullOrEmpty()) {
                newSnackbar.view.setOnClickListener {
                    clickListener(newSnackbar)
                    if (params.dismissOnClick) newSnackbar.dismiss()
                }
            } else newSnackbar.setAction(action) {
                clickListener(newSnackbar)
                if (params.dismissOnClick) newSnackbar.dismiss()
            }
        }

        snackbars[params.text] = newSnackbar
        newSnackbar.show()
        return newSnackbar
    }

    private fun wrapEmojis(text: CharSequence): CharSequence =
        if (EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(text) ?: text
        } else {
            text
        }

}
