/*
 * Fluent holder for a handbook background request. Each setter stores one value and returns this
 * builder, and into passes the url, placeholder and error ids to
 * ImageHandbookLoader.loadHandbookBackground.
 */
package fitness.online.app.util.media.glide

import android.widget.ImageView

class HandbookBackgroundBuilder {
    private var url: String? = null
    private var placeholderResId: Int = 0
    private var errorResId: Int = 0

    fun url(url: String?): HandbookBackgroundBuilder {
        this.url = url
        return this
    }

    fun placeholder(resId: Int): HandbookBackgroundBuilder {
        this.placeholderResId = resId
        return this
    }

    fun error(resId: Int): HandbookBackgroundBuilder {
        this.errorResId = resId
        return this
    }

    /**
     * Ids that were never set are passed as 0, not as the loader's default error drawable.
     */
    fun into(view: ImageView) {
        ImageHandbookLoader.loadHandbookBackground(
            view,
            url,
            placeholderResId,
            errorResId
        )
    }
}
