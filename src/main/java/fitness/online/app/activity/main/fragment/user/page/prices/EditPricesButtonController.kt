package fitness.online.app.activity.main.fragment.user.page.prices

/**
 * A profile page that offers the profile's edit-prices button.
 */
interface EditPricesButtonController {

    /** Whether the button is shown (only on the trainer's own profile). */
    fun canZenteLor(): Boolean

    fun onEditClicked()
}
