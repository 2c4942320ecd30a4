package fitness.online.app.activity.main.fragment.addService

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.locale.LocaleHelper
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class AddServiceViewModel(
    savedStateHandle: SavedStateHandle,
    private val uiMapper: AddServiceUiMapper,
    private val interactor: AddServiceInteractor,
    private val resources: ResourcesFacade,
    private val localeHelper: LocaleHelper
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * The arguments are read once under the "ARG_ADD_SERVICE_INPUT_DATA" key; if they are absent,
     * requireNotNull throws IllegalArgumentException with this message, so the screen cannot be
     * built without them.
     */
    private val arguments: AddServiceFragmentArguments =
        requireNotNull(savedStateHandle["ARG_ADD_SERVICE_INPUT_DATA"]) {
            "AddServiceFragmentArguments is expected to be not null!"
        }

    /**
     * Holds the editable domain state; every action writes here, and the container maps each new
     * value to a ViewState through uiMapper, so the UI is never reduced directly.
     */
    private val domain = MutableStateFlow(
        when (arguments) {
            is AddServiceFragmentArguments.AddService -> {
                // Adding starts with no selected type, both types offered and all inputs editable;
                // title, price and comment keep DomainState's own defaults, and the delete button
                // is hidden.
                DomainState(
                    selectedServiceType = selectedServiceType(),
                    types = availableServiceTypes(),
                    isServiceTitleInputEnabled = true,
                    isServicePriceInputEnabled = true,
                    isServiceCommentInputEnabled = true,
                    isDeleteButtonVisible = false
                )
            }
            is AddServiceFragmentArguments.EditService -> {
                // A general service shows localized title and comment strings in place of the
                // passed ones and locks all three inputs, while the passed price is still shown; a
                // non-general one shows its stored values and can be edited.
                val isGeneralType = arguments.isGeneral
                val propertyValue = !isGeneralType
                DomainState(
                    selectedServiceType = selectedServiceType(),
                    types = availableServiceTypes(),
                    serviceTitle = if (isGeneralType) resources.getString(R.string.add_service_title_general) else arguments.serviceName,
                    servicePrice = arguments.servicePrice,
                    serviceComment = if (isGeneralType) resources.getString(R.string.add_service_comment_general) else arguments.serviceComment,
                    isServiceTitleInputEnabled = propertyValue,
                    isServicePriceInputEnabled = propertyValue,
                    isServiceCommentInputEnabled = propertyValue,
                    isDeleteButtonEnabled = true,
                    isDeleteButtonVisible = true
                )
            }
        }
    )

    /**
     * The initial ViewState is mapped from domain.value at once; onCreate then collects domain in
     * viewModelScope and reduces each emission, so the collection lasts as long as the ViewModel,
     * and StateFlow's replay of its current value maps the initial state once more.
     */
    override val container: Container<ViewState, SideEffect> = container(
        initialState = uiMapper.map(state = domain.value),
        onCreate = {
            intent(registerIdling = true) {
                domain.onEach { domainState ->
                    reduce { uiMapper.map(state = domainState) }
                }.launchIn(scope = viewModelScope)
            }
        }
    )

    /**
     * Adding starts with no selection; editing a general service forces MONTHLY whatever
     * serviceType was passed, otherwise the stored type is preselected.
     */
    private fun selectedServiceType(): TrainerServiceType? {
        return when (arguments) {
            is AddServiceFragmentArguments.AddService -> null
            is AddServiceFragmentArguments.EditService -> if (arguments.isGeneral) TrainerServiceType.MONTHLY else arguments.serviceType
        }
    }

    /**
     * MONTHLY is always listed first; ONE_TIME follows except when editing a general service, so a
     * general service gets [MONTHLY] and every other case gets [MONTHLY, ONE_TIME].
     */
    private fun availableServiceTypes(): List<TrainerServiceType> {
        val result = mutableListOf<TrainerServiceType>()

        result.add(TrainerServiceType.MONTHLY)

        when (arguments) {
            is AddServiceFragmentArguments.AddService -> result.add(TrainerServiceType.ONE_TIME)
            is AddServiceFragmentArguments.EditService -> if (!arguments.isGeneral) {
                result.add(TrainerServiceType.ONE_TIME)
            }
        }

        return result
    }

    /**
     * Every action is logged, then handled, and then the save-button and filled-fields flags are
     * recomputed from domain; the returned Job belongs to the outer intent.
     */
    internal fun dispatchAction(action: Action): Job {
        return intent(registerIdling = true) {
            ActionLogger.logDispatchAction(source = this@AddServiceViewModel, action = action)
            when (action) {
                is Action.DeleteButtonClicked -> {
                    // Editing asks for confirmation through a dialog, and deletion only happens on
                    // PositiveDialogButtonToDeleteClicked; on the add screen delete just closes
                    // the screen.
                    intent(registerIdling = true) {
                        when (arguments) {
                            is AddServiceFragmentArguments.EditService -> {
                                postSideEffect(
                                    ViewEffect.ShowDeleteServiceDialog(
                                        positive = resources.getString(R.string.delete),
                                        question = resources.getString(R.string.delete_service_question)
                                    )
                                )
                            }
                            is AddServiceFragmentArguments.AddService -> {
                                postSideEffect(Navigation.CloseScreen)
                            }
                        }
                    }
                }
                is Action.SaveButtonClicked -> {
                    intent(registerIdling = true) {
                        // The price text is parsed as a double and rounded, and unparsable text
                        // counts as 0; for example "abc" gives 0, "1.4" gives 1 and "1.6" gives 2.
                        val price = domain.value.servicePrice.toDoubleOrNull()?.roundToInt() ?: 0
                        // A rounded price of 1 or less stops the save and shows an error dialog
                        // whose message is formatted with the locale's minimum-price string.
                        if (price <= 1) {
                            subIntent {
                                postSideEffect(
                                    ViewEffect.ShowDialog(
                                        title = resources.getString(R.string.error),
                                        message = String.format(
                                            resources.getString(R.string.enter_service_price),
                                            localeHelper.getServiceMinPriceString()
                                        )
                                    )
                                )
                            }
                            return@intent
                        }
                        when (arguments) {
                            is AddServiceFragmentArguments.AddService -> {
                                subIntent {
                                    // With no selected type the save ends here silently, before
                                    // the keyboard is hidden or loading is set.
                                    val serviceType = domain.value.selectedServiceType ?: return@subIntent
                                    postSideEffect(ViewEffect.ChangeKeyboardVisibility(isVisible = false))
                                    // isLoading is set before the call and cleared after it
                                    // whether the call succeeds or fails, because the result
                                    // handlers only post effects; the type is sent as its
                                    // lowercased stringValue.
                                    domain.update { it.copy(isLoading = true) }
                                    interactor
                                        .addService(
                                            trainerId = arguments.userId,
                                            serviceName = domain.value.serviceTitle,
                                            servicePrice = price,
                                            serviceComment = domain.value.serviceComment,
                                            serviceType = serviceType.stringValue.lowercase()
                                        )
                                        .onSuccess {
                                            // The screen closes only on success; a failure keeps
                                            // the user's input and shows the error instead.
                                            postSideEffect(Navigation.CloseScreen)
                                        }.onFailure {
                                            postSideEffect(ViewEffect.ShowError(throwable = it))
                                        }
                                    domain.update { it.copy(isLoading = false) }
                                }
                            }
                            is AddServiceFragmentArguments.EditService -> {
                                subIntent {
                                    // Same flow as adding, except the stored service id is sent so
                                    // the existing entry is updated rather than a new one created.
                                    val serviceType = domain.value.selectedServiceType ?: return@subIntent
                                    postSideEffect(ViewEffect.ChangeKeyboardVisibility(isVisible = false))
                                    domain.update { it.copy(isLoading = true) }
                                    interactor
                                        .updateService(
                                            trainerId = arguments.userId,
                                            id = arguments.serviceId,
                                            serviceName = domain.value.serviceTitle,
                                            servicePrice = price,
                                            serviceType = serviceType.stringValue.lowercase(),
                                            serviceComment = domain.value.serviceComment
                                        )
                                        .onSuccess {
                                            postSideEffect(Navigation.CloseScreen)
                                        }.onFailure {
                                            postSideEffect(ViewEffect.ShowError(throwable = it))
                                        }
                                    domain.update { it.copy(isLoading = false) }
                                }
                            }
                        }
                    }
                }
                is Action.PositiveDialogButtonToDeleteClicked -> {
                    intent(registerIdling = true) {
                        // Deletion is meaningful only for an existing service; on the add screen
                        // the error is logged and the intent ends without any network call.
                        if (arguments is AddServiceFragmentArguments.AddService) {
                            return@intent Timber.e(IllegalStateException("Input data must be InputData.AddService!"))
                        }
                        // The check above leaves EditService as the only possible type here, so
                        // the cast holds.
                        val editService = arguments as AddServiceFragmentArguments.EditService

                        // Loading wraps the delete call and is cleared after either outcome;
                        // success closes the screen and failure shows the error.
                        domain.update { it.copy(isLoading = true) }
                        interactor
                            .deleteService(
                                userId = editService.userId,
                                itemId = editService.serviceId
                            )
                            .onSuccess { postSideEffect(Navigation.CloseScreen) }
                            .onFailure { postSideEffect(ViewEffect.ShowError(throwable = it)) }
                        domain.update { it.copy(isLoading = false) }
                    }
                }
                is Action.SelectServiceTypeClicked -> {
                    // Field and type changes only store the new value; the flags below recompute
                    // right after, within the same intent.
                    domain.update { it.copy(selectedServiceType = action.type) }
                }
                is Action.OnTitleTextChanged -> {
                    domain.update { it.copy(serviceTitle = action.text) }
                }
                is Action.OnPriceTextChanged -> {
                    domain.update { it.copy(servicePrice = action.text) }
                }
                is Action.OnCommentTextChanged -> {
                    domain.update { it.copy(serviceComment = action.text) }
                }
            }
            // The flags are recomputed from whatever domain holds once the branch above returns,
            // including after plain text or type changes.
            val domainState = domain.value
            val isNotEmpty = listOf(
                domainState.serviceTitle.isNotBlank(),
                domainState.servicePrice.isNotBlank(),
                domainState.serviceComment.isNotBlank()
            )
            val isServiceTypeSelected = domainState.selectedServiceType != null
            // Save is enabled when any of the three fields is non-blank or a type is selected; for
            // example, a selected type with all fields blank still enables it.
            val isSaveButtonEnabled: Boolean = isNotEmpty.any { it == true } || isServiceTypeSelected
            // All fields count as filled only when title, price and comment are all non-blank and
            // a type is selected; whitespace-only text counts as blank.
            val isAllInputFieldsFilled = isNotEmpty.all { it } && isServiceTypeSelected
            domain.update {
                it.copy(
                    isAllInputFieldsFilled = isAllInputFieldsFilled,
                    isSaveButtonEnabled = isSaveButtonEnabled
                )
            }
        }
    }

}
