/*
 * A function object that returns the value fixed at construction on every call.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

internal class ValueGetter<E>(private val value: E) : () -> E {
    override fun invoke() = value
}
