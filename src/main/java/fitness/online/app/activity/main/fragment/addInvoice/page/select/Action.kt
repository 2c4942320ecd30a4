/*
 * Lists the user actions that the select-tab screen sends to its view model. Each action overrides
 * toString to give a fixed readable name.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

sealed interface Action {
    data object OnIssueInvoiceButtonClicked : Action {
        override fun toString(): String = "OnIssueInvoiceButtonClicked"
    }

    /**
     * Carries the Long id that the service row delegate reports when a row is tapped.
     */
    data class OnServiceSelected(val id: Long) : Action {
        override fun toString(): String = "OnServiceSelected(id=$id)"
    }

    data object OnSwipeRefresh : Action {
        override fun toString(): String = "OnSwipeRefresh"
    }

    data object OnTrainerPricesClick : Action {
        override fun toString(): String = "OnTrainerPricesClick"
    }
}
