/*
 * Contract for turning an Instant into display text.
 */
package fitness.online.app.util.formatter

import java.time.Instant

interface InstantFormatter {
    fun format(instant: Instant): String
}
