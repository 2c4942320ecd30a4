/*
 * Picks rows for the simple delegate by item type alone. The list and the position are ignored.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal val SettingsSimpleMatcher: (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean = { item, _, _ ->
    item is SettingsSimpleDelegateItem
}
