/*
 * Side effects that leave this screen: open a pharmacy's details, open a category's list, or go
 * back.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

sealed interface Navigation : SideEffect {

    class OpenPharmacyDetails(val pharmacyId: Long) : Navigation

    class OpenCategoryPharmacy(
        val rootCategoryId: Long,
        val pharmacyCategoryId: Long,
    ) : Navigation

    data object GoBack : Navigation

}
