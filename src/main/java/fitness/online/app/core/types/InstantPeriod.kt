/*
 * A time span between two Instants, built from Instants or from epoch milliseconds, that checks on
 * creation that begin comes strictly before end.
 */
package fitness.online.app.core.types

import java.time.Instant

data class InstantPeriod(val begin: Instant, val end: Instant) {

  init {
    // Equal begin and end fail this check and throw IllegalArgumentException.
    require(begin.isBefore(end)) {
      "from arg(${begin.toEpochMilli()} must be before to arg(${end.toEpochMilli()})"
    }
  }

  fun contains(other: Instant): Boolean = isInstantInPeriod(other)

  constructor(beginMillis: Long, endMillis: Long) : this(Instant.ofEpochMilli(beginMillis), Instant.ofEpochMilli(endMillis))


  /**
   * Both ends are excluded. For a 1000..2000 ms period, 1000 and 2000 give false and 1500 gives
   * true.
   */
  fun isInstantInPeriod(instant: Instant): Boolean = begin.isBefore(instant) && end.isAfter(instant)
}
