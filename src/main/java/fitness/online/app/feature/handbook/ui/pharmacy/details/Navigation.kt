/*
 * Navigation effect that closes the details screen with a handbook pharmacy id.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details

sealed interface Navigation : SideEffect {

    data class CloseWithResult(val handbookPharmacyId: Long) : Navigation
}
