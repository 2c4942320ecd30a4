package fitness.online.app.activity.debug.adapter

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Row data for a toggle edited as text: [value] is the text shown, sent on save; [inputType]
 * tells which kind of value the toggle holds.
 */
internal data class DebugToggleTextItem(
    val key: String,
    val description: String,
    val value: String,
    val inputType: InputType,
    override val id: String,
) : AdapterDelegateItem {

    enum class InputType {
        Text,
        Integer,
        Long,
    }
}
