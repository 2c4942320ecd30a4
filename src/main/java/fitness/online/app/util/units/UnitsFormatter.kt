/*
 * Turns the user's stored height and weight unit choices into display labels taken from string
 * resources. Every getter reads the storage and gets the resources from the provider each time it
 * is accessed, so a label always matches the unit setting at the moment it is read.
 */
package fitness.online.app.util.units

import android.content.res.Resources

import fitness.online.app.R

import javax.inject.Provider

class UnitsFormatter(
    private val storage: UserMeasurementUnitsStorage,
    private val resourcesProvider: Provider<Resources>
) {

    private val resources: Resources get() = resourcesProvider.get()

    val heightLabel: String
        get() = if (storage.userHeight.isInCm) {
            resources.getString(R.string.units_height_cm)
        } else {
            resources.getString(R.string.units_height_dm)
        }

    /**
     * This is the same as heightLabel for centimeters, and only the other unit uses a shorter
     * string.
     */
    val heightShortLabel: String
        get() = if (storage.userHeight.isInCm) {
            resources.getString(R.string.units_height_cm)
        } else {
            resources.getString(R.string.units_height_short_dm)
        }

    val weightLabel: String
        get() = if (storage.userWeight.isInKg) {
            resources.getString(R.string.units_weight_kg)
        } else {
            resources.getString(R.string.units_weight_pound)
        }

    val weightLabelPlural: String
        get() = if (storage.userWeight.isInKg) {
            resources.getString(R.string.units_weight_kgs)
        } else {
            resources.getString(R.string.units_weight_pounds)
        }
}
