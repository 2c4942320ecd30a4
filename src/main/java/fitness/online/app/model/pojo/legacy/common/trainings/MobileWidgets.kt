/*
 * Keeps an ordered JSON list of widget entries, each with a type key under "name" and an optional
 * exercise id under "postExerciseId", and reads or rewrites that list in place. Instances come
 * from from(), which parses a stored string, or from getDefault(), which builds seven fixed
 * entries. Readers turn entries into Widget values: enabled ones in stored order, then supported
 * types that are not listed, marked disabled. mergeWith edits the shared array to follow a target
 * list, and toString then serializes the updated object.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import kotlin.math.min

/**
 * When from() finds no widgets key, widgets starts detached from json, so toString leaves it out
 * until mergeWith stores it.
 */
class MobileWidgets private constructor(
        private val json: JSONObject,
        private val widgets: JSONArray,
) {

    /**
     * Unknown names and unsupported types are skipped, except WIDGET_EXERCISE_TYPE, which is
     * always kept; its postExerciseId is carried along, so several exercise widgets with different
     * ids can appear.
     */
    fun getOrderedEnabledWidgets(): List<Widget> = buildList {
        for (index in 0 until widgets.length()) {
            val widget = widgets.optJSONObject(index)
            val name = widget.optWidgetName()
            val postExerciseId = widget.optWidgetType()
            val type = WidgetType.from(name)

            if (type != null && (type == WidgetType.WIDGET_EXERCISE_TYPE || type.isSupported())) {
                add(Widget(type, true, postExerciseId))
            }
        }
    }

    fun getOrderedWidgets(): List<Widget> {
        val result = mutableListOf<Widget>()
        result.addAll(getOrderedEnabledWidgets())

        // Appends each supported type without an enabled entry, in enum order; stored [WEIGHT]
        // gives WEIGHT enabled followed by the other supported types disabled.
        for (type in WidgetType.entries) {
            if (type.isSupported() && result.none { it.type == type }) {
                result.add(Widget(type, false))
            }
        }

        return result
    }

    /**
     * A null additionalData matches only entries whose postExerciseId is missing or blank;
     * unsupported types also count here.
     */
    fun isWidgetEnabled(type: WidgetType, additionalData: String? = null): Boolean {
        for (index in 0 until widgets.length()) {
            val name = widgets.optWidgetName(index)
            val exerciseId = widgets.optWidgetType(index)
            if (name == type.key && exerciseId == additionalData) {
                return true
            }
        }
        return false
    }

    /**
     * Walks target by index; array [A,B,C] with target [C on, A on, B off] moves C from 2 to 0,
     * giving [C,A,B], leaves A at 1, then removes B, giving [C,A]. A disabled target that is not
     * in the array changes nothing.
     */
    fun mergeWith(target: List<Widget>): MobileWidgets {
        target.forEachIndexed { targetIndex, targetWidget ->
            val currentIndex = widgets.find(targetWidget)

            if (targetWidget.isEnabled) {
                if (currentIndex != targetIndex) {

                    if (currentIndex != -1) {
                        val removedWidget = widgets.opt(currentIndex)
                        widgets.remove(currentIndex)
                        widgets.add(targetIndex, removedWidget!!)
                    } else {
                        // A lone missing target is appended at the end instead of placed first;
                        // otherwise the index is capped at the array length.
                        val isVisibleAmongAllVisible = targetIndex == 0 && target.size == 1
                        val position = if (isVisibleAmongAllVisible) widgets.length() else min(targetIndex, widgets.length())
                        widgets.add(position, MobileWidgets.toJSONObject(targetWidget.type, targetWidget.exerciseId))
                    }
                }
            } else {
                if (currentIndex != -1) {
                    widgets.remove(currentIndex)
                }
            }
        }

        // Needed when from() created the array because the key was missing.
        json.put(KEY_WIDGETS, widgets)
        return this
    }

    override fun toString(): String = json.toString()

    private fun JSONArray.find(targetWidget: Widget): Int {
        for (index in 0 until this.length()) {
            val currentName = this.optWidgetName(index)
            val currentType = this.optWidgetType(index)

            if (targetWidget.type.key == currentName &&
                    targetWidget.exerciseId == currentType) {
                return index
            }
        }

        return -1
    }

    // Inserts value at position, shifting the following elements one step to the end.
    private fun JSONArray.add(position: Int, value: Any) {
        // Each displaced element is reinserted one slot later by recursion, so depth grows with
        // the elements after position; opt gives null at or past the end, and then put appends.
        val removedWidget = opt(position)
        if (removedWidget != null) {
            put(position, value)
            add(position + 1, removedWidget)
            return
        }

        this.put(value)
    }

    private fun JSONArray.optWidgetName(index: Int): String? {
        val widget = optJSONObject(index)
        return widget?.optWidgetName()
    }

    private fun JSONArray.optWidgetType(index: Int): String? {
        val widget = optJSONObject(index)
        return widget?.optWidgetType()
    }

    private fun JSONObject?.optWidgetName(): String? {
        return this?.optString(KEY_NAME)
    }

    /**
     * optString gives an empty string for a missing key; blank ids become null so they match a
     * null exerciseId.
     */
    private fun JSONObject?.optWidgetType(): String? {
        return this?.optString(KEY_TYPE)
                ?.let { it.ifBlank { null } }
    }

    companion object {

        private const val KEY_WIDGETS: String = "widgets"
        private const val KEY_NAME: String = "name"
        private const val KEY_TYPE: String = "postExerciseId"

        @JvmStatic
        fun getDefault(): MobileWidgets = createDefault()

        @JvmStatic
        fun from(json: String): MobileWidgets? {
            return try {
                val jsonObject = JSONObject(json)
                MobileWidgets(jsonObject, jsonObject.optJSONArray(KEY_WIDGETS) ?: JSONArray())
            } catch (e: JSONException) {
                Timber.e(e)
                null
            }
        }

        private fun createDefault(): MobileWidgets {
            val widgets = JSONArray()

            widgets.put(toJSONObject(WidgetType.CALENDAR))
            widgets.put(toJSONObject(WidgetType.MUSCLE_MODEL_ANALYTICS))
            widgets.put(toJSONObject(WidgetType.ADVICES))
            widgets.put(toJSONObject(WidgetType.WEIGHT))
            widgets.put(toJSONObject(WidgetType.MUSCLE_GROUP))
            widgets.put(toJSONObject(WidgetType.EXERCISES_TYPE))
            widgets.put(toJSONObject(WidgetType.CALORIES_CONSUMPTION))

            val jsonObject = JSONObject()
            jsonObject.put(KEY_WIDGETS, widgets)

            return MobileWidgets(jsonObject, widgets)
        }

        /**
         * With a null additionalData, org.json's put removes the key, so the entry holds only a
         * name.
         */
        private fun toJSONObject(type: WidgetType, additionalData: String? = null): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put(KEY_NAME, type.key)
            jsonObject.put(KEY_TYPE, additionalData)
            return jsonObject
        }

        internal val workResultsWidgets: List<WidgetType> = listOf(
                WidgetType.WORKOUTS_DURATION,
                WidgetType.REST_DURATION,
                WidgetType.LIFTED_WEIGHT,
                WidgetType.HEART_RATE,
                WidgetType.CALORIES_CONSUMPTION,
        )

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
                WidgetType.ANKLE,
        )
    }
}
