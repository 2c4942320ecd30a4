/*
 * Bundles a user's body measurements with the units they are given in, and Gson leaves any key
 * that is missing from the JSON as null, which every field allows.
 */
package fitness.online.app.database.data.user.core.entities

import com.google.gson.annotations.SerializedName

import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit

import java.time.LocalDate

data class UserBodyParametersEntityJson(
	@SerializedName("weight")
	val weight: Float?,
	@SerializedName("height")
	val height: Float?,
	@SerializedName("supposed_birthday")
	val supposedBirthdayDate: LocalDate?,
	@SerializedName("everyday_load")
	val everydayLoad: Long?,
	@SerializedName("height_unit")
	val heightUnit: UserHeightUnit?,
	@SerializedName("weight_unit")
	val weightUnit: UserWeightUnit?,
)
