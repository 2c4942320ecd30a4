package fitness.online.app.util.extensions

import android.graphics.Typeface
import android.icu.text.Collator
import android.icu.text.RuleBasedCollator
import android.icu.text.SearchIterator
import android.icu.text.StringSearch
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.StringCharacterIterator

/**
 * Makes bold every match of [query] (trimmed) in this text, matching by the [collator]'s rules
 * (e.g. at primary strength case and accents are ignored). A blank query, or a collator that is
 * not rule based, gives the text back without spans.
 */
fun String.boldMatchesForQuery(query: String, collator: Collator): CharSequence {
    val pattern = query.trim()
    if (isEmpty() || pattern.isEmpty()) return this
    val ruleBasedCollator = collator as? RuleBasedCollator ?: return this
    val spannable = SpannableString(this)
    val search = StringSearch(pattern, StringCharacterIterator(this), ruleBasedCollator)
    var start = search.first()
    while (start != SearchIterator.DONE) {
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + search.matchLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        start = search.next()
    }
    return spannable
}
