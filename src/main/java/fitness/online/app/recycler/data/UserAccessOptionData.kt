/*
 * Holds one access-option row's icon and name resources plus two state flags.
 */
package fitness.online.app.recycler.data

data class UserAccessOptionData(
    val iconResId: Int,
    val nameResId: Int,
    var isEnabled: Boolean,
    val isActive: Boolean
) {
    /**
     * Reads the mutable isEnabled flag, not isActive.
     */
    fun isEnabledState(): Boolean = isEnabled
}
