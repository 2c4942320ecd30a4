/*
 * Pairs a click callback with per-marker payloads, looked up by marker index.
 */
package fitness.online.app.activity.main.fragment.charts.widget

class MarkerClicker<T>(val listener: (T) -> Unit) {

    var clickerMarkers: List<T>? = null
}
