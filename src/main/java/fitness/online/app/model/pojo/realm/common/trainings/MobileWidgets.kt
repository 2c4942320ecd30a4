/*
 * Stores a widget layout as a JSON object whose widgets array lists the enabled widgets in display
 * order, each entry holding a name and an optional postExerciseId id. A widget is enabled only
 * while an entry with its name and id exists. Instances come from from(), which parses a string,
 * or from default, which reparses a lazily built six-entry layout. mergeWith edits the array in
 * place and writes it back into the JSON that toString() returns.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class MobileWidgets private constructor(private val json: JSONObject, private val widgets: JSONArray) {
    companion object {
        /**
         * Built once, and default returns a separate copy of it on every call.
         */
        private val DEFAULT: MobileWidgets by lazy {
            val array = JSONArray()

            array.put(WidgetType.CALENDAR.toJSONObject())
            array.put(WidgetType.ADVICES.toJSONObject())
            array.put(WidgetType.WEIGHT.toJSONObject())
            array.put(WidgetType.MUSCLE_GROUP.toJSONObject())
            array.put(WidgetType.EXERCISES_TYPE.toJSONObject())
            array.put(WidgetType.CALORIES_CONSUMPTION.toJSONObject())

            val jsonValue = JSONObject().apply {
                put(KEY_WIDGETS, array)
            }

            MobileWidgets(jsonValue, array)
        }

        internal val measurementsWidgets: List<WidgetType> = listOf(
            WidgetType.WEIGHT,
            WidgetType.HEIGHT,
            WidgetType.NECK,
            WidgetType.SHOULDERS,
            WidgetType.CHEST,
            WidgetType.WAIST,
            WidgetType.BICEPS,
            WidgetType.FOREARM,
            WidgetType.WRIST,
            WidgetType.BUTTOCKS,
            WidgetType.HIP,
            WidgetType.SHIN,
            WidgetType.ANKLE
        )

        internal val workResultsWidgets: List<WidgetType> = listOf(
            WidgetType.WORKOUTS_DURATION,
            WidgetType.REST_DURATION,
            WidgetType.LIFTED_WEIGHT,
            WidgetType.HEART_RATE,
            WidgetType.CALORIES_CONSUMPTION
        )

        private const val KEY_WIDGETS = "widgets"
        private const val KEY_NAME = "name"
        private const val KEY_TYPE = "postExerciseId"

        /**
         * The !! relies on DEFAULT's JSON output parsing back.
         */
        @JvmStatic
        val default: MobileWidgets
            get() = from(DEFAULT.toString())!!

        private fun WidgetType.toJSONObject(additionalData: String? = null): JSONObject {
            return JSONObject().apply {
                put(KEY_NAME, key)
                put(KEY_TYPE, additionalData)
            }
        }

        @JvmStatic
        fun from(json: String): MobileWidgets? {
            return try {
                val jsonValue = JSONObject(json)
                // A missing or non-array widgets value becomes an empty array that is not yet
                // stored in jsonValue, and malformed JSON is logged and gives null.
                val widgets: JSONArray = jsonValue.optJSONArray(KEY_WIDGETS) ?: JSONArray()

                MobileWidgets(jsonValue, widgets)
            } catch (e: JSONException) {
                Timber.e(e)
                null
            }
        }
    }

    /**
     * A null additionalData matches entries whose postExerciseId is missing or blank, since
     * optWidgetType reads those as null.
     */
    fun isWidgetEnabled(type: WidgetType, additionalData: String? = null): Boolean {
        widgets.let {
            repeat(it.length()) { i ->
                if (it.optWidgetName(i) == type.key &&
                    it.optWidgetType(i) == additionalData
                ) {
                    return true
                }
            }
        }

        return false
    }

    fun getOrderedEnabledWidgets(): List<Widget> {
        return buildList {
            for (i in 0 until widgets.length()) {
                val item = widgets.optJSONObject(i)
                val name = item.optWidgetName()
                val type = item.optWidgetType()
                val widgetType = WidgetType.from(name)
                // Unknown names and unsupported types are left out of the result but stay in the
                // array, and WIDGET_EXERCISE_TYPE is kept even when unsupported.
                if (widgetType != null && (widgetType == WidgetType.WIDGET_EXERCISE_TYPE || widgetType.isSupported) ) {
                    add(Widget(widgetType, true, type))
                }
            }
        }
    }

    /**
     * Enabled widgets come first in stored order, then each supported type with no entry is
     * appended as disabled, in WidgetType.entries order.
     */
    fun getOrderedWidgets(): List<Widget> {
        val result = getOrderedEnabledWidgets().toMutableList()
        WidgetType.entries.forEach { type ->
            if (type.isSupported) {
                if (result.none { it.type == type }) {
                    result.add(Widget(type, false))
                }
            }
        }

        return result
    }

    /**
     * Changes this instance in place and returns it, matching widgets by type key plus exerciseId.
     * Example: with array [A,B,C] and target [C on, A on, B off], C moves from 2 to 0 giving
     * [C,A,B], A already sits at 1, then B is removed, leaving [C,A].
     */
    fun mergeWith(target: List<Widget> ): MobileWidgets {
        target.forEachIndexed { index, widget ->
            val oldIndex = widgets.find(widget)
            if (widget.isEnabled) {
                if (oldIndex != index) {
                    if (oldIndex != -1) {
                        val oldElement = widgets.opt(oldIndex)
                        widgets.remove(oldIndex) // remove old
                        widgets.add(index, oldElement!!)
                    } else {
                        // A new widget goes at its index, clamped to the array end, and a one-item
                        // target always appends.
                        val newIndex = if (index == 0 && target.size == 1) widgets.length() else minOf(index, widgets.length())
                        widgets.add(newIndex, widget.type.toJSONObject(widget.exerciseId)) // add new
                    }
                }
            } else {
                if (oldIndex != -1) {
                    widgets.remove(oldIndex)
                }
            }
        }

        // Needed because from() may have created a widgets array that json does not contain yet.
        json.put(KEY_WIDGETS, widgets)
        return this
    }

    override fun toString(): String {
        return json.toString()
    }

    /**
     * Inserts by shifting right: value takes position and the displaced element is reinserted at
     * position + 1, recursing until a slot is empty, and past the end it appends. For example,
     * [A,B] add(0,X) gives [X,A,B].
     */
    private fun JSONArray.add(position: Int, value: Any) {
        val old = this.opt(position)
        old?.let {
            this.put(position, value)
            this.add(position + 1, old)
        } ?: run {
            this.put(value)
        }
    }

    private fun JSONArray.find(widget: Widget): Int {
        repeat(this.length()) { i ->
            if ( widget.type.key == this.optWidgetName(i) &&
                widget.exerciseId == this.optWidgetType(i) ) {
                return i
            }
        }

        return -1
    }

    private fun JSONArray.optWidgetName(index: Int): String? {
        return this.optJSONObject(index)?.optWidgetName()
    }

    private fun JSONArray.optWidgetType(index: Int): String? {
        return this.optJSONObject(index)?.optWidgetType()
    }

    private fun JSONObject?.optWidgetName(): String? {
        return this?.optString(KEY_NAME)
    }

    private fun JSONObject?.optWidgetType(): String? {
        return this?.optString(KEY_TYPE)?.takeIf {it.isNotBlank()}
    }
}
