package fitness.online.app.activity.debug

import fitness.online.app.activity.debug.analytics.DebugAnalyticsModelFragment
import fitness.online.app.mvp.BaseMaterialFragment
import timber.log.Timber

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

    /**
     * The pie chart page is not in the build yet (the chart view `view.charts.charts.PieChart` is
     * out), so it is named by class; while it is missing nothing opens and that is logged. It goes
     * back to a direct constructor call as its screen comes in.
     */
    data object Charts : DebugMenuDashboard({ byName("fitness.online.app.activity.debug.DebugChartsFragment") })
    data object AnalyticsModels : DebugMenuDashboard({ DebugAnalyticsModelFragment() })
    data object Assets : DebugMenuDashboard({ DebugHandbookAssetsFragment() })
    data object VideoPlayers : DebugMenuDashboard({ DebugVideoPlayerFragment() })
}

private fun byName(className: String): BaseMaterialFragment? =
    runCatching { Class.forName(className).getDeclaredConstructor().newInstance() as BaseMaterialFragment }
        .onFailure { Timber.w("Debug page %s is not available", className) }
        .getOrNull()
