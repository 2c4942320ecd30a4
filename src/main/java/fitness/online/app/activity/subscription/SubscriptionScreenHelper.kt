/*
 * Picks subscription-screen dimension resources by screen density. updateDensity reads the density
 * through ScreenHelper and caches it in this object, and each getter compares the cached value to
 * choose a small, medium or, for the icon margin, large dimen. The getters never read the density
 * themselves, so updateDensity has to run first; until then density is 0 and every getter returns
 * its small variant.
 */
package fitness.online.app.activity.subscription

import android.content.Context

import fitness.online.app.R
import fitness.online.app.util.ScreenHelper

object SubscriptionScreenHelper {

	// Cached screen density, set by updateDensity
	private var density = 0

	fun getTitleTextSize(context: Context): Int =
		if (density <= 1.5) ScreenHelper.getDimension(context, R.dimen.subscription_title_text_size_s) else ScreenHelper.getDimension(context, R.dimen.subscription_title_text_size_m)

	fun getSubtitleTextSize(context: Context): Int =
		if (density <= 1.5) ScreenHelper.getDimension(context, R.dimen.subscription_subtitle_text_size_s) else ScreenHelper.getDimension(context, R.dimen.subscription_subtitle_text_size_m)

	fun getInfoTextMarginTop(context: Context): Int =
		if (density <= 1.5) ScreenHelper.getDimension(context, R.dimen.subscription_info_text_margin_top_s) else ScreenHelper.getDimension(context, R.dimen.subscription_info_text_margin_top_m)

	fun getInfoTextMinHeight(context: Context): Int =
		if (density <= 1.5) ScreenHelper.getDimension(context, R.dimen.subscription_info_text_min_height_s) else ScreenHelper.getDimension(context, R.dimen.subscription_info_text_min_height_m)

	fun getInfoTextSize(context: Context): Int =
		if (density <= 1.5) ScreenHelper.getDimension(context, R.dimen.subscription_info_text_size_s) else ScreenHelper.getDimension(context, R.dimen.subscription_info_text_size_m)

	/**
	 * Three tiers here instead of two: density 1 gives the _s margin, exactly 2 gives _m, and
	 * anything larger, such as 3, gives _l.
	 */
	fun getInfoIconStartMargin(context: Context): Int =
		if (density <= 1.5)
			ScreenHelper.getDimension(context, R.dimen.subscription_info_icon_start_margin_s)
		else if (density == 2)
			ScreenHelper.getDimension(context, R.dimen.subscription_info_icon_start_margin_m)
		else
			ScreenHelper.getDimension(context, R.dimen.subscription_info_icon_start_margin_l)

	/**
	 * Returns the fresh density as well as caching it.
	 */
	fun updateDensity(context: Context): Int = ScreenHelper.getDensity(context).also { density = it }

}
