/*
 * Holds a boolean toggle row's key, switch label, checked and enabled state, and list id.
 */
package fitness.online.app.activity.debug.adapter

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal data class DebugToggleBooleanItem(
    val key: String,
    val description: String,
    val value: Boolean,
    val enabled: Boolean,
    override val id: String,
) : AdapterDelegateItem
