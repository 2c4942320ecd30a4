/*
 * Navigation requests the screen emits as side effects: close, pick or take a photo, open a date
 * picker preset to a day, or crop an image.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import android.net.Uri

sealed interface Navigation : SideEffect {
    data object CloseScreen : Navigation

    data object SelectPhoto : Navigation

    data class ShowDatePicker(
        val year: Int,
        val month: Int,
        val day: Int,
    ) : Navigation

    data class CropImage(
        val sourceUri: Uri,
        val resultUri: Uri,
    ) : Navigation

    data object TakePhoto : Navigation
}
