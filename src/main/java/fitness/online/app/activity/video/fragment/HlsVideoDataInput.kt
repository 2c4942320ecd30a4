package fitness.online.app.activity.video.fragment

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * What the full-screen HLS player is opened with: the stream URL and the icon of the player's
 * button that leaves full screen.
 */
@Parcelize
data class HlsVideoDataInput(
    val url: String,
    @DrawableRes val fullScreenIconRes: Int,
) : Parcelable
