package fitness.online.app.activity.debug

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
