/*
 * Holds a user's pending widgets JSON together with the id of that snapshot.
 */
package fitness.online.app.data.local.widget

data class DashboardWidgetsPendingSnapshot(
    val userId: Long,
    val snapshotId: Long,
    val mobileWidgetsJson: String,
)
