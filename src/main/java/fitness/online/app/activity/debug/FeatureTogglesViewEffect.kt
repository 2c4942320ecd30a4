/*
 * Groups the feature toggles screen's effects under one namespace object.
 */
package fitness.online.app.activity.debug

object FeatureTogglesViewEffect {

    data object ShowSavedMessage : FeatureTogglesSideEffect

    data class ShowValidationError(
        val message: String
    ) : FeatureTogglesSideEffect
}
