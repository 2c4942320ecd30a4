/*
 * Widens a span held in two shared IntRefs over each match passed in and returns "" every time.
 * Both kinds behave alike.
 */
package app.input

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

class MatchRangeVisitor(
    val start: Ref.IntRef,
    val end: Ref.IntRef,
    val kind: Int
) : (Any) -> CharSequence {

    override fun invoke(result: Any): CharSequence {
        val result = result as MatchResult
        when (this.kind) {
            0 ->
                {
                    // start must be -1 before the first call. Matches at 2..4 and then 7..9 leave
                    // start at 2 and end at 10, since range.last is inclusive.
                    if (this.start.element == -1) {
                        this.start.element = result.range.first
                    }
                    this.end.element = result.range.last + 1
                    return ""
                }

            else ->
                {
                    if (this.start.element == -1) {
                        this.start.element = result.range.first
                    }
                    this.end.element = result.range.last + 1
                    return ""
                }
        }
    }
}
