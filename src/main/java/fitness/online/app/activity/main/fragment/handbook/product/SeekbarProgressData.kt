/*
 * Immutable value holding a seekbar position, whether it is shown, and its label text.
 */
package fitness.online.app.activity.main.fragment.handbook.product

data class SeekbarProgressData(val progress: Int, val isVisible: Boolean, val text: String)
