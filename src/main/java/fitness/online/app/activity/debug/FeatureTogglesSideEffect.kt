/*
 * Root of the feature toggles screen's one-off effects, whose cases sit in
 * FeatureTogglesViewEffect.
 */
package fitness.online.app.activity.debug

sealed interface FeatureTogglesSideEffect
