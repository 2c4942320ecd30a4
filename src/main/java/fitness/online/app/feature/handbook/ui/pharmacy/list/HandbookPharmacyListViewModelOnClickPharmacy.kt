/*
 * Turns a pharmacy item click into a navigation effect that opens that pharmacy's details by its
 * id.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onClickPharmacy(clicked: Action.PharmacyItemClicked) =
    postSideEffect(
        sideEffect = Navigation.OpenPharmacyDetails(
            pharmacyId = clicked.item.id,
        )
    )
