package fitness.online.app.activity.debug

import fitness.online.app.activity.debug.analytics.DebugAnalyticsModelFragment
import fitness.online.app.mvp.BaseMaterialFragment

/**
 * The debug menu's pages: each opens a new fragment of its screen on top of the menu, so a
 * reopened page starts from its initial state.
 */
sealed class DebugMenuDashboard(private val create: () -> BaseMaterialFragment?) {

    fun navigate(fragment: DebugFragment) {
        create()?.let(fragment::showFragment)
    }

    data object ServerBaseUrls : DebugMenuDashboard({ DebugBaseUrlFragment() })
    data object CompressVideoTest : DebugMenuDashboard({ DebugVideoCompressFragment() })
    data object FeatureToggles : DebugMenuDashboard({ DebugFeatureTogglesFragment() })
    data object Charts : DebugMenuDashboard({ DebugChartsFragment() })
    data object AnalyticsModels : DebugMenuDashboard({ DebugAnalyticsModelFragment() })
    data object Assets : DebugMenuDashboard({ DebugHandbookAssetsFragment() })
    data object VideoPlayers : DebugMenuDashboard({ DebugVideoPlayerFragment() })
}
