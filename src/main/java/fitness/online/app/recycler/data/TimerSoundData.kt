/*
 * Timer sound row holding a title, raw resource id and mutable selection flag.
 */
package fitness.online.app.recycler.data

data class TimerSoundData(
        val title: String,
        val rawRes: Int,
        var selected: Boolean
)
