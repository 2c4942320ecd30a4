package fitness.online.app.util.snackbar

import com.google.android.material.snackbar.Snackbar

/**
 * Text is also the deduplication key in SnackbarShower.
 */
data class SnackbarParams @JvmOverloads constructor(
    val text: CharSequence,
    val action: CharSequence? = null,
    val clickListener: ((Snackbar) -> Unit)? = null,
    val dismissOnClick: Boolean = false,
    val duration: Int = Snackbar.LENGTH_LONG,
    /**
     * Runs the text through EmojiCompat (when it is loaded), so emoji show on older systems.
     */
    val wrapEmojis: Boolean = false,
)
