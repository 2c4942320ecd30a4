package fitness.online.app.activity.main.fragment.addPaymentMethod

/**
 * The form's view state: loading, and whether it can be sent.
 */
class AddPaymentMethodUiMapper {
    fun map(state: DomainState): ViewState =
        ViewState(isLoading = state.isLoading, isConfirmButtonEnabled = state.isConfirmButtonEnabled && !state.isLoading)
}
