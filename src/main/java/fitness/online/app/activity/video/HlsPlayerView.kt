/*
 * Wraps a Media3 PlayerView around a cached ExoPlayer for an HLS stream and adds a resolution
 * picker to its controller. setVideoUrl takes the player for a URL from HlsExoPlayerCache,
 * attachPlayer hooks the listener, and showPlayer prepares the player and binds it to the view;
 * detachPlayer and release undo these steps. The quality list is built once per URL from the track
 * selector's mapped track info. The chosen height is kept in shared preferences under one key,
 * where 0 means Auto, and it is applied through track selection parameters once playback is ready.
 */
package fitness.online.app.activity.video

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import fitness.online.app.R
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.util.extensions.applyRound
import fitness.online.app.util.media.WidthHeight
import videoplayer.HlsPlayerClickListener

/**
 * One instance serves one URL at a time: calling setVideoUrl again with the same URL is ignored,
 * so the cached player and its quality list stay as they are.
 */
@UnstableApi
class HlsPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    /**
     * Implemented by the host; this class only stores the instance in listener.
     */
    interface HlsPlayerListener {

        fun onPlayerAction()

    }

    /**
     * Looks up controller children once. Every field is nullable because a layout may omit a view,
     * and the seek buttons fall back to the ids exo_rewind and exo_fast_forward.
     */
    class PlayerControls(root: View) {
        val bufferingProgress: ProgressBar? = root.findViewById(R.id.exo_buffering)
        val qualityImage: ImageView? = root.findViewById(R.id.exo_quality_image)
        val qualityText: TextView? = root.findViewById(R.id.exo_quality_text)
        val fullScreenImage: ImageView? = root.findViewById(R.id.exo_fullscreen_image)
        val closeView: View? = root.findViewById(R.id.close)
        val closeImage: ImageView? = root.findViewById(R.id.exo_close_image)
        val seekBackButton: View? = root.findViewById(R.id.exo_rew) ?: root.findViewById(R.id.exo_rewind)
        val seekForwardButton: View? = root.findViewById(R.id.exo_ffwd) ?: root.findViewById(R.id.exo_fast_forward)
        val qualityOverlay: View? = root.findViewById(R.id.exo_quality_overlay)
        val qualityList: QualityListScrollView? = root.findViewById(R.id.exo_quality_list)
    }

    /**
     * A property initializer runs after the PlayerView constructor has inflated the controller, so
     * these lookups can find its views.
     */
    private val controls = PlayerControls(this)
    @JvmField var listener: HlsPlayerListener? = null
    /**
     * Per-URL state from the cache; its playWhenReady survives detach and attach, so playback
     * resumes as it was.
     */
    private var cacheState: HlsExoPlayerCache.State? = null
    @JvmField var exoPlayer: ExoPlayer? = null
    /**
     * Empty means not built yet. refreshQualities fills it only while it is empty, which is why
     * setVideoUrl resets it for a new URL.
     */
    private var qualities: List<QualityData> = emptyList()
    private var currentUrl: String? = null
    /**
     * Set by showPlayer. Until then, attachPlayer only registers the listener and builds the list,
     * without binding the player to the view.
     */
    private var attached: Boolean = false

    /**
     * Throws when no player is set or when its selector is not a DefaultTrackSelector.
     */
    private val trackSelector: DefaultTrackSelector
        get() = requireNotNull(exoPlayer?.trackSelector as? DefaultTrackSelector) { "ExoPlayer is not initialized" }

    /**
     * Added in attachPlayer and removed in detachPlayer and release, so it fires only while this
     * view holds the player.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Every change to READY re-checks the saved height. This includes the READY that
            // follows the stop and prepare issued by restoreSavedQuality itself.
            if (playbackState == Player.STATE_READY) restoreSavedQuality()
        }

        // Track info can arrive after the first READY, so the list is filled here once the tracks
        // are mapped.
        override fun onTracksChanged(tracks: Tracks) {
            refreshQualities()
        }
    }

    init {
        // Make buffering loader white
        controls.bufferingProgress?.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)

        // Round player corners
        applyRound(R.dimen.dp8)

        // Fit keeps the whole frame visible inside the rounded view and letterboxes when the
        // aspect ratios differ.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        setUseController(true)

        keepScreenOn = true
        setControllerAnimationEnabled(false)


        controls.qualityImage?.isVisible = true
        controls.qualityText?.isVisible = true

        // Flips the time bar for right-to-left layouts; see mirrorTimeBarForRtl.
        mirrorTimeBarForRtl()

        // Setup click listeners for controls
        controls.qualityImage?.setOnClickListener(HlsPlayerClickListener(this, 0))
        controls.qualityText?.setOnClickListener(HlsPlayerClickListener(this, 1))
        controls.seekForwardButton?.setOnClickListener(HlsPlayerClickListener(this, 2))
        controls.seekBackButton?.setOnClickListener(HlsPlayerClickListener(this, 3))
        controls.qualityOverlay?.setOnClickListener(HlsPlayerClickListener(this, 4))
        controls.fullScreenImage?.setOnClickListener(HlsPlayerClickListener(this, 5))
        controls.closeView?.setOnClickListener(HlsPlayerClickListener(this, 6))

        // Setup listener for controller visibility
        setControllerVisibilityListener(PlayerView.ControllerVisibilityListener {
            collapseQualityListIfHidden()
        })
    }

    fun setListener(listener: HlsPlayerListener) {
        this.listener = listener
    }

    /**
     * For a new URL, qualities is cleared so the next refreshQualities rebuilds it for that
     * stream. In fullscreen, the fullscreen icon is also used as the close icon.
     */
    fun setVideoUrl(url: String, isFullScreen: Boolean, fullScreenIcon: Int) {
        if (url == currentUrl) return
        currentUrl = url
        qualities = emptyList()

        // Update fullscreen icons
        controls.fullScreenImage?.setImageResource(fullScreenIcon)
        if (isFullScreen) controls.closeImage?.setImageResource(fullScreenIcon)

        // Update layout for non-fullscreen mode
        if (!isFullScreen) {
            // Outside fullscreen, the list is pinned to all four parent edges with a vertical bias
            // of 0.5 and no bottom margin, which centers it over the player.
            controls.qualityList?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                verticalBias = 0.5f
                bottomMargin = 0
            }
        }

        // Takes the cached state for the URL and raises its access count; release later passes the
        // same URL back to the cache.
        cacheState = HlsExoPlayerCache.getAndIncrementAccess(url)
        exoPlayer = cacheState?.exoPlayer
        attachPlayer()
    }

    /**
     * Returns quietly when no player is set. Before showPlayer, only the listener and the quality
     * list are set up; after it, the player is also rebound to the view and its saved play state
     * is restored.
     */
    fun attachPlayer() {
        val player = exoPlayer ?: return
        player.addListener(playerListener)
        refreshQualities()
        if (attached) {
            this.player = player
            player.playWhenReady = cacheState?.playWhenReady == true
            if (player.playbackState == Player.STATE_READY) restoreSavedQuality()
        }
    }

    fun showPlayer() {
        // exoPlayer only comes from the cache inside setVideoUrl, so this throws if that was never
        // called.
        val player = exoPlayer ?: throw IllegalArgumentException("setVideoUrl must be called first")
        attached = true
        player.prepare()
        player.playWhenReady = cacheState?.playWhenReady == true
        this.player = player
        isVisible = true

        // A player that is already READY fires no state change, so the saved quality is applied
        // here directly.
        if (player.playbackState == Player.STATE_READY) restoreSavedQuality()
    }

    /**
     * Builds the list at most once per URL. Nothing happens while qualities is non-empty, and an
     * empty result, for example before tracks are mapped, leaves it empty so a later call tries
     * again.
     */
    fun refreshQualities() {
        if (qualities.isEmpty()) {
            (exoPlayer?.trackSelector as? DefaultTrackSelector)?.let { selector ->
                generateQualityList(selector).takeIf { it.isNotEmpty() }?.let { newList ->
                    qualities = newList
                    updateQualityList()
                }
            }
        }
    }

    /**
     * Unlike detachPlayer, this neither pauses nor stores the play state. It unbinds the view and
     * hands the URL back to the cache, while exoPlayer and currentUrl keep their values.
     */
    fun release() {
        exoPlayer?.removeListener(playerListener)
        player = null
        currentUrl?.let { HlsExoPlayerCache.release(it) }
    }

    fun detachPlayer() {
        val player = exoPlayer ?: return
        // isPlaying is stored rather than playWhenReady, so a player that was still buffering with
        // playWhenReady set comes back paused.
        cacheState?.playWhenReady = player.isPlaying
        player.removeListener(playerListener)
        player.pause()
        this.player = null
    }

    /**
     * A saved value of 0 means Auto and is left alone. Otherwise the saved height is applied when
     * no track is selected, when the selected height differs, or when Auto still selects every
     * track and there is more than one to choose from. If no listed track has that height, nothing
     * changes; the label is refreshed in every case.
     */
    fun restoreSavedQuality() {
        refreshQualities()
        val saved = getUserSavedVideoQuality()
        val height = getCurrentVideoHeight()
        // Применить настройку только если она изменилась относительно текущей
        if (saved != 0 && (height == null || saved != height || (isAutoQuality() && qualities.size > 1))) {
            qualities.indexOfFirst { it.widthHeight.height == saved }
                .takeIf { it != -1 }
                ?.let { idx ->
                    setQuality(idx)
                    // Stop and prepare reload the stream under the new parameters while keeping
                    // playWhenReady.
                    exoPlayer?.apply {
                        val shouldPlay = playWhenReady
                        stop()
                        prepare()
                        playWhenReady = shouldPlay
                    }
                }
        }
        controls.qualityText?.text = getQualityLabel()
    }

    /**
     * True when the player's video group reports every index of qualities as selected. False when
     * there is no video group.
     */
    fun isAutoQuality(): Boolean {
        return getCurrentVideoGroup()?.let { group ->
            qualities.indices.all { index -> group.isTrackSelected(index) }
        } ?: false
    }

    /**
     * Row 0 is Auto and row n is qualities[n - 1], which is why onQualityItemClicked subtracts
     * one.
     */
    fun updateQualityList() {
        controls.qualityList?.setList(
            ArrayList<String>().apply {
                add(DEFAULT_QUALITY)
                addAll(qualities.map { it.title })
            }, getQualityLabel()
        ) { position -> onQualityItemClicked(this, position) }
    }

    /**
     * Order of precedence: the saved height, then Auto, then the rendered video height, then the
     * selected track's height, then Auto. For example, a saved 720 gives 720P even while another
     * height is playing.
     */
    fun getQualityLabel(): String {
        val videoHeight = player?.videoSize?.height?.takeIf { it > 0 }
        val saved = getUserSavedVideoQuality()
        if (saved != 0) return "$saved$QUALITY_SUFFIX"
        if (isAutoQuality()) return DEFAULT_QUALITY
        return videoHeight?.let { "$it$QUALITY_SUFFIX" }
            ?: getCurrentVideoHeight()?.let { "$it$QUALITY_SUFFIX" }
            ?: DEFAULT_QUALITY
    }

    /**
     * Height of the first index in qualities that the video group marks as selected. Null when
     * there is no group or no selected index.
     */
    fun getCurrentVideoHeight(): Int? =
        getCurrentVideoGroup()?.let { group ->
            qualities.filterIndexed { index, _ -> group.isTrackSelected(index) }
                .firstOrNull()
                ?.widthHeight?.height
        }

    private fun getCurrentVideoGroup(): Tracks.Group? {
        return player?.currentTracks?.groups?.find { group ->
            group.type == C.TRACK_TYPE_VIDEO
        }
    }

    /**
     * When the list is already open, it returns without rebuilding the list.
     */
    fun showQualityList() {
        if (controls.qualityList?.isVisible == true) {
            return
        }

        setQualityListVisible(true)
        updateQualityList()
    }

    fun hideQualityList() = setQualityListVisible(false)

    private fun collapseQualityListIfHidden() {
        // Список качества скрывается только если сам PlayerView не виден
        if (isVisible) return
        setQualityListVisible(false)
    }

    private fun setQualityListVisible(visible: Boolean) {
        controls.qualityOverlay?.isVisible = visible
        controls.qualityList?.isVisible = visible
    }

    /**
     * Starts from the current parameters and clears the old size limits and video overrides first,
     * so earlier choices do not stack. It then applies the optional override and the given bounds;
     * passing the same size for max and min pins one resolution.
     */
    fun applyTrackSelection(
        maxVideoSize: WidthHeight,
        minVideoSize: WidthHeight,
        qualityOverride: TrackSelectionOverride? = null,
    ) {
        val player = exoPlayer ?: return
        val parametersBuilder =
            player.trackSelectionParameters.buildUpon().clearVideoSizeConstraints()
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO).apply {
                    if (qualityOverride != null) addOverride(qualityOverride)
                }
        player.trackSelectionParameters = parametersBuilder.setMaxVideoSize(
            maxVideoSize.width, maxVideoSize.height
        ).setMinVideoSize(minVideoSize.width, minVideoSize.height).build()
    }

    /**
     * Returns 0 when nothing is stored, and the class treats 0 as Auto.
     */
    private fun getUserSavedVideoQuality() =
        UserSettingsStorage.prefs.getInt("hls_video_quality", 0)


    private fun setUserSavedVideoQuality(value: Int) {
        UserSettingsStorage.prefs.edit { putInt("hls_video_quality", value) }
    }

    /**
     * Saves the chosen height, then sets both size bounds to one format of the override's group
     * and adds the override.
     */
    private fun setQuality(selectedIndex: Int) {
        val data = qualities[selectedIndex]
        setUserSavedVideoQuality(data.widthHeight.height)
        val override = data.trackSelectionOverride
        val format = override.mediaTrackGroup.getFormat(selectedIndex)
        val size = WidthHeight(format.width, format.height)
        applyTrackSelection(
            maxVideoSize = size,
            minVideoSize = size,
            qualityOverride = override,
        )
    }

    companion object {
        /**
         * Auto allows any size from 426x240 to 1920x1080, so track selection leaves out tracks
         * outside these bounds.
         */
        private val MIN_RESOLUTION = WidthHeight(426, 240)
        @JvmField val MAX_RESOLUTION = WidthHeight(1920, 1080)

        const val DEFAULT_QUALITY = "Auto"
        const val QUALITY_SUFFIX = "P"

        /**
         * Row 0 restores Auto by reopening the full size range and saving 0; any other row maps to
         * qualities[position - 1], and a null position throws in requireNotNull. The player is
         * then stopped and prepared to reload under the new parameters, and the label is
         * refreshed.
         */
        fun onQualityItemClicked(view: HlsPlayerView, position: Int?): Unit = with(view) {
            hideQualityList()

            if (position == 0) {
                applyTrackSelection(MAX_RESOLUTION, MIN_RESOLUTION)
                setUserSavedVideoQuality(0)
            } else {
                setQuality(requireNotNull(position) - 1)
            }
            exoPlayer?.apply {
                val shouldPlay = playWhenReady
                stop()
                prepare()
                playWhenReady = shouldPlay
            }
            controls.qualityText?.apply {
                text = getQualityLabel()
            }
        }
    }
}
