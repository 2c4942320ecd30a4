package fitness.online.app.util.markdown

import android.content.Context
import android.text.Spanned
import dagger.hilt.android.qualifiers.ApplicationContext
import io.noties.markwon.Markwon
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Renders message markdown: styled for message bodies, without markup for previews.
 */
@Singleton
class MarkdownFormatter @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    private val markwon: Markwon by lazy { Markwon.create(context) }

    fun toMarkdown(text: String): Spanned = markwon.toMarkdown(text)

    /**
     * The rendered text with the markdown markers removed.
     */
    fun toPlainText(text: String): CharSequence = markwon.toMarkdown(text).toString()
}
