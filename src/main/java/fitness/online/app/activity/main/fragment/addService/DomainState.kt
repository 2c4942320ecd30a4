/*
 * Immutable snapshot of the add-service screen's inputs, button flags and service types, which
 * AddServiceUiMapper turns into a ViewState.
 */
package fitness.online.app.activity.main.fragment.addService

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.util.emptyString

/**
 * The type selection, the list of types, the title and comment input flags, and delete visibility
 * have no defaults, so every construction must supply them.
 */
data class DomainState(
	val isLoading: Boolean = false,
	val selectedServiceType: TrainerServiceType?,
	val types: List<TrainerServiceType>,
	val serviceTitle: String = emptyString(),
	val servicePrice: String = emptyString(),
	val serviceComment: String = emptyString(),
	val isServiceTitleInputEnabled: Boolean,
	val isServiceCommentInputEnabled: Boolean,
	val isServicePriceInputEnabled: Boolean = true,
	val isAllInputFieldsFilled: Boolean = false,
	val isSaveButtonEnabled: Boolean = false,
	val isDeleteButtonEnabled: Boolean = false,
	val isDeleteButtonVisible: Boolean,
)
