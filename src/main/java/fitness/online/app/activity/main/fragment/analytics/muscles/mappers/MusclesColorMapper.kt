/*
 * Maps a muscle id to a display colour using two fixed tables of Android colour resource ids.
 * getBaseColor resolves the base table into an actual colour value through ResourcesFacade.
 * MuscleProgressStatsListItemsMapper reads the alpha table directly, resolves its entries itself
 * and builds a translucent base colour for ids missing from it. Both tables are built per instance
 * and stay unchanged after construction.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.mappers

import fitness.online.app.R
import fitness.online.app.util.ResourcesFacade

/**
 * Table values are resource ids, not colours, so they must pass through resourcesFacade.getColor
 * before use. Many ids share one resource, and alphaColors covers only seven ids: 2, 9, 27, 31,
 * 50, 57 and 62.
 */
class MusclesColorMapper(
    val resourcesFacade: ResourcesFacade
) {
    // Плоские маппинги мышц на цвета
    val baseColors: Map<Int, Int> = mapOf(
        2 to R.color.progressAbbey,
        3 to R.color.abbey,
        4 to R.color.abbey300,
        5 to R.color.abbey200,
        6 to R.color.abbey100,
        7 to R.color.atlantis,
        8 to R.color.carrotOrange,
        9 to R.color.atlantis,
        10 to R.color.atlantis,
        11 to R.color.atlantis800,
        12 to R.color.atlantis700,
        13 to R.color.atlantis500,
        14 to R.color.carrotOrange,
        15 to R.color.orange600,
        16 to R.color.orange500,
        17 to R.color.fuchsiaBlue,
        18 to R.color.supernova,
        19 to R.color.azure,
        20 to R.color.abbey,
        21 to R.color.abbey900,
        22 to R.color.abbey800,
        23 to R.color.abbey600,
        24 to R.color.abbey400,
        25 to R.color.abbey500,
        26 to R.color.abbey700,
        27 to R.color.carrotOrange,
        28 to R.color.abbey,
        29 to R.color.havelockBlue,
        30 to R.color.roseDark,
        31 to R.color.roseDark,
        32 to R.color.abbey,
        33 to R.color.abbey100,
        34 to R.color.subAbbey100,
        35 to R.color.subAbbey200,
        36 to R.color.abbey200,
        37 to R.color.abbey300,
        38 to R.color.atlantis,
        39 to R.color.atlantis700,
        40 to R.color.atlantis600,
        41 to R.color.atlantis500,
        42 to R.color.carrotOrange,
        43 to R.color.orange600,
        44 to R.color.orange500,
        45 to R.color.orange400,
        46 to R.color.orange300,
        47 to R.color.orange100,
        48 to R.color.subOrange200,
        49 to R.color.subOrange100,
        50 to R.color.azure,
        51 to R.color.roseDark,
        52 to R.color.azure,
        53 to R.color.havelockBlue,
        54 to R.color.havelock200,
        55 to R.color.havelock300,
        57 to R.color.havelockBlue,
        58 to R.color.atlantis,
        59 to R.color.azure,
        60 to R.color.roseDark,
        61 to R.color.abbey,
        62 to R.color.fuchsiaBlue,
        63 to R.color.abbey,
        64 to R.color.abbey100,
        65 to R.color.abbey200,
        66 to R.color.abbey350,
        67 to R.color.abbey400,
        68 to R.color.abbey600,
        69 to R.color.abbey800,
        70 to R.color.roseDark,
        71 to R.color.geraldine700,
        72 to R.color.geraldine800,
        73 to R.color.geraldine900,
        74 to R.color.carrotOrange,
        75 to R.color.orange900,
        76 to R.color.orange800,
        77 to R.color.orange700,
        78 to R.color.orange400,
        79 to R.color.orange300,
        80 to R.color.orange100,
        81 to R.color.supernova,
        82 to R.color.yellow200,
        83 to R.color.atlantis,
        84 to R.color.atlantis600,
        85 to R.color.subAtlantis100,
        86 to R.color.subAtlantis200,
        87 to R.color.atlantis900,
        88 to R.color.diagramGeraldine,
        89 to R.color.diagramGeraldine900,
        90 to R.color.diagramGeraldine800,
        91 to R.color.diagramGeraldine600,
        92 to R.color.diagramGeraldine500,
        93 to R.color.diagramGeraldine700,
    )

    // Маппинги с альфа-вариантами для заливки
    val alphaColors: Map<Int, Int> = mapOf(
        2 to R.color.progressAbbeyAlpha,
        9 to R.color.progressAtlantisAlpha,
        27 to R.color.progressOrangeAlpha,
        31 to R.color.progressGeraldineAlpha,
        50 to R.color.progressJavaAlpha,
        57 to R.color.progressHavelockAlpha,
        62 to R.color.progressFuchsiaAlpha,
    )

    /**
     * Returns a resolved colour integer rather than a resource id, so callers can hand it to
     * ColorUtils or a view without another lookup.
     */
    fun getBaseColor(muscleId: Int): Int {
        // baseColors covers ids 2 through 93 except 56. Any other id, such as 1, 56 or 94, falls
        // back to R.color.abbey, while 9 resolves to R.color.atlantis.
        val colorResId = baseColors[muscleId] ?: R.color.abbey
        // Resolution runs on every call, and nothing is cached in this class.
        return resourcesFacade.getColor(colorResId)
    }

}
