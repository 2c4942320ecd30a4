/*
 * Side effects on the page itself: the invoice was created, an error should be shown, or the
 * keyboard should close.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

sealed interface ViewEffect : SideEffect{

    data object InvoiceCreated : ViewEffect
    data class ShowError(val error: Throwable) : ViewEffect
    data object CloseKeyboard : ViewEffect
}
