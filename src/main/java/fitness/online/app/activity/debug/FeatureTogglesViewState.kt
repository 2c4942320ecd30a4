package fitness.online.app.activity.debug

import fitness.online.app.activity.debug.adapter.DebugToggleBooleanItem
import fitness.online.app.activity.debug.adapter.DebugToggleTextItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class FeatureTogglesViewState(
    val isOverrideEnabled: Boolean,
    val items: List<AdapterDelegateItem>,
    val isSaveEnabled: Boolean
) {
    companion object {
        /**
         * Starting state before any rows load: override off, an empty list, and saving disabled.
         */
        fun initial(): FeatureTogglesViewState = FeatureTogglesViewState(
            isOverrideEnabled = false,
            items = emptyList(),
            isSaveEnabled = false
        )
    }
}

/**
 * The state after an edit of the toggle [key] to [value] (a Boolean for a switch row, text for a
 * text row): that row shows the new value and saving is enabled.
 */
internal fun FeatureTogglesViewState.updateToggle(key: String, value: Any): FeatureTogglesViewState =
    copy(
        items = items.map { item ->
            when {
                item is DebugToggleBooleanItem && item.key == key && value is Boolean -> item.copy(value = value)
                item is DebugToggleTextItem && item.key == key && value is String -> item.copy(value = value)
                else -> item
            }
        },
        isSaveEnabled = true,
    )
