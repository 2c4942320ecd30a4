/*
 * Names why a locale update runs and whether unchanged locales may be skipped.
 */
package fitness.online.app.util.locale

enum class LocaleUpdateReason(val shouldSkipUnchangedLocale: Boolean) {
    STARTUP(shouldSkipUnchangedLocale = false),
    CONFIGURATION_CHANGED(shouldSkipUnchangedLocale = true),
}
