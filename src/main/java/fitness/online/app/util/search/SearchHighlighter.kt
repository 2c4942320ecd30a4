/*
 * Bolds the matches of a query within a text using the given collator, returning the text
 * unchanged when it is empty or the query is blank.
 */
package fitness.online.app.util.search

import android.icu.text.Collator
import fitness.online.app.util.extensions.boldMatchesForQuery

class SearchHighlighter(val collator: Collator) {
    fun highlight(text: String, query: String): CharSequence {
        if (text.isEmpty()) return text
        if (query.isBlank()) return text

        return text.boldMatchesForQuery(query, collator)
    }
}
