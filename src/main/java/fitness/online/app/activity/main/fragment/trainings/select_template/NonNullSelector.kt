/*
 * Gives each content state a key of whether it is present, so duplicate filtering compares only
 * that.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

internal object NonNullSelector : (ViewState.Content?) -> Boolean {
    override fun invoke(state: ViewState.Content?): Boolean {
        return state != null
    }
}
