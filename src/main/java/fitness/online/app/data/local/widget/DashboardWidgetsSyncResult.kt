/*
 * Lists the three outcomes of a dashboard widgets sync: success, retry, or failure.
 */
package fitness.online.app.data.local.widget

sealed interface DashboardWidgetsSyncResult {
    data object Success : DashboardWidgetsSyncResult
    data object Retry : DashboardWidgetsSyncResult
    data object Failed : DashboardWidgetsSyncResult
}
