package fitness.online.app.util

import android.icu.text.Collator
import android.icu.text.RuleBasedCollator
import android.icu.text.SearchIterator
import android.icu.text.StringSearch
import fitness.online.app.util.locale.LocaleHelper
import java.text.StringCharacterIterator

/**
 * Text search by the rules of the app's language: case and accents are ignored ("e" finds "É").
 */
object CollatorUtil {

    /**
     * Whether [text] contains [query] (trimmed). A blank query is contained in any text.
     */
    @JvmStatic
    fun contains(text: String, query: String): Boolean {
        val pattern = query.trim()
        if (pattern.isEmpty()) return true
        if (text.isEmpty()) return false
        val collator = Collator.getInstance(LocaleHelper.getLocale()) as RuleBasedCollator
        collator.strength = Collator.PRIMARY
        val search = StringSearch(pattern, StringCharacterIterator(text), collator)
        return search.first() != SearchIterator.DONE
    }
}
