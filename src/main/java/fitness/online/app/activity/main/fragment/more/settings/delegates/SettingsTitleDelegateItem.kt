/*
 * A settings title row whose list id is its title, so equal titles share one id.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SettingsTitleDelegateItem(val title: String) : AdapterDelegateItem {

    private val stableId = title

    override val id get() = stableId
}
