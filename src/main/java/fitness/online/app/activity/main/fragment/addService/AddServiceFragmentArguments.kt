/*
 * Parcelable launch arguments for the add-service screen, in one of two shapes: one for creating a
 * service and one for editing an existing service.
 */
package fitness.online.app.activity.main.fragment.addService

import android.os.Parcelable
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import kotlinx.parcelize.Parcelize

sealed interface AddServiceFragmentArguments : Parcelable {
	/**
	 * Creating a service needs only the user id.
	 */
	@Parcelize
	data class AddService(val userId: Int) : AddServiceFragmentArguments


	/**
	 * Editing passes the stored service's id, texts, price as a string and general flag; a null
	 * type leaves no service type preselected.
	 */
	@Parcelize
	data class EditService(
		val userId: Int,
		val serviceId: Long,
		val serviceName: String,
		val serviceComment: String,
		val servicePrice: String,
		val isGeneral: Boolean,
		val serviceType: TrainerServiceType?
	) : AddServiceFragmentArguments
}
