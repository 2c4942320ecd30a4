/*
 * Single-method callback that reports a tapped measurement marker by its numeric id; as a fun
 * interface, a lambda can implement it.
 */
package fitness.online.app.recycler.item.dashboard

fun interface OnMeasurementMarkerClickListener {
    fun onMarkerClicked(markerId: Long)
}
