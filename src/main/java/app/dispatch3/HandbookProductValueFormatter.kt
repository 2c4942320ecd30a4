/*
 * Converts an integer product value into a level label read from app resources, or into a computed
 * number for index 2, so the result is a String or an Int depending on the case index fixed at
 * construction. Each label case reads its bounds from integer resources on every call and
 * lower-cases the label with Locale.ROOT, so the result does not depend on the device locale.
 */
package app.dispatch3

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductUiMapper
import java.util.Locale

/** Maps a product value to its lower-cased level label, or to a derived number for case 2. */
class HandbookProductValueFormatter(
    private val mapper: HandbookProductUiMapper,
    private val caseIndex: Int,
) : Function1<Int, Any> {
    override fun invoke(intValue: Int): Any =
        when (caseIndex) {
            0 ->mapper.resources.run {
                            val low: Int = getInteger(R.integer.antyox_low)
                            val mid = getInteger(R.integer.antyox_mid)

                            // Bounds are inclusive upper limits tested top to bottom: with low 10
                            // and mid 20, a value of 10 gives the low label, 15 the mid label and
                            // 21 the high label.
                            when {
                                intValue <= low -> getString(R.string.value_low)
                                intValue <= mid -> getString(R.string.value_mid)
                                else -> getString(R.string.value_high)
                            }.lowercase(Locale.ROOT)
                        }

            1 ->mapper.resources.run {
                            val low: Int = getInteger(R.integer.glycemia_low)
                            val mid = getInteger(R.integer.glycemia_mid)

                            when {
                                intValue <= low -> getString(R.string.value_low)
                                intValue <= mid -> getString(R.string.value_mid)
                                else -> getString(R.string.value_high)
                            }.lowercase(Locale.ROOT)
                        }

            // Integer division truncates toward zero: 1000 gives 50 + 50 = 100, 39 gives 1 + 50 =
            // 51, and any value from -19 to 19 gives 50.
            2 ->intValue / 20 + 50

            3 ->mapper.resources.run {
                            val low: Int = getInteger(R.integer.inflammatory_low)
                            val mid = getInteger(R.integer.inflammatory_mid)

                            when {
                                intValue <= low -> getString(R.string.value_low)
                                intValue <= mid -> getString(R.string.value_mid)
                                else -> getString(R.string.value_high)
                            }.lowercase(Locale.ROOT)
                        }

            else ->mapper.resources.run {
                            // Every index other than 0 to 3 uses five bands bounded by four
                            // limits, so a value above the high limit gets the super-high label.
                            val veryLow: Int = getInteger(R.integer.density_very_low)
                            val low = getInteger(R.integer.density_low)
                            val mid = getInteger(R.integer.density_mid)
                            val high = getInteger(R.integer.density_high)

                            when {
                                intValue <= veryLow -> getString(R.string.value_super_low)
                                intValue <= low -> getString(R.string.value_low)
                                intValue <= mid -> getString(R.string.value_mid)
                                intValue <= high -> getString(R.string.value_high)
                                else -> getString(R.string.value_super_high)
                            }.lowercase(Locale.ROOT)

                        }
        }
}
