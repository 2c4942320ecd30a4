/*
 * An in-app toggle whose on/off state persists between sessions as a boolean stored under its own
 * featureKey. It is off until setEnabled(true) is called.
 */
package fitness.online.app.config.feature_toggles.toggles.remote

import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.booleanPref

class AppReviewDebugShortIntervalsFeatureToggle(
    private val storage: PersistentBetweenSessionsStorage,
) : InAppFeatureToggle() {
    override val featureKey: String = "app_review_debug_short_intervals"

    override val featureDescription: String = "RateApp debug schedule: 1 / 3 / 5 / 10 min"

    private val enabledKey = booleanPref(featureKey)

    override fun setEnabled(enabled: Boolean) {
        storage.setValue(enabledKey, enabled)
    }

    /**
     * Reads as false when nothing has been stored yet.
     */
    override fun isEnabled(): Boolean = storage.getValueOrDefault(enabledKey, false)
}
