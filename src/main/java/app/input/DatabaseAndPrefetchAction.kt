/*
 * Runs one of several actions chosen by kind on the argument given to invoke, with offset and
 * payload fixed at construction and read differently for each kind. Kind 0 replaces text in a
 * TextFieldBuffer and sets a collapsed cursor. Kind 1 loads measurements joined with their values.
 * Kind 2 inserts payload into a list, and all other kinds forward a nested prefetch. A payload of
 * the wrong type fails only when invoke casts it.
 */
package app.input

import androidx.collection.LongSparseArray
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.imeReplace
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.TextRange
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import fitness.online.app.database.data.measurement.MeasurementDao_Impl
import fitness.online.app.database.data.measurement.MeasurementEntity
import fitness.online.app.database.data.measurement.MeasurementFullJoin
import fitness.online.app.database.data.measurement.MeasurementValueEntity

class DatabaseAndPrefetchAction(
    val offset: Int,
    val payload: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Takes the same three values with payload first and forwards them unchanged to the primary
     * constructor.
     */
    constructor(payload: Any?, offset: Int, kind: Int) : this(offset, payload, kind)

    /**
     * Reads at most offset rows, newest measured_at first, with measurement_id breaking ties so
     * equal times keep a stable order. The results are walked twice: first to gather ids for
     * dao.fetchMeasurementValues, then after st.reset() to build one MeasurementFullJoin per row.
     */
    private fun db_getAll_measurement(connection: SQLiteConnection): List<MeasurementFullJoin> {
        val dao = payload as MeasurementDao_Impl
        val sql =
            "\n        SELECT * FROM measurements\n        ORDER BY measured_at DESC, measurement_id DESC\n        LIMIT ?\n        "

        val st = connection.prepare(sql)

        try {
            // SQLite numbers bound parameters from 1, and the SQL has a single '?' in its LIMIT
            // clause.
            val arg = 1
            st.a(arg, offset.toLong())

            val cMeasurementId = getColumnIndexOrThrow(
                st,
                "measurement_id"
            )

            val cMeasuredAt = getColumnIndexOrThrow(
                st,
                "measured_at"
            )

            val iMission = getColumnIndexOrThrow(
                st,
                "mission"
            )

            val cTrainerFullname = getColumnIndexOrThrow(
                st,
                "trainer_fullname"
            )

            val cAssets = getColumnIndexOrThrow(
                st,
                "assets_json"
            )

            // Keyed by measurement_id. The second pass treats a missing entry for any id as an
            // error, so fetchMeasurementValues must leave one for every id seen.
            val valuesMap = LongSparseArray<List<MeasurementValueEntity>>()

            while (st.U()) {
                val measurementId = st.getLong(cMeasurementId)
                if (!valuesMap.b(measurementId)) {
                    valuesMap.f(measurementId, ArrayList())
                }
            }

            // Resetting lets the same prepared statement run again from its first row for the
            // second pass.
            st.reset()
            dao.fetchMeasurementValues(connection, valuesMap)

            val list = mutableListOf<MeasurementFullJoin>()
            while (st.U()) {
                val tmpMeasurementId = st.getLong(cMeasurementId)
                val tmpMeasuredAt: Long? = if (st.isNull(cMeasuredAt)) null else st.getLong(cMeasuredAt)
                // A NULL measured_at, or one the converter maps to null, aborts the whole load
                // with IllegalStateException instead of skipping the row.
                val measuredAt = dao.instantConverter.formLongToInstant(tmpMeasuredAt)
                if (measuredAt == null) {
                    throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                }

                val mission = if (st.isNull(iMission)) null else st.getText(iMission)

                val trainerFullname = if (st.isNull(cTrainerFullname)) null else st.getText(cTrainerFullname)

                val text = if (st.isNull(cAssets)) null else st.getText(cAssets)
                // assets_json may be NULL in the row, but the converted list may not be. A null
                // result aborts the load in the same way.
                val tmpAssets = dao.assetListConverter().formStringToAssetList(text)
                if (tmpAssets == null) {
                    throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<fitness.online.app.database.`data`.user.AssetEntityJson>', but it was NULL.")
                }

                val measurement = MeasurementEntity(tmpMeasurementId, measuredAt, mission, trainerFullname, tmpAssets)
                // Rows with the same id read the same entry, so their joins share one values list.
                val values = valuesMap.get(st.getLong(cMeasurementId)) ?: error("Required value was null.")
                list.add(MeasurementFullJoin(measurement, values))
            }
            return list
        } finally {
            st.close()
        }
    }

    private fun handlePrefetch(p1: Any?): Unit {
        val state = payload as LazyListState

        val prefetchScope = p1 as NestedPrefetchScope
        val strategy: LazyListPrefetchStrategy = state.a
        // switches read observation off and restores it right away
        val currentThreadSnapshot = Snapshot.getCurrentThreadSnapshot()
        val readObserver = currentThreadSnapshot?.readObserver
        Snapshot.restoreNonObservable(
            currentThreadSnapshot,
            Snapshot.makeCurrentNonObservable(currentThreadSnapshot),
            readObserver
        )
        strategy.onNestedPrefetch(prefetchScope, this.offset)
    }

    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0, 1 and 2, including negative values, falls through to
        // handlePrefetch, which returns Unit.
        @Suppress("UNCHECKED_CAST") when (kind) {
            0 ->
                {
                    val text = payload as String
                    val buffer = p1 as TextFieldBuffer
                    // A non-null composition takes priority over the selection when choosing the
                    // range to replace.
                    val composition = buffer.`getComposition_MzsxiRA$foundation_release`()
                    var start: Int
                    var end: Int
                    // a packed range holds the start in the high and the end in the low 32 bits
                    if (composition != null) {
                        start = (composition.a shr 32).toInt()
                        end = (composition.a and 0xffffffffL).toInt()
                    } else {
                        val selection: Long = buffer.e
                        start = (selection shr 32).toInt()
                        end = (selection and 0xffffffffL).toInt()
                    }
                    buffer.imeReplace(start, end, text)
                    // Positive offsets count from the new start, one-based, while zero or negative
                    // offsets are also shifted back by text.length. With a start of 10, offset 2
                    // gives 11, and offset 0 with "abc" gives 7.
                    val newCursor = (buffer.e shr 32).toInt() + (if (this.offset > 0) this.offset - 1 else this.offset - text.length)
                    // Clamping keeps the result inside the buffer (for example, -2 becomes 0)
                    // before the collapsed range is set.
                    val coerced = newCursor.coerceIn(0, buffer.c.length)
                    buffer.c(TextRange(coerced, coerced))
                    return kotlin.Unit
                }

            1 -> return db_getAll_measurement(p1 as SQLiteConnection)
            // Returns addAll's Boolean. An offset outside 0..size makes the list throw
            // IndexOutOfBoundsException.
            2 -> return (p1 as MutableList<Any?>).addAll(this.offset, payload as Collection<Any?>)
            else ->
                    return handlePrefetch(p1)
        }
    }
}
