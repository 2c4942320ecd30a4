package fitness.online.app.view.spinner

/**
 * What an [AppSpinner] shows: its [items] in order, and the label of each one, used both for the
 * drop-down rows and for the collapsed text of the selected item.
 */
interface SpinnerModelProvider {

    val items: List<CharSequence>

    fun getLabel(index: Int, item: CharSequence): CharSequence
}
