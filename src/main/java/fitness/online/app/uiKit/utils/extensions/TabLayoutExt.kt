/*
 * Registers a TabLayout listener built from three lambdas, one per selection event. The listener
 * object is not returned, so callers hold no reference to pass to removeOnTabSelectedListener.
 */
package fitness.online.app.uiKit.utils.extensions

import com.google.android.material.tabs.TabLayout

fun TabLayout.addOnTabSelectedListener(
    onTabSelected: (tab: TabLayout.Tab) -> Unit,
    onTabUnSelected: (tab: TabLayout.Tab) -> Unit,
    onTabReSelected: (tab: TabLayout.Tab) -> Unit
) {
    // Resolves to TabLayout's own member method, since members win over extensions with the same
    // name, so this does not recurse.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onTabUnSelected(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabReSelected(tab)
        }
    })
}
