/*
 * Adapts a feature-toggle editor's (key, value) callback into actions on the debug toggles
 * fragment's view model.
 */
package app.dashboard.actions

import fitness.online.app.activity.debug.DebugFeatureTogglesFragment
import fitness.online.app.activity.debug.FeatureTogglesAction

/**
 * Dispatches a changed feature toggle value: kind 0 for boolean values, any other kind for text values.
 */
class FeatureToggleValueListener(
    val fragment: DebugFeatureTogglesFragment,
    val kind: Int,
) : (String, Any?) -> Unit {
    override fun invoke(key: String, value: Any?) {
        when (kind) {
            // The value is cast without a type check, so kind 0 needs a Boolean and any other kind
            // needs a String, or the cast throws.
            0 -> fragment.viewModel.dispatch(
                FeatureTogglesAction.OnBooleanChanged(
                    key,
                    (value as Boolean)
                )
            )
            else -> fragment.viewModel.dispatch(
                FeatureTogglesAction.OnTextChanged(
                    key,
                    (value as String)
                )
            )
        }
    }

}
