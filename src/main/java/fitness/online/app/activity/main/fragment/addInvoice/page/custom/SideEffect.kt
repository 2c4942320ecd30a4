package fitness.online.app.activity.main.fragment.addInvoice.page.custom

/**
 * Side effects for the custom invoice tab (one-time UI actions).
 */
internal sealed interface SideEffect {

    /**
     * Show a dialog with title and message.
     */
    data class ShowDialog(
        val title: String,
        val message: String
    ) : SideEffect

    /**
     * Show an error with exception.
     */
    data class ShowError(
        val error: Throwable
    ) : SideEffect

    /**
     * Close keyboard.
     */
    data object CloseKeyboard : SideEffect

    /**
     * Invoice added successfully.
     */
    data object InvoiceAdded : SideEffect
}
