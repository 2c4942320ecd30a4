/*
 * Defines what the share-options screen can send; the only action selects a tab by index.
 */
package fitness.online.app.activity.prileTec.share

sealed interface ShareOptionsAction {
    data class SelectedTab(val tabIndex: Int) : ShareOptionsAction
}
