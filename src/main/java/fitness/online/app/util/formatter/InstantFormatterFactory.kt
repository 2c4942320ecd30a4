/*
 * Holds the two injected formatters and also exposes each one typed as InstantFormatter, returning
 * the same instance either way.
 */
package fitness.online.app.util.formatter

class InstantFormatterFactory(
    instantDateWithDiffYearFormatter: InstantDateWithDiffYearFormatter,
    onlyMonthInstantFormatter: InstantOnlyMonthFormatter,
) {
    val dateWithDiffYearFormatter = instantDateWithDiffYearFormatter
    val onlyMonthFormatter = onlyMonthInstantFormatter

    val dateWithDiffYearInstantFormatter: InstantFormatter
        get() = dateWithDiffYearFormatter

    val onlyMonthInstantFormatter: InstantFormatter
        get() = onlyMonthFormatter
}
