/*
 * Bundles several small callbacks into one class, implementing four unrelated interfaces. Only
 * accept depends on kind; the iteration hook, pause check and tab setup behave the same for every
 * instance. The companion holds static helpers for appending values to a StringBuilder, inserting
 * fresh lists into maps, building SQL placeholder strings and raising SQLite errors.
 */
package helpers

import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import androidx.compose.runtime.ShouldPauseCallback
import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.room.util.appendPlaceholders
import androidx.sqlite.throwSQLiteException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceViewPagerTab
import io.reactivex.functions.Consumer
import timber.log.Timber

class HelperCallback(val kind: Int) :
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    Consumer<Any>,
    ShouldPauseCallback,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Intentionally empty, so flags collected during a listener iteration are discarded.
     */
    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        // Nothing to do once an iteration has finished.
    }

    override fun accept(t: Any) {
        // Kind 16 only casts to List and discards it, so a non-list throws ClassCastException;
        // every other kind requires a Throwable, with 17 and 18 logged as errors and the rest as
        // warnings.
        when (kind) {
            16 -> t as List<*>
            17 -> { Timber.e(t as Throwable, "User not found") }
            18 -> { Timber.e(t as Throwable, "Failed to observe specializations") }
            else -> Timber.w(t as Throwable, "observeSupportThemesLocal failed")
        }
    }

    /**
     * Returning false means composition is never paused.
     */
    override fun shouldPause(): Boolean = false

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tab position indexes the enum in declaration order, so the enum's entry count bounds the
        // valid positions; a larger position throws IndexOutOfBoundsException.
        tab.setText(AddInvoiceViewPagerTab.entries[position].tabTitleRes)
    }

    companion object {
        /**
         * Adds value to the inclusive upper bound; for value 3 and range 1..5 the result is 8.
         */
        @JvmStatic
        fun addRangeEnd(value: Int, range: IntRange): Int = range.endInclusive + value

        @JvmStatic
        fun noSessionId(): LogSessionId =
            android.media.metrics.LogSessionId.LOG_SESSION_ID_NONE

        /**
         * A null value passes through as null; a non-null value of any other type throws
         * ClassCastException.
         */
        @JvmStatic
        fun toMediaMetricsManager(value: Any?): MediaMetricsManager? =
            value as MediaMetricsManager?

        @JvmStatic
        fun concat5(value1: String, value2: String, value3: String, value4: String, value5: String): String =
            buildString { append(value1); append(value2); append(value3); append(value4); append(value5) }

        /**
         * Appends ids.size comma-separated placeholders and then the suffix to the caller's
         * builder, which is changed in place; with three ids and suffix ")" the builder gains
         * "?,?,?)". The whole builder text is returned, including anything already in it.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun buildPlaceholderQuery(ids: List<*>, builder: StringBuilder, suffix: String, valueName: String): String {
            appendPlaceholders(builder, ids.size)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Replaces any existing entry for key with a new empty list and returns that list so the
         * caller can fill it; the map's value type may be any supertype of ArrayList<V>.
         */
        @JvmStatic
        fun <K, V> putNewArrayList(map: LinkedHashMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
            val list = arrayListOf<V>()
            map[key] = list
            return list
        }

        /**
         * Same as putNewArrayList, but for any mutable map rather than only LinkedHashMap.
         */
        @JvmStatic
        fun <K, V> putNewArrayListInMap(map: MutableMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
            val list = arrayListOf<V>()
            map[key] = list
            return list
        }

        // Never returns normally; the return type lets callers write `throw`.
        @JvmStatic
        fun throwSqlException(code: Int, message: String?): KotlinNothingValueException {
            throwSQLiteException(code, message)
        }

        /**
         * Appends prefix, value and suffix in that order; value 42 with "(" and ")" adds "(42)".
         */
        @JvmStatic
        fun appendWrapped(value: Long, prefix: String, suffix: String, builder: StringBuilder) {
            builder.append(prefix)
            builder.append(value)
            builder.append(suffix)
        }

        /**
         * Writes first, sep, second and suffix in order; 3, "x", 4, ";" adds "3x4;".
         */
        @JvmStatic
        fun appendIntPair(builder: StringBuilder, first: Int, sep: String, second: Int, suffix: String) {
            builder.append(first)
            builder.append(sep)
            builder.append(second)
            builder.append(suffix)
        }
    }
}
