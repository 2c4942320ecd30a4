package fitness.online.app.activity.prileTec.share.selfie

import dagger.hilt.android.AndroidEntryPoint

/**
 * The selfie share option's tab (layout `fragment_share_option_selfie`, set by its Hilt base).
 * Its content, the photo source and the editor it opens, is not built yet (see the README).
 */
@AndroidEntryPoint
class ShareOptionSelfieFragment : Hilt_ShareOptionSelfieFragment() {

    companion object {
        const val TAG = "ShareOptionSelfieFragment"

        fun newInstance(): ShareOptionSelfieFragment = ShareOptionSelfieFragment()
    }
}
