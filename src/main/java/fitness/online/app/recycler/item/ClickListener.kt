/*
 * Generic single-method callback that receives a clicked value of type T.
 */
package fitness.online.app.recycler.item

interface ClickListener<T> {
    fun onClick(value: T)
}
