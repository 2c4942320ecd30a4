package fitness.online.app.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import fitness.online.app.R
import timber.log.Timber

/**
 * The app's text typefaces, loaded once and kept.
 */
class TypefaceManager {

    companion object {

        @Volatile
        private var regularTypeface: Typeface? = null

        /**
         * The app's regular font; null when it cannot be loaded.
         */
        @JvmStatic
        fun getRegularTypeface(context: Context): Typeface? {
            regularTypeface?.let { return it }
            return runCatching { ResourcesCompat.getFont(context, R.font.font_regular) }
                .onFailure { Timber.e(it, "Failed to load the regular font") }
                .getOrNull()
                ?.also { regularTypeface = it }
        }
    }
}
