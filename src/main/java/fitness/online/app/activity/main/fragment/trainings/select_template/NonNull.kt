/*
 * A reusable predicate that is true for any non-null argument.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

internal object NonNull : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 != null
}
