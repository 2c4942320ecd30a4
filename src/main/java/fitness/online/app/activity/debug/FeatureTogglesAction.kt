/*
 * Lists the user inputs the feature toggles screen handles, as one sealed type.
 */
package fitness.online.app.activity.debug

sealed interface FeatureTogglesAction {
    /**
     * key names the toggle row whose value changed.
     */
    data class OnBooleanChanged(
        val key: String,
        val newValue: Boolean
    ) : FeatureTogglesAction
    data class OnTextChanged(
        val key: String,
        val newValue: String
    ) : FeatureTogglesAction
    data class SetOverrideEnabled(val enabled: Boolean) : FeatureTogglesAction

    data object OnSaveClicked : FeatureTogglesAction
}
