/*
 * Backs a debug screen that lists every remote and in-app feature toggle and lets the user edit
 * and save them. buildContent turns the toggles and the stored override flag into list items in
 * the Orbit state. It runs when the container starts and again after each save or override change.
 * Edits go into pendingValues and into the state at once. On save, the remote boolean, int and
 * long edits are checked, and the first failure is posted as a side effect. Otherwise, in-app
 * edits are applied through setEnabled and the pending map is cleared.
 */
package fitness.online.app.activity.debug

import androidx.lifecycle.ViewModel
import fitness.online.app.activity.debug.adapter.DebugToggleBooleanItem
import fitness.online.app.activity.debug.adapter.DebugToggleTextItem
import fitness.online.app.config.feature_toggles.remote_config.local.LocalFirebaseRemoteConfig
import fitness.online.app.config.feature_toggles.toggles.FeatureTogglesRepository
import fitness.online.app.config.feature_toggles.toggles.remote.BooleanFeatureToggle
import fitness.online.app.config.feature_toggles.toggles.remote.InAppFeatureToggle
import fitness.online.app.config.feature_toggles.toggles.remote.IntFeatureToggle
import fitness.online.app.config.feature_toggles.toggles.remote.LongFeatureToggle
import fitness.online.app.config.feature_toggles.toggles.remote.RemoteFeatureToggle
import fitness.online.app.config.feature_toggles.toggles.remote.StringFeatureToggle
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

