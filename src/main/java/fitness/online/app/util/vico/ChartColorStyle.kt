/*
 * Maps each chart style to one color resource and resolves it through a Context into a packed ARGB
 * int, which the chart builders use as the single main color of a label, indicator, guideline or
 * line.
 */
package fitness.online.app.util.vico

import android.content.Context
import androidx.annotation.ColorRes
import fitness.online.app.R

/**
 * Each constant stores only a resource id, not a color, so the real value is looked up on every
 * call and follows whatever resources the given Context carries.
 */
enum class ChartColorStyle(@ColorRes private val mainColorResId: Int) {

    RoseDark(
        mainColorResId = R.color.roseDark,
    ),
    Accent(
        mainColorResId = R.color.accentLight,
    ),
    Abbey(
        mainColorResId = R.color.abbey,
    ),
    Azure(
        mainColorResId = R.color.azure,
    ),
    Atlantis(
        mainColorResId = R.color.atlantis,
    ),
    CarrotOrange(
        mainColorResId = R.color.carrotOrange,
    ),
    Studio(
        mainColorResId = R.color.studio,
    ),
    Java(
        mainColorResId = R.color.java
    ),
    SkyDancer(
        mainColorResId = R.color.skyDancer,
    ),
    HavelockBlue(
        mainColorResId = R.color.havelockBlue,
    ),
    ForestGreen(
        mainColorResId = R.color.forestGreen,
    ),
    ScienceBlue(
        mainColorResId = R.color.scienceBlue,
    ),
    Allports(
        mainColorResId = R.color.allports
    ),
    Grenadier(
        mainColorResId = R.color.grenadier
    ),
    RedOrange2(
        mainColorResId = R.color.redOrange2
    ),
    GovernorBay(
        mainColorResId = R.color.governorBay
    ),
    Wisteria(
        mainColorResId = R.color.wisteria
    ),
    Malibu(
        mainColorResId = R.color.malibu
    ),
    Tenn(
        mainColorResId = R.color.tenn
    )
    ;

    @androidx.annotation.ColorInt
    fun getMainColor(context: Context): Int {
        // Context.getColor throws Resources.NotFoundException if the id does not resolve in this
        // Context's resources.
        return context.getColor(mainColorResId)
    }

}