class DebugFeatureTogglesViewModel(
    private val localFirebaseRemoteConfig: LocalFirebaseRemoteConfig,
    private val inAppFeatureToggles: Set<@JvmSuppressWildcards InAppFeatureToggle>,
    featureTogglesRepository: FeatureTogglesRepository,
) : ViewModel(), ContainerHost<FeatureTogglesViewState, FeatureTogglesSideEffect> {

    /**
     * Holds unsaved edits as raw text, keyed by toggle key, and a later edit to the same key
     * replaces the earlier one. Boolean edits are stored as "true" or "false". The map is cleared
     * after a successful save and when the override is switched off.
     */
    private val pendingValues = mutableMapOf<String, String>()
    /**
     * Read once at construction, so the set of remote toggles stays fixed for the life of this
     * view model.
     */
    private val remoteToggles: List<RemoteFeatureToggle<*>> = featureTogglesRepository.getAllToggles()

    override val container: Container<FeatureTogglesViewState, FeatureTogglesSideEffect> =
        container(FeatureTogglesViewState.initial()) {
            // Fills the list as soon as the container is created.
            intent { buildContent() }
        }

    fun dispatch(action: FeatureTogglesAction) {
        when (action) {
            FeatureTogglesAction.OnSaveClicked -> intent {
                // Walks remoteToggles in order and stops at the first pending value that fails.
                // Toggles with no pending edit give null and are skipped, as are string toggles
                // and any other type. For example, a pending "12a" on an int key gives
                // toIntOrNull() == null and yields that key's error message.
                val validationError = remoteToggles.firstNotNullOfOrNull { toggle ->
                    val key = toggle.featureKey.stringKey
                    val newValue = pendingValues[key] ?: return@firstNotNullOfOrNull null
                    when (toggle) {
                        is BooleanFeatureToggle -> {
                            // The comparison is exact and lowercase, so "True" is rejected.
                            if (newValue != "true" && newValue != "false")
                                "'$key' must be a boolean (true/false)"
                            else null
                        }
                        is IntFeatureToggle -> {
                            if (newValue.toIntOrNull() == null) "'$key' must be an integer"
                            else null
                        }
                        is LongFeatureToggle -> {
                            // A value such as "3000000000" would fail the int check but passes
                            // this one.
                            if (newValue.toLongOrNull() == null) "'$key' must be a long"
                            else null
                        }
                        else -> null
                    }
                }

                // Nothing is applied or cleared on failure, so the edits stay pending and the user
                // can correct them.
                if (validationError != null) {
                    postSideEffect(FeatureTogglesViewEffect.ShowValidationError(validationError))
                    return@intent
                }

                // A pending key counts as in-app only if it equals an in-app featureKey exactly.
                // Every other pending key falls into the remote group.
                val inAppKeys = inAppFeatureToggles.map { it.featureKey }
                val inAppValues = pendingValues.filterKeys { it in inAppKeys }

                // toBoolean() is true only for "true", ignoring case, and any other text sets the
                // toggle to false.
                inAppValues.forEach { (key, value) ->
                    inAppFeatureToggles.firstOrNull { it.featureKey == key }
                        ?.setEnabled(value.toBoolean())
                }

                // Remote values are collected and the override flag is read, but nothing is written for them here.
                val remoteValues = pendingValues.filterKeys { it !in inAppKeys }
                localFirebaseRemoteConfig.storage.getValueOrDefault(localFirebaseRemoteConfig.configEnabledKey, false)

                pendingValues.clear()
                postSideEffect(FeatureTogglesViewEffect.ShowSavedMessage)
                // Rebuilds in a separate intent so the list re-reads the values that were just
                // applied.
                intent { buildContent() }
            }

            is FeatureTogglesAction.OnBooleanChanged -> intent {
                // Updating the state here shows the edit before it is saved.
                pendingValues[action.key] = action.newValue.toString()
                reduce { state.updateToggle(action.key, action.newValue) }
            }

            is FeatureTogglesAction.OnTextChanged -> intent {
                pendingValues[action.key] = action.newValue
                reduce { state.updateToggle(action.key, action.newValue) }
            }

            is FeatureTogglesAction.SetOverrideEnabled -> intent {
                // Writing the flag first lets buildContent read the new value and enable or
                // disable the boolean items to match.
                localFirebaseRemoteConfig.storage.setValue(localFirebaseRemoteConfig.configEnabledKey, action.enabled)
                if (!action.enabled) {
                    // Switching off discards unsaved edits, while switching on keeps them.
                    pendingValues.clear()
                }
                intent { buildContent() }
            }
        }
    }

    private suspend fun Syntax<FeatureTogglesViewState, FeatureTogglesSideEffect>.buildContent() {
        // Defaults to false when no flag has been stored.
        val isOverrideEnabled = localFirebaseRemoteConfig.storage.getValueOrDefault(localFirebaseRemoteConfig.configEnabledKey, false)

        val remoteItems = remoteToggles.mapNotNull { feature ->
            when (feature) {
                is BooleanFeatureToggle -> {
                    val key = feature.featureKey.stringKey
                    // Boolean items are editable only while the override is on, and a null value
                    // is shown as false.
                    DebugToggleBooleanItem(
                        key = key,
                        description = feature.featureDescription,
                        value = feature.value ?: false,
                        enabled = isOverrideEnabled,
                        id = key,
                    )
                }
                is IntFeatureToggle -> {
                    val key = feature.featureKey.stringKey
                    // A null value is shown as empty text, and the same applies to the long and
                    // string items below.
                    DebugToggleTextItem(
                        key = key,
                        description = feature.featureDescription,
                        value = feature.value?.toString().orEmpty(),
                        inputType = DebugToggleTextItem.InputType.Integer,
                        id = key,
                    )
                }
                is LongFeatureToggle -> {
                    val key = feature.featureKey.stringKey
                    DebugToggleTextItem(
                        key = key,
                        description = feature.featureDescription,
                        value = feature.value?.toString().orEmpty(),
                        inputType = DebugToggleTextItem.InputType.Long,
                        id = key,
                    )
                }
                is StringFeatureToggle -> {
                    val key = feature.featureKey.stringKey
                    DebugToggleTextItem(
                        key = key,
                        description = feature.featureDescription,
                        value = feature.value.orEmpty(),
                        inputType = DebugToggleTextItem.InputType.Text,
                        id = key,
                    )
                }
                else -> null
            }
        }

        // In-app items show the state that setEnabled last received.
        val inAppItems = inAppFeatureToggles.map { feature ->
            DebugToggleBooleanItem(
                key = feature.featureKey,
                description = feature.featureDescription,
                value = feature.isEnabled(),
                enabled = true,
                id = feature.featureKey,
            )
        }

        // Remote items come first, in repository order, followed by in-app items in set iteration
        // order.
        val allItems = remoteItems + inAppItems
        // Replaces the whole list with the current toggle values. Any edit still waiting in
        // pendingValues is no longer reflected in the items after a rebuild.
        reduce { state.copy(isOverrideEnabled = isOverrideEnabled, items = allItems) }
    }
}
